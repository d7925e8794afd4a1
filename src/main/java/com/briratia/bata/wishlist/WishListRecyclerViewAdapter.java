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

    ArrayList<WishListDetails> cartDetailsArrayList = new ArrayList<>();
    SessionManager mSessionManager;
    private SessionClickListener mSessionClickListener;
    Typeface mTypeFace;
    Typeface mTypeFaceBold;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wish_list_details, parent, false);
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");
        return new CartRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WishListDetails cartDetails = cartDetailsArrayList.get(position);
        CartRecyclerViewViewHolder cartRecyclerViewViewHolder = (CartRecyclerViewViewHolder) holder;

        cartRecyclerViewViewHolder.txt_wish_list_article_no.setText(cartDetails.getEanNo().substring(0, Math.min(7, cartDetails.getEanNo().length())));
        if (cartDetails.getEanNo().length() > 3)
            cartRecyclerViewViewHolder.txt_wish_list_article_size.setText(cartDetails.getEanNo().substring(cartDetails.getEanNo().length() - 3));

        //for typeface change
        cartRecyclerViewViewHolder.txt_wish_list_article_size_header.setTypeface(mTypeFaceBold);
        cartRecyclerViewViewHolder.txt_wish_list_article_name_header.setTypeface(mTypeFaceBold);
        cartRecyclerViewViewHolder.txt_wish_list_article_no_header.setTypeface(mTypeFaceBold);
        cartRecyclerViewViewHolder.txt_wish_list_article_price_header.setTypeface(mTypeFaceBold);
        cartRecyclerViewViewHolder.txt_wish_list_article_size.setTypeface(mTypeFace);
        cartRecyclerViewViewHolder.txt_wish_list_article_no.setTypeface(mTypeFace);
        cartRecyclerViewViewHolder.txt_wish_list_article_name.setTypeface(mTypeFace);
        cartRecyclerViewViewHolder.txt_wish_list_article_price.setTypeface(mTypeFace);
    }

    @Override
    public int getItemCount() {
        return cartDetailsArrayList.size();
    }

    class CartRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        Button btnRemove;

        TextView txt_wish_list_article_no;
        TextView txt_wish_list_article_no_header;
        TextView txt_wish_list_article_name;
        TextView txt_wish_list_article_size;
        TextView txt_wish_list_article_size_header;
        TextView txt_wish_list_article_price;
        TextView txt_wish_list_article_price_header;
        TextView txt_wish_list_article_name_header;

        public CartRecyclerViewViewHolder(View itemView) {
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

    public void updateCartDetailsList(final ArrayList<WishListDetails> mSessionDetailsArrayList, SessionManager mSessionManager) {
        this.cartDetailsArrayList = mSessionDetailsArrayList;
        this.mSessionManager = mSessionManager;
        notifyDataSetChanged();
    }
}
