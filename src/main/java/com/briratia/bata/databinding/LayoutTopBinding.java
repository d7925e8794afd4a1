/*
 * Keeps typed references to the views of the layout_top layout. That layout includes the toolbar
 * layout under the id toolbar, plus a nested RelativeLayout and four text views. bind resolves
 * each child in order and builds a nested LayoutToolbarBinding from the toolbar view. The
 * toolbar's own children are therefore checked as part of binding this layout. Any missing view,
 * at either level, ends with a NullPointerException naming the id that was not found.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linear;

  /**
   * A nested binding rather than a raw view, so callers reach the toolbar's title and image views
   * through toolbar without further lookups.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmp;

  @NonNull
  public final TextView tvEmpName;

  @NonNull
  public final TextView tvShopNo;

  @NonNull
  public final TextView tvUsername;

  private LayoutTopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout linear,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvEmp, @NonNull TextView tvEmpName,
      @NonNull TextView tvShopNo, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.linear = linear;
    this.toolbar = toolbar;
    this.tvEmp = tvEmp;
    this.tvEmpName = tvEmpName;
    this.tvShopNo = tvShopNo;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its concrete type is checked only by the cast inside
      // LayoutToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before tv_emp and the later views are searched. If the toolbar lacks one of its
      // children, the exception comes from the nested bind and names that child, and the outer
      // lookups are never reached.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_emp;
      TextView tvEmp = ViewBindings.findChildViewById(rootView, id);
      if (tvEmp == null) {
        break missingId;
      }

      id = R.id.tv_emp_name;
      TextView tvEmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpName == null) {
        break missingId;
      }

      id = R.id.tv_shop_no;
      TextView tvShopNo = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNo == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The linear field is a separate
      // RelativeLayout found beneath that root.
      return new LayoutTopBinding((RelativeLayout) rootView, linear, binding_toolbar, tvEmp,
          tvEmpName, tvShopNo, tvUsername);
    }
    // Only lookups made directly in this method land here. For example, a missing tv_shop_no gives
    // a message ending in id/tv_shop_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
