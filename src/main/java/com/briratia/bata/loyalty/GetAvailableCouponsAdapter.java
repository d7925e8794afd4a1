/*
 * Binds coupon offers to RecyclerView rows, each showing name, narration, promo amount, status and
 * a masked code under bold headers. onCreateViewHolder inflates the row and loads the light and
 * medium fonts into adapter fields, and onBindViewHolder applies them, so binding relies on a
 * holder having been created first, which RecyclerView always does. The rows come from
 * updateCouponOfferList, which swaps the list reference and calls notifyDataSetChanged so that
 * getItemCount and binding read the new list together.
 */
package com.briratia.bata.loyalty;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briratia.bata.R;
import com.briratia.bata.model.CouponOfferList;
import com.briratia.bata.utils.SessionManager;

import java.util.ArrayList;

/**
 * Shows coupon offers in one row layout. The list is held by reference and replaced only through
 * updateCouponOfferList.
 */
public class GetAvailableCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first update; after an update this field
     * is the caller's list object itself.
     */
    ArrayList<CouponOfferList> couponOfferListArrayList = new ArrayList<>();
    SessionManager mSessionManager;
    /**
     * Set in onCreateViewHolder from the font assets; every new holder reloads both fonts and
     * overwrites these fields.
     */
    Typeface mTypeFace,mTypeFaceBold;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_available_coupons, parent, false);
        mTypeFace = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Light.otf");
        mTypeFaceBold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/GothamRnd-Medium.otf");
        return new AvailableCouponsRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position must fall within the list currently held. The list should change only through
        // updateCouponOfferList, so that the notify call follows the change.
        CouponOfferList mCouponOfferList = couponOfferListArrayList.get(position);

        // The cast holds because onCreateViewHolder only ever creates this holder type and no
        // other view types are declared.
        AvailableCouponsRecyclerViewViewHolder availableCouponsRecyclerViewViewHolder = (AvailableCouponsRecyclerViewViewHolder)holder;
        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_name.setText(mCouponOfferList.getCouponOfferName());
        availableCouponsRecyclerViewViewHolder.txt_coupon_narration.setText(mCouponOfferList.getCouponNarration());
        availableCouponsRecyclerViewViewHolder.txt_coupon_po_pro_amount.setText(mCouponOfferList.getPOSPromoAmount());
        availableCouponsRecyclerViewViewHolder.txt_coupon_status.setText(mCouponOfferList.getCouponStatus());
        // Mask the end of the coupon code
        String strMaskCouponCode = mCouponOfferList.getCouponCode().substring(0, mCouponOfferList.getCouponCode().length() - 6)+"XXXX";
        // The masked code keeps all but the last six characters and then gains four X's, so
        // ABCDEFGHIJ becomes ABCDXXXX; a code shorter than six characters makes substring throw.
        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_code.setText(strMaskCouponCode);

        // Fonts are set on every bind because a recycled row keeps whatever the previous bind gave
        // it.
        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_name_header.setTypeface(mTypeFaceBold);
        availableCouponsRecyclerViewViewHolder.txt_coupon_narration_header.setTypeface(mTypeFaceBold);
        availableCouponsRecyclerViewViewHolder.txt_coupon_po_pro_amount_header.setTypeface(mTypeFaceBold);
        availableCouponsRecyclerViewViewHolder.txt_coupon_status_header.setTypeface(mTypeFaceBold);
        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_code_header.setTypeface(mTypeFaceBold);

        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_name.setTypeface(mTypeFace);
        availableCouponsRecyclerViewViewHolder.txt_coupon_narration.setTypeface(mTypeFace);
        availableCouponsRecyclerViewViewHolder.txt_coupon_po_pro_amount.setTypeface(mTypeFace);
        availableCouponsRecyclerViewViewHolder.txt_coupon_status.setTypeface(mTypeFace);
        availableCouponsRecyclerViewViewHolder.txt_coupon_offer_code.setTypeface(mTypeFace);

    }

    @Override
    public int getItemCount() {
        // Reads the size of whichever list updateCouponOfferList installed last.
        return couponOfferListArrayList.size();
    }

    /**
     * Looks up the five value views and five header views of one row once, so each bind skips
     * findViewById.
     */
    class AvailableCouponsRecyclerViewViewHolder extends RecyclerView.ViewHolder{
        TextView txt_coupon_offer_name,txt_coupon_narration,txt_coupon_po_pro_amount,txt_coupon_status,txt_coupon_offer_code;
        TextView txt_coupon_offer_name_header,txt_coupon_narration_header,txt_coupon_po_pro_amount_header,txt_coupon_status_header,txt_coupon_offer_code_header;
        public AvailableCouponsRecyclerViewViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_coupon_po_pro_amount = itemView.findViewById(R.id.txt_coupon_po_pro_amount);
            txt_coupon_status = itemView.findViewById(R.id.txt_coupon_status);
            txt_coupon_offer_code = itemView.findViewById(R.id.txt_coupon_offer_code);

            txt_coupon_offer_name = itemView.findViewById(R.id.txt_coupon_offer_name);
            txt_coupon_narration = itemView.findViewById(R.id.txt_coupon_narration);

            txt_coupon_po_pro_amount_header = itemView.findViewById(R.id.txt_coupon_po_pro_amount_header);
            txt_coupon_narration_header = itemView.findViewById(R.id.txt_coupon_narration_header);
            txt_coupon_status_header = itemView.findViewById(R.id.txt_coupon_status_header);
            txt_coupon_offer_code_header = itemView.findViewById(R.id.txt_coupon_offer_code_header);
            txt_coupon_offer_name_header = itemView.findViewById(R.id.txt_coupon_offer_name_header);

        }
    }

    /**
     * clear() runs on the previously held list before the reference is swapped, so if the argument
     * is the very list already held, that list is emptied and then installed empty.
     */
    public void updateCouponOfferList(final ArrayList<CouponOfferList> mCouponOfferListArrayList, SessionManager sessionManager){
        couponOfferListArrayList.clear();
        couponOfferListArrayList = mCouponOfferListArrayList;
        mSessionManager = sessionManager;
        notifyDataSetChanged();
    }
}
