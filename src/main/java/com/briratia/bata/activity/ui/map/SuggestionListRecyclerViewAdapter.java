/*
 * Shows a list of suggested articles in a RecyclerView, with one row per SuggestionListDetails.
 * Each row has header and value labels in custom fonts and an add-to-cart button. Rows stay empty
 * until updateSuggestionListDetailsList supplies a list and triggers a full refresh.
 * onCreateViewHolder loads the two typefaces into fields that onBindViewHolder then applies, so
 * creating a holder must come before binding one, which RecyclerView ensures. A button tap reports
 * that row's position to the SessionClickListener passed to the constructor.
 */
package com.briratia.bata.activity.ui.map;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.activity.ui.session.SessionClickListener;
import com.briratia.bata.model.SuggestionListDetails;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

public class SuggestionListRecyclerViewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the position of the row whose add-to-cart button was tapped.
     */
    private SessionClickListener mSessionClickListener;
    /**
     * Starts empty, so getItemCount returns zero before the first update. Later it is replaced by
     * the caller's list rather than filled from it.
     */
    ArrayList<SuggestionListDetails> suggestionListDetailsArrayList = new ArrayList<SuggestionListDetails>();
    /**
     * Reassigned each time a view holder is created. Binding applies whichever fonts were loaded
     * most recently: light for values and medium for headers.
     */
    Typeface mTypeFace,mTypeFaceBold;
    SessionManager mSessionManager;

    public SuggestionListRecyclerViewAdapter(final SessionClickListener mSessionClickListener) {
        this.mSessionClickListener = mSessionClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_suggestion_list, parent, false);

        // Loaded from the app assets through the parent's context. Every new holder reloads both
        // fonts into the shared fields.
        mTypeFace= Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold= Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");

        return new SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The position indexes straight into the list, so the list must match the size reported at
        // the last notify. For an EAN such as "8901234567890" (13 characters), the size column
        // gets substring(10), which is "890". An EAN shorter than three characters makes substring
        // throw StringIndexOutOfBoundsException, and a null EAN throws NullPointerException.
        final SuggestionListDetails suggestionListDetails = suggestionListDetailsArrayList.get(position);

        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_name_header.setTypeface(mTypeFaceBold);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_size_header.setTypeface(mTypeFaceBold);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_no_header.setTypeface(mTypeFaceBold);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_price_header.setTypeface(mTypeFaceBold);

        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_no.setTypeface(mTypeFace);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_size.setTypeface(mTypeFace);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_name.setTypeface(mTypeFace);
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_price.setTypeface(mTypeFace);

        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_no.setText(suggestionListDetails.getArticle_no());
        // the size is shown as the last three digits of the EAN
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_size.setText(suggestionListDetails.getEanNo().substring(suggestionListDetails.getEanNo().length()-3));
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_name.setText(suggestionListDetails.getArticle_name());
        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).txt_suggestion_list_article_price.setText(suggestionListDetails.getArticle_price());

        ((SuggestionListRecyclerViewAdapter.RecyclerViewViewHolder) holder).btn_suggestion_list_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was last bound, not a position looked
                // up at click time.
                mSessionClickListener.onSessionClick(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        // Counts the list currently held, which is the one most recently passed to
        // updateSuggestionListDetailsList.
        return suggestionListDetailsArrayList.size();
    }

    /**
     * Empties the adapter's old list object, then keeps a reference to the caller's list itself
     * rather than a copy. Later changes the caller makes to that list reach the screen only after
     * another notify. notifyDataSetChanged rebinds every visible row.
     */
    public void updateSuggestionListDetailsList(final ArrayList<SuggestionListDetails> mSuggestionListDetailsArrayList, final SessionManager sessionManager) {

        suggestionListDetailsArrayList.clear();
        suggestionListDetailsArrayList = mSuggestionListDetailsArrayList;
        mSessionManager = sessionManager;
        this.notifyDataSetChanged();

    }


    /**
     * Looks up each row view once, when the holder is built, so binding only sets fonts, text and
     * the click listener.
     */
    class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        TextView txt_suggestion_list_article_no,txt_suggestion_list_article_name,txt_suggestion_list_article_size,txt_suggestion_list_article_price;
        TextView txt_suggestion_list_article_no_header,txt_suggestion_list_article_size_header,txt_suggestion_list_article_name_header,txt_suggestion_list_article_price_header;

        Button btn_suggestion_list_add_to_cart;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);

            txt_suggestion_list_article_no = itemView.findViewById(R.id.txt_suggestion_list_article_no);
            txt_suggestion_list_article_name = itemView.findViewById(R.id.txt_suggestion_list_article_name);
            txt_suggestion_list_article_size = itemView.findViewById(R.id.txt_suggestion_list_article_size);
            txt_suggestion_list_article_price = itemView.findViewById(R.id.txt_suggestion_list_article_price);

            txt_suggestion_list_article_no_header = itemView.findViewById(R.id.txt_suggestion_list_article_no_header);
            txt_suggestion_list_article_size_header = itemView.findViewById(R.id.txt_suggestion_list_article_size_header);
            txt_suggestion_list_article_name_header = itemView.findViewById(R.id.txt_suggestion_list_article_name_header);
            txt_suggestion_list_article_price_header = itemView.findViewById(R.id.txt_suggestion_list_article_price_header);

            btn_suggestion_list_add_to_cart = itemView.findViewById(R.id.btn_suggestion_list_add_to_cart);

        }
    }
}
