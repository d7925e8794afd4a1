/*
 * Gives typed, non-null access to the views of layout_session_details: three Buttons and six
 * TextViews under a LinearLayout root. Callers inflate the layout through either inflate method or
 * pass an existing view to bind. Every path ends in bind, which finds all nine ids in a fixed
 * order and only then builds the instance, so a caller receives either a fully filled object or an
 * exception, never a partial one.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutSessionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReleaseSession;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final Button btnTransferLoyaltyPoint;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtCreatedByHeader;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtCustomerNameHeader;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMobileNoHeader;

  /**
   * Private so that bind, which has checked each view for null, is the only way to create an
   * instance.
   */
  private LayoutSessionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReleaseSession, @NonNull Button btnSelect,
      @NonNull Button btnTransferLoyaltyPoint, @NonNull TextView txtCreatedBy,
      @NonNull TextView txtCreatedByHeader, @NonNull TextView txtCustomerName,
      @NonNull TextView txtCustomerNameHeader, @NonNull TextView txtMobileNo,
      @NonNull TextView txtMobileNoHeader) {
    this.rootView = rootView;
    this.btnReleaseSession = btnReleaseSession;
    this.btnSelect = btnSelect;
    this.btnTransferLoyaltyPoint = btnTransferLoyaltyPoint;
    this.txtCreatedBy = txtCreatedBy;
    this.txtCreatedByHeader = txtCreatedByHeader;
    this.txtCustomerName = txtCustomerName;
    this.txtCustomerNameHeader = txtCustomerNameHeader;
    this.txtMobileNo = txtMobileNo;
    this.txtMobileNoHeader = txtMobileNoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, so they must be supplied
    // when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout rather than the
    // parent; attaching follows by hand and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup records its id first, so a null result leaves id naming that view; for example,
    // if btn_release_session and btnSelect are found but btn_transfer_loyalty_point is not, the
    // exception names btn_transfer_loyalty_point and the six TextViews are never searched for.
    missingId: {
      id = R.id.btn_release_session;
      Button btnReleaseSession = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseSession == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_transfer_loyalty_point;
      Button btnTransferLoyaltyPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferLoyaltyPoint == null) {
        break missingId;
      }

      id = R.id.txt_created_by;
      TextView txtCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txt_created_by_header;
      TextView txtCreatedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedByHeader == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_customer_name_header;
      TextView txtCustomerNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_mobile_no;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txt_mobile_no_header;
      TextView txtMobileNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new LayoutSessionDetailsBinding((LinearLayout) rootView, btnReleaseSession, btnSelect,
          btnTransferLoyaltyPoint, txtCreatedBy, txtCreatedByHeader, txtCustomerName,
          txtCustomerNameHeader, txtMobileNo, txtMobileNoHeader);
    }
    // The exception carries the readable resource name of the first absent view, so no half-built
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
