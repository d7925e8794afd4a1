/*
 * Shows BestSellerDetails rows in the layout_best_seller item. Each row has bold headers and shows
 * the article number, name and price, plus a size taken from the last three characters of the
 * row's EAN. Each row's add-to-cart button forwards that row's position to the
 * SessionClickListener. The whole list is replaced through updateBestSellerDetailsList, which then
 * calls notifyDataSetChanged.
 */
package com.briratia.bata.activity.ui.bestSeller;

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
import com.briratia.bata.model.BestSellerDetails;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

public class BestSellerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until the first update. After an update it refers to the
     * list object the caller passed in.
     */
    ArrayList<BestSellerDetails> bestSellerDetailsArrayList = new ArrayList<>();
    SessionClickListener mSessionClickListener;
    Typeface mTypeFace, mTypeFaceBold;
    SessionManager mSessionManager;

    public BestSellerRecyclerAdapter(SessionClickListener sessionClickListener) {
        mSessionClickListener = sessionClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_seller,
                parent, false);
        // Both fonts load from assets each time a holder is created and are kept in fields that
        // every row shares. The light font is for values and the medium font is for headers.
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");
        return new RecyclerViewBestSellerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BestSellerDetails bestSellerDetails = bestSellerDetailsArrayList.get(position);

        final RecyclerViewBestSellerHolder bestSellerHolder = (RecyclerViewBestSellerHolder) holder;

        bestSellerHolder.txt_article_no_best_seller.setText(bestSellerDetails.article_no);
        bestSellerHolder.txt_article_name_best_seller.setText(bestSellerDetails.article_name);
        bestSellerHolder.txt_article_price_best_seller.setText(bestSellerDetails.article_price);
        // Shows the last three EAN characters, e.g. "8901234567890" gives "890". An EAN shorter
        // than three characters throws here.
        bestSellerHolder.txt_article_size_best_seller.setText(bestSellerDetails.getEanNo().substring(bestSellerDetails.getEanNo().length() - 3));

        bestSellerHolder.txt_article_no_best_seller.setTypeface(mTypeFace);
        bestSellerHolder.txt_article_name_best_seller.setTypeface(mTypeFace);
        bestSellerHolder.txt_article_price_best_seller.setTypeface(mTypeFace);
        bestSellerHolder.txt_article_size_best_seller.setTypeface(mTypeFace);

        bestSellerHolder.txt_article_no_best_seller_header.setTypeface(mTypeFaceBold);
        bestSellerHolder.txt_article_size_best_seller_header.setTypeface(mTypeFaceBold);
        bestSellerHolder.txt_article_name_best_seller_header.setTypeface(mTypeFaceBold);
        bestSellerHolder.txt_article_price_best_seller_header.setTypeface(mTypeFaceBold);


        // The position is captured at bind time, and the listener uses it to index its own copy of
        // the same list.
        bestSellerHolder.btn_add_to_cart_best_seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSessionClickListener.onSessionClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bestSellerDetailsArrayList.size();
    }

    public void updateBestSellerDetailsList(final ArrayList<BestSellerDetails> mBestSellerDetailsArrayList, SessionManager sessionManager) {
        bestSellerDetailsArrayList.clear();
        // The caller's list object is kept itself, not copied, so later in-place edits to it
        // appear after the next notify.
        this.bestSellerDetailsArrayList = mBestSellerDetailsArrayList;
        mSessionManager = sessionManager;
        notifyDataSetChanged();
    }

    /**
     * Looks up the item views once per inflated row, so binding only sets text and fonts.
     */
    class RecyclerViewBestSellerHolder extends RecyclerView.ViewHolder {
        TextView txt_article_no_best_seller;
        TextView txt_article_no_best_seller_header;
        TextView txt_article_name_best_seller;
        TextView txt_article_size_best_seller;
        TextView txt_article_price_best_seller;

        TextView txt_article_size_best_seller_header;
        TextView txt_article_name_best_seller_header;
        TextView txt_article_price_best_seller_header;

        Button btn_add_to_cart_best_seller;

        public RecyclerViewBestSellerHolder(View view) {
            super(view);

            txt_article_no_best_seller = view.findViewById(R.id.txt_article_no_best_seller);
            txt_article_no_best_seller_header = view.findViewById(R.id.txt_article_no_best_seller_header);
            txt_article_name_best_seller = view.findViewById(R.id.txt_article_name_best_seller);
            txt_article_size_best_seller = view.findViewById(R.id.txt_article_size_best_seller);
            txt_article_price_best_seller = view.findViewById(R.id.txt_article_price_best_seller);

            txt_article_size_best_seller_header = view.findViewById(R.id.txt_article_size_best_seller_header);
            txt_article_name_best_seller_header = view.findViewById(R.id.txt_article_name_best_seller_header);
            txt_article_price_best_seller_header = view.findViewById(R.id.txt_article_price_best_seller_header);

            btn_add_to_cart_best_seller = view.findViewById(R.id.btn_add_to_cart_best_seller);
        }
    }
}
