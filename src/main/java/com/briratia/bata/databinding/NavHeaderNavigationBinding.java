/*
 * Binds a header layout with a LinearLayout root holding two ImageViews and three TextViews.
 * inflate builds the view and passes it to bind. bind resolves the five children in a fixed order
 * and calls the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the missing child.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class NavHeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two image fields come first in the lookup order, ahead of the three text fields.
   */
  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtEmpId;

  @NonNull
  public final TextView txtShopNo;

  @NonNull
  public final TextView txtUserId;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private NavHeaderNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageView, @NonNull TextView txtEmpId,
      @NonNull TextView txtShopNo, @NonNull TextView txtUserId) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageView = imageView;
    this.txtEmpId = txtEmpId;
    this.txtShopNo = txtShopNo;
    this.txtUserId = txtUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, so the caller must set
    // LayoutParams when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the inflated root; attaching is done below by
    // hand.
    View root = inflater.inflate(R.layout.nav_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks: imageCancel, imageView, txt_emp_id, txt_shop_no, txt_user_id; only the
      // first missing one is reported.
      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_emp_id;
      TextView txtEmpId = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpId == null) {
        break missingId;
      }

      id = R.id.txt_shop_no;
      TextView txtShopNo = ViewBindings.findChildViewById(rootView, id);
      if (txtShopNo == null) {
        break missingId;
      }

      id = R.id.txt_user_id;
      TextView txtUserId = ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so a wrong root type surfaces as ClassCastException,
      // not as a missing-view error.
      return new NavHeaderNavigationBinding((LinearLayout) rootView, imageCancel, imageView,
          txtEmpId, txtShopNo, txtUserId);
    }
    // If imageView is missing, id equals R.id.imageView here and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
