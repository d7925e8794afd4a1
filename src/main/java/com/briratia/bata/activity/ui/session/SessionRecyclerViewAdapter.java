/*
 * Shows a list of SessionDetails in a RecyclerView, one inflated row per item, with customer name,
 * mobile number and a created-by label. Each row's three buttons pass the row position to a
 * SessionClickListener. updateSessionDetailsList or setFilteredList replace the displayed list,
 * and both then call notifyDataSetChanged. updateSessionDetailsList also supplies the
 * SessionManager that binding reads. Until it has been called, that manager is null, and the catch
 * in onBindViewHolder leaves each row partly unfilled.
 */
package com.briratia.bata.activity.ui.session;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.MyApplication;
import com.briratia.bata.R;
import com.briratia.bata.model.SessionDetails;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

public class SessionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the item count is 0 before any data arrives; later the list is held by
     * reference, not copied.
     */
    ArrayList<SessionDetails> sessionDetailsArrayList = new ArrayList<>();

    private SessionClickListener mSessionClickListener;

    /**
     * Loaded in onCreateViewHolder and shared by every row.
     */
    Typeface mTypeFaceBold,mTypeFace;

    SessionManager mSessionManager;

    SessionDao sessionDao;

    public SessionRecyclerViewAdapter(SessionClickListener sessionClickListener) {
        this.mSessionClickListener = sessionClickListener;
        // The DAO is taken from the application once and queried on every bind.
        this.sessionDao = MyApplication.getSessionDao();
    }

    public void setFilteredList(ArrayList<SessionDetails> filteredList){
        try {
            // Holds the caller's list itself, so later changes to it show up at the next notify or
            // rebind.
            sessionDetailsArrayList = filteredList;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View layoutView = layoutInflater.inflate(R.layout.layout_session_details, parent, false);
        // Both fonts are reloaded from assets each time a holder is created, overwriting the
        // shared fields.
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");
        return new RecyclerViewViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            final SessionDetails sessionDetails = sessionDetailsArrayList.get(position);

            final RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;

            // Queries released sessions for this row's mobile number on the binding thread; if it
            // throws, the catch below skips the rest of this row's binding.
            sessionDao.getSessionIfRelease(sessionDetails.getCustomerMobile(),true);

            // Without an employee name only the user name is shown; otherwise both are joined by a
            // space, e.g. "A B".
            if (mSessionManager.getEmpName()==null){
                recyclerViewViewHolder.txt_created_by.setText(mSessionManager.getUserName());
            }else{
                recyclerViewViewHolder.txt_created_by.setText(mSessionManager.getUserName()+" "+mSessionManager.getEmpName());
            }
            recyclerViewViewHolder.txt_customer_name.setText(sessionDetails.getCustomerName());
            recyclerViewViewHolder.txt_mobile_no.setText(sessionDetails.getCustomerMobile());
            recyclerViewViewHolder.txt_created_by.setTypeface(mTypeFace);
            recyclerViewViewHolder.txt_created_by_header.setTypeface(mTypeFaceBold);
            recyclerViewViewHolder.txt_customer_name.setTypeface(mTypeFace);
            recyclerViewViewHolder.txt_customer_name_header.setTypeface(mTypeFaceBold);
            recyclerViewViewHolder.txt_mobile_no.setTypeface(mTypeFace);
            recyclerViewViewHolder.txt_mobile_no_header.setTypeface(mTypeFaceBold);
            recyclerViewViewHolder.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed on, so it reflects the item's
                    // index when the row was last bound.
                    SessionRecyclerViewAdapter.this.mSessionClickListener.onSessionClick(position);
                }
            });
            recyclerViewViewHolder.btn_release_session.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionRecyclerViewAdapter.this.mSessionClickListener.onSessionReleaseClick(position);
                }
            });
            recyclerViewViewHolder.btn_transfer_loyalty_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionRecyclerViewAdapter.this.mSessionClickListener.onCheckLoyaltyClick(position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return sessionDetailsArrayList.size();
    }

    // update RecyclerView data and the session manager
    public void updateSessionDetailsList(final ArrayList<SessionDetails> mSessionDetailsArrayList,
                                         SessionManager sessionManager) {
        // Empties the previously held list object in place; if the caller passes that same object
        // again, it is emptied first and zero rows are shown.
        sessionDetailsArrayList.clear();

        this.sessionDetailsArrayList = mSessionDetailsArrayList;

        // This manager is what onBindViewHolder reads for the created-by label.
        this.mSessionManager = sessionManager;
        notifyDataSetChanged();

    }

    /**
     * Looks up each row's views once per inflated layout, so binding only sets text, fonts and
     * listeners.
     */
    class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        TextView txt_created_by,txt_created_by_header,txt_customer_name_header,txt_mobile_no_header,txt_mobile_no,txt_customer_name;
       Button btnSelect,btn_transfer_loyalty_point,btn_release_session;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            txt_created_by = itemView.findViewById(R.id.txt_created_by);
            txt_created_by_header = itemView.findViewById(R.id.txt_created_by_header);
            txt_customer_name_header = itemView.findViewById(R.id.txt_customer_name_header);
            txt_mobile_no_header = itemView.findViewById(R.id.txt_mobile_no_header);
            txt_mobile_no = itemView.findViewById(R.id.txt_mobile_no);
            txt_customer_name = itemView.findViewById(R.id.txt_customer_name);
            btnSelect = itemView.findViewById(R.id.btnSelect);
            btn_transfer_loyalty_point = itemView.findViewById(R.id.btn_transfer_loyalty_point);
            btn_release_session = itemView.findViewById(R.id.btn_release_session);
        }

    }

}
