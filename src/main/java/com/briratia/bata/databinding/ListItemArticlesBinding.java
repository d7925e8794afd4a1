/*
 * Binds a list-item layout with a LinearLayout root and three TextViews. inflate creates the view
 * hierarchy and passes it to bind, which finds each child by ID and fails fast with a
 * NullPointerException naming the first child it cannot find.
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

public final class ListItemArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSize;

  private ListItemArticlesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMrp,
      @NonNull TextView tvQuantity, @NonNull TextView tvSize) {
    // Fields are set only here; callers read them directly and cannot reassign them.
    this.rootView = rootView;
    this.tvMrp = tvMrp;
    this.tvQuantity = tvQuantity;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper LayoutParams and still
    // returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.list_item_articles, parent, false);
    // A null parent with attachToParent true throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order mrp, quantity, size, so when several are missing the error always
      // reports the earliest one in that order.
      id = R.id.tv_mrp;
      TextView tvMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout fails this cast only after all three children
      // have been found.
      return new ListItemArticlesBinding((LinearLayout) rootView, tvMrp, tvQuantity, tvSize);
    }
    // id is always assigned before each break, so it names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
