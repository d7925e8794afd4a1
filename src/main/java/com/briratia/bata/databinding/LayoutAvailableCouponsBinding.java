/*
 * Binds the available-coupons layout, whose root is a LinearLayout, to ten TextViews arranged as
 * five value and header pairs: narration, offer code, offer name, amount and status. inflate
 * creates the tree from R.layout.layout_available_coupons and hands it to bind. bind finds each
 * view by id and builds the binding only once all ten are present. On the first absent id it
 * throws a NullPointerException naming it.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutAvailableCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCouponNarration;

  @NonNull
  public final TextView txtCouponNarrationHeader;

  @NonNull
  public final TextView txtCouponOfferCode;

  @NonNull
  public final TextView txtCouponOfferCodeHeader;

  @NonNull
  public final TextView txtCouponOfferName;

  @NonNull
  public final TextView txtCouponOfferNameHeader;

  @NonNull
  public final TextView txtCouponPoProAmount;

  @NonNull
  public final TextView txtCouponPoProAmountHeader;

  @NonNull
  public final TextView txtCouponStatus;

  @NonNull
  public final TextView txtCouponStatusHeader;

  /**
   * Only bind calls this private constructor, and only after all ten views were found, so none of
   * the public fields can be null.
   */
  private LayoutAvailableCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCouponNarration, @NonNull TextView txtCouponNarrationHeader,
      @NonNull TextView txtCouponOfferCode, @NonNull TextView txtCouponOfferCodeHeader,
      @NonNull TextView txtCouponOfferName, @NonNull TextView txtCouponOfferNameHeader,
      @NonNull TextView txtCouponPoProAmount, @NonNull TextView txtCouponPoProAmountHeader,
      @NonNull TextView txtCouponStatus, @NonNull TextView txtCouponStatusHeader) {
    this.rootView = rootView;
    this.txtCouponNarration = txtCouponNarration;
    this.txtCouponNarrationHeader = txtCouponNarrationHeader;
    this.txtCouponOfferCode = txtCouponOfferCode;
    this.txtCouponOfferCodeHeader = txtCouponOfferCodeHeader;
    this.txtCouponOfferName = txtCouponOfferName;
    this.txtCouponOfferNameHeader = txtCouponOfferNameHeader;
    this.txtCouponPoProAmount = txtCouponPoProAmount;
    this.txtCouponPoProAmountHeader = txtCouponPoProAmountHeader;
    this.txtCouponStatus = txtCouponStatus;
    this.txtCouponStatusHeader = txtCouponStatusHeader;
  }

  /**
   * Returns the LinearLayout root that bind received, typed narrowly so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvailableCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvailableCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only shapes the layout params;
    // the add is done below, and attaching with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_available_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvailableCouponsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each pair is checked value first, then header. If both views of a pair were absent, the
    // value's id would be the one reported; for example, txt_coupon_offer_code would be named
    // rather than txt_coupon_offer_code_header.
    missingId: {
      id = R.id.txt_coupon_narration;
      TextView txtCouponNarration = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponNarration == null) {
        break missingId;
      }

      id = R.id.txt_coupon_narration_header;
      TextView txtCouponNarrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponNarrationHeader == null) {
        break missingId;
      }

      id = R.id.txt_coupon_offer_code;
      TextView txtCouponOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponOfferCode == null) {
        break missingId;
      }

      id = R.id.txt_coupon_offer_code_header;
      TextView txtCouponOfferCodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponOfferCodeHeader == null) {
        break missingId;
      }

      id = R.id.txt_coupon_offer_name;
      TextView txtCouponOfferName = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponOfferName == null) {
        break missingId;
      }

      id = R.id.txt_coupon_offer_name_header;
      TextView txtCouponOfferNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponOfferNameHeader == null) {
        break missingId;
      }

      // The ids follow the snake_case layout names, so renaming an id in the layout without
      // updating these lookups makes bind throw at runtime.
      id = R.id.txt_coupon_po_pro_amount;
      TextView txtCouponPoProAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPoProAmount == null) {
        break missingId;
      }

      id = R.id.txt_coupon_po_pro_amount_header;
      TextView txtCouponPoProAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPoProAmountHeader == null) {
        break missingId;
      }

      id = R.id.txt_coupon_status;
      TextView txtCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponStatus == null) {
        break missingId;
      }

      id = R.id.txt_coupon_status_header;
      TextView txtCouponStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponStatusHeader == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast, after
      // all ten lookups have succeeded.
      return new LayoutAvailableCouponsBinding((LinearLayout) rootView, txtCouponNarration,
          txtCouponNarrationHeader, txtCouponOfferCode, txtCouponOfferCodeHeader,
          txtCouponOfferName, txtCouponOfferNameHeader, txtCouponPoProAmount,
          txtCouponPoProAmountHeader, txtCouponStatus, txtCouponStatusHeader);
    }
    // For example, an absent status view is reported as "com.briratia.bata:id/txt_coupon_status".
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved name to the fixed prefix, so the message carries no numeric id,
    // only the package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
