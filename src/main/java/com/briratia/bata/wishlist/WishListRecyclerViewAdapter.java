/*
 * Binds WishListDetails entries to rows of the layout_wish_list_details layout in a RecyclerView.
 * The row list starts empty and is replaced as a whole through updateWishListDetailsList, which
 * keeps the caller's list object itself. The bold and light fonts are loaded from assets when a
 * holder is created and applied on each bind.
 */
package com.briratia.bata.wishlist;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.activity.ui.session.SessionClickListener;
import com.briratia.bata.model.WishListDetails;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

public class WishListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first update.
     */
    ArrayList<WishListDetails> wishListDetailsArrayList = new ArrayList<>();
    SessionManager mSessionManager;
    private SessionClickListener mSessionClickListener;
    Typeface mTypeFace;
    Typeface mTypeFaceBold;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wish_list_details, parent, false);
        // Fonts are reloaded for every new holder; holders are always created before they are
        // bound, so these fields are set by the time onBindViewHolder runs.
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");
        return new WishListRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WishListDetails wishListDetails = wishListDetailsArrayList.get(position);
        WishListRecyclerViewViewHolder wishListViewHolder = (WishListRecyclerViewViewHolder) holder;

        // The article number is the first seven characters of eanNo, or all of it when shorter;
        // for example, "1234567890" shows "1234567".
        wishListViewHolder.txt_wish_list_article_no.setText(wishListDetails.getEanNo().substring(0, Math.min(7, wishListDetails.getEanNo().length())));
        // The size is the last three characters and is set only when eanNo is longer than three:
        // "1234567890" gives "890", and "12345" gives "345".
        if (wishListDetails.getEanNo().length() > 3)
            wishListViewHolder.txt_wish_list_article_size.setText(wishListDetails.getEanNo().substring(wishListDetails.getEanNo().length() - 3));

        //for typeface change
        wishListViewHolder.txt_wish_list_article_size_header.setTypeface(mTypeFaceBold);
        wishListViewHolder.txt_wish_list_article_name_header.setTypeface(mTypeFaceBold);
        wishListViewHolder.txt_wish_list_article_no_header.setTypeface(mTypeFaceBold);
        wishListViewHolder.txt_wish_list_article_price_header.setTypeface(mTypeFaceBold);
        wishListViewHolder.txt_wish_list_article_size.setTypeface(mTypeFace);
        wishListViewHolder.txt_wish_list_article_no.setTypeface(mTypeFace);
        wishListViewHolder.txt_wish_list_article_name.setTypeface(mTypeFace);
        wishListViewHolder.txt_wish_list_article_price.setTypeface(mTypeFace);
    }

    @Override
    public int getItemCount() {
        return wishListDetailsArrayList.size();
    }

    /**
     * Looks up each row view once per holder, so binding does not repeat findViewById.
     */
    class WishListRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        Button btnRemove;

        TextView txt_wish_list_article_no;
        TextView txt_wish_list_article_no_header;
        TextView txt_wish_list_article_name;
        TextView txt_wish_list_article_size;
        TextView txt_wish_list_article_size_header;
        TextView txt_wish_list_article_price;
        TextView txt_wish_list_article_price_header;
        TextView txt_wish_list_article_name_header;

        public WishListRecyclerViewViewHolder(View itemView) {
            super(itemView);

            btnRemove = itemView.findViewById(R.id.btnRemove);

            txt_wish_list_article_no = itemView.findViewById(R.id.txt_wish_list_article_no);
            txt_wish_list_article_no_header = itemView.findViewById(R.id.txt_wish_list_article_no_header);
            txt_wish_list_article_name = itemView.findViewById(R.id.txt_wish_list_article_name);
            txt_wish_list_article_size_header = itemView.findViewById(R.id.txt_wish_list_article_size_header);
            txt_wish_list_article_price_header = itemView.findViewById(R.id.txt_wish_list_article_price_header);
            txt_wish_list_article_name_header = itemView.findViewById(R.id.txt_wish_list_article_name_header);
            txt_wish_list_article_size = itemView.findViewById(R.id.txt_wish_list_article_size);
            txt_wish_list_article_price = itemView.findViewById(R.id.txt_wish_list_article_price);

        }
    }

    /**
     * The adapter holds the passed list itself, not a copy, so later changes to that list appear
     * after the next notify.
     */
    public void updateWishListDetailsList(final ArrayList<WishListDetails> mWishListDetailsArrayList, SessionManager mSessionManager) {
        this.wishListDetailsArrayList = mWishListDetailsArrayList;
        this.mSessionManager = mSessionManager;
        notifyDataSetChanged();
    }
}
