/*
 * Binds the fragment_is_customer_details layout to thirteen typed views: a Button, a LinearLayout,
 * a RecyclerView and ten TextViews. The TextViews are named in value and header pairs for points,
 * email, mobile number, name and total spends. Both inflate overloads go through bind. bind
 * resolves each id in a fixed order and aborts at the first absent view with a
 * NullPointerException naming it. On success, the private constructor stores every reference in a
 * final field alongside the FrameLayout root returned by getRoot.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentIsCustomerDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetAvailableCoupons;

  /**
   * A container found by id inside the tree, distinct from rootView.
   */
  @NonNull
  public final LinearLayout linearCustomerDetails;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  @NonNull
  public final TextView txtAvailablePointsCustDetails;

  @NonNull
  public final TextView txtAvailablePointsDetailsHeader;

  @NonNull
  public final TextView txtEmailCustDetails;

  @NonNull
  public final TextView txtEmailDetailsHeader;

  @NonNull
  public final TextView txtMobileNoCustDetails;

  @NonNull
  public final TextView txtMobileNoCustDetailsHeader;

  @NonNull
  public final TextView txtNameCustDetails;

  @NonNull
  public final TextView txtNameCustDetailsHeader;

  @NonNull
  public final TextView txtTotalSpendsCustDetails;

  @NonNull
  public final TextView txtTotalSpendsDetailsHeader;

  private FragmentIsCustomerDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGetAvailableCoupons, @NonNull LinearLayout linearCustomerDetails,
      @NonNull RecyclerView recyclerViewCoupons, @NonNull TextView txtAvailablePointsCustDetails,
      @NonNull TextView txtAvailablePointsDetailsHeader, @NonNull TextView txtEmailCustDetails,
      @NonNull TextView txtEmailDetailsHeader, @NonNull TextView txtMobileNoCustDetails,
      @NonNull TextView txtMobileNoCustDetailsHeader, @NonNull TextView txtNameCustDetails,
      @NonNull TextView txtNameCustDetailsHeader, @NonNull TextView txtTotalSpendsCustDetails,
      @NonNull TextView txtTotalSpendsDetailsHeader) {
    this.rootView = rootView;
    this.btnGetAvailableCoupons = btnGetAvailableCoupons;
    this.linearCustomerDetails = linearCustomerDetails;
    this.recyclerViewCoupons = recyclerViewCoupons;
    this.txtAvailablePointsCustDetails = txtAvailablePointsCustDetails;
    this.txtAvailablePointsDetailsHeader = txtAvailablePointsDetailsHeader;
    this.txtEmailCustDetails = txtEmailCustDetails;
    this.txtEmailDetailsHeader = txtEmailDetailsHeader;
    this.txtMobileNoCustDetails = txtMobileNoCustDetails;
    this.txtMobileNoCustDetailsHeader = txtMobileNoCustDetailsHeader;
    this.txtNameCustDetails = txtNameCustDetails;
    this.txtNameCustDetailsHeader = txtNameCustDetailsHeader;
    this.txtTotalSpendsCustDetails = txtTotalSpendsCustDetails;
    this.txtTotalSpendsDetailsHeader = txtTotalSpendsDetailsHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIsCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIsCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the returned value that bind expects. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_is_customer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIsCustomerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, starting with this button. When several views are absent, the
      // message names whichever comes first here.
      id = R.id.btn_getAvailableCoupons;
      Button btnGetAvailableCoupons = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAvailableCoupons == null) {
        break missingId;
      }

      id = R.id.linearCustomerDetails;
      LinearLayout linearCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearCustomerDetails == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      // Each value TextView is checked just before its header. The two have separate ids, and if
      // either is missing the bind aborts.
      id = R.id.txt_available_points_cust_details;
      TextView txtAvailablePointsCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailablePointsCustDetails == null) {
        break missingId;
      }

      id = R.id.txt_available_points_details_header;
      TextView txtAvailablePointsDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailablePointsDetailsHeader == null) {
        break missingId;
      }

      id = R.id.txt_email_cust_details;
      TextView txtEmailCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailCustDetails == null) {
        break missingId;
      }

      id = R.id.txt_email_details_header;
      TextView txtEmailDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailDetailsHeader == null) {
        break missingId;
      }

      id = R.id.txt_mobile_no_cust_details;
      TextView txtMobileNoCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoCustDetails == null) {
        break missingId;
      }

      id = R.id.txt_mobile_no_cust_details_header;
      TextView txtMobileNoCustDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoCustDetailsHeader == null) {
        break missingId;
      }

      id = R.id.txt_name_cust_details;
      TextView txtNameCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtNameCustDetails == null) {
        break missingId;
      }

      id = R.id.txt_name_cust_details_header;
      TextView txtNameCustDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtNameCustDetailsHeader == null) {
        break missingId;
      }

      id = R.id.txt_total_spends_cust_details;
      TextView txtTotalSpendsCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSpendsCustDetails == null) {
        break missingId;
      }

      // This is the last of thirteen lookups, so reaching the return below means every field is
      // non-null.
      id = R.id.txt_total_spends_details_header;
      TextView txtTotalSpendsDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSpendsDetailsHeader == null) {
        break missingId;
      }

      // Arguments line up positionally with the constructor. Ten share the TextView type, so the
      // compiler cannot catch a swap among them. The cast needs a FrameLayout root.
      return new FragmentIsCustomerDetailsBinding((FrameLayout) rootView, btnGetAvailableCoupons,
          linearCustomerDetails, recyclerViewCoupons, txtAvailablePointsCustDetails,
          txtAvailablePointsDetailsHeader, txtEmailCustDetails, txtEmailDetailsHeader,
          txtMobileNoCustDetails, txtMobileNoCustDetailsHeader, txtNameCustDetails,
          txtNameCustDetailsHeader, txtTotalSpendsCustDetails, txtTotalSpendsDetailsHeader);
    }
    // Example: if txt_name_cust_details_header is absent, the first ten lookups succeed and id
    // holds that constant at the break. getResourceName then yields its full resource name, and
    // the exception reports it. The two total-spends views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
