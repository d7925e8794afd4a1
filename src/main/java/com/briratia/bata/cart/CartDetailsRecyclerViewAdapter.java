/*
 * Binds cart items to rows showing article name, MRP, and an article number and size taken from
 * the EAN, with a Remove button on each row. The list comes from updateCartDetailsList, which also
 * records the item count in SessionManager. Remove clicks go to the SessionClickListener with the
 * row's position; the adapter itself does not change the list on a click.
 */
package com.briratia.bata.cart;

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
import com.briratia.bata.model.CartDetails;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

public class CartDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SessionClickListener mSessionClickListener;
    /**
     * Starts empty, so getItemCount is 0 until a list is supplied; updateCartDetailsList replaces
     * it without copying.
     */
    ArrayList<CartDetails> cartDetailsArrayList = new ArrayList<>();
    Typeface mTypeFace, mTypeFaceBold;
    SessionManager mSessionManager;

    public CartDetailsRecyclerViewAdapter(SessionClickListener sessionClickListener) {
        mSessionClickListener = sessionClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_details, parent,
                false);
        // Both typefaces are loaded from assets whenever a holder is created and kept in fields
        // for onBindViewHolder, which RecyclerView only calls after a holder exists.
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");

        return new CartRecyclerViewViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartDetails cartDetails = cartDetailsArrayList.get(position);
        CartRecyclerViewViewHolder myViewHolder = (CartRecyclerViewViewHolder) holder;

        myViewHolder.txt_cart_article_name.setText(cartDetails.getArtName());
        myViewHolder.txt_cart_article_price.setText(cartDetails.getArtMRP());
        // The first seven EAN characters are shown as the article number and the last three as the
        // size, e.g. a 13-character eanNo gives characters 0 to 6 and 10 to 12.
        myViewHolder.txt_cart_article_no.setText(cartDetails.getEanNo().substring(0, 7));

        if (cartDetails.getEanNo().length() > 3) {
            myViewHolder.txt_cart_article_size.setText(cartDetails.getEanNo().substring(cartDetails.getEanNo().length() - 3));
        }

        // Headers get the bold face and values the light face on every bind, so a recycled holder
        // always carries both.
        myViewHolder.txt_cart_article_size_header.setTypeface(mTypeFaceBold);
        myViewHolder.txt_cart_article_name_header.setTypeface(mTypeFaceBold);
        myViewHolder.txt_cart_article_no_header.setTypeface(mTypeFaceBold);
        myViewHolder.txt_cart_article_price_header.setTypeface(mTypeFaceBold);

        myViewHolder.txt_cart_article_size.setTypeface(mTypeFace);
        myViewHolder.txt_cart_article_no.setTypeface(mTypeFace);
        myViewHolder.txt_cart_article_name.setTypeface(mTypeFace);
        myViewHolder.txt_cart_article_price.setTypeface(mTypeFace);

        myViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound, so it matches the list only while
                // rows are rebound after each change, as notifyDataSetChanged does.
                mSessionClickListener.onSessionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartDetailsArrayList.size();
    }

    class CartRecyclerViewViewHolder extends RecyclerView.ViewHolder {

        Button btnRemove;
        TextView txt_cart_article_no, txt_cart_article_no_header, txt_cart_article_name, txt_cart_article_size_header, txt_cart_article_price_header,
                txt_cart_article_name_header, txt_cart_article_size, txt_cart_article_price;

        public CartRecyclerViewViewHolder(@NonNull View itemView) {
            super(itemView);

            btnRemove = itemView.findViewById(R.id.btnRemove);
            txt_cart_article_no = itemView.findViewById(R.id.txt_cart_article_no);
            txt_cart_article_no_header= itemView.findViewById(R.id.txt_cart_article_no_header);
            txt_cart_article_name = itemView.findViewById(R.id.txt_cart_article_name);
            txt_cart_article_size_header = itemView.findViewById(R.id.txt_cart_article_size_header);
            txt_cart_article_price_header = itemView.findViewById(R.id.txt_cart_article_price_header);
            txt_cart_article_name_header = itemView.findViewById(R.id.txt_cart_article_name_header);
            txt_cart_article_size = itemView.findViewById(R.id.txt_cart_article_size);
            txt_cart_article_price = itemView.findViewById(R.id.txt_cart_article_price);
        }
    }

    /**
     * Takes the given list as its own without copying and saves "mobile-count" in SessionManager,
     * e.g. "9876-2". It then keeps the manager in a field and redraws all rows.
     */
    public void updateCartDetailsList(final ArrayList<CartDetails> mCartDetailsArrayList, SessionManager sessionManager) {
        cartDetailsArrayList = mCartDetailsArrayList;

        sessionManager.setCartDetailsCount(sessionManager.getPrefSessionMobileNo()
                + "-" + cartDetailsArrayList.size());
        mSessionManager = sessionManager;
        notifyDataSetChanged();
    }
}
