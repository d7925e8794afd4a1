/*
 * Binds the all-sizes description layout, whose root is a LinearLayout, to thirteen typed child
 * views: a TableLayout, a RecyclerView and eleven TextViews. inflate creates the tree from
 * R.layout.layout_all_size_desc and passes it to bind. bind looks up each child by id in a fixed
 * order and returns a binding only when all thirteen are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. Callers read the public fields
 * directly; getRoot returns the LinearLayout that must be placed on screen.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutAllSizeDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout TLArchiveHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtArticleNameValueAllSize;

  @NonNull
  public final TextView txtContactNoValueAllSize;

  @NonNull
  public final TextView txtMRPAS;

  @NonNull
  public final TextView txtQuantityAllSize;

  @NonNull
  public final TextView txtSizeAllSize;

  @NonNull
  public final TextView txtStoreIDAllSize;

  @NonNull
  public final TextView txtViewArticleNameAllSize;

  @NonNull
  public final TextView txtViewArticleNoAllSize;

  @NonNull
  public final TextView txtViewArticleNoValueAllSize;

  @NonNull
  public final TextView txtViewContactNoAllSize;

  @NonNull
  public final TextView txtViewStoreNameAllSize;

  /**
   * Private, and bind calls it only after all thirteen lookups succeed, so every field of a
   * binding refers to a real view and none is null.
   */
  private LayoutAllSizeDescBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout TLArchiveHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtArticleNameValueAllSize, @NonNull TextView txtContactNoValueAllSize,
      @NonNull TextView txtMRPAS, @NonNull TextView txtQuantityAllSize,
      @NonNull TextView txtSizeAllSize, @NonNull TextView txtStoreIDAllSize,
      @NonNull TextView txtViewArticleNameAllSize, @NonNull TextView txtViewArticleNoAllSize,
      @NonNull TextView txtViewArticleNoValueAllSize, @NonNull TextView txtViewContactNoAllSize,
      @NonNull TextView txtViewStoreNameAllSize) {
    this.rootView = rootView;
    this.TLArchiveHeader = TLArchiveHeader;
    this.recyclerView = recyclerView;
    this.txtArticleNameValueAllSize = txtArticleNameValueAllSize;
    this.txtContactNoValueAllSize = txtContactNoValueAllSize;
    this.txtMRPAS = txtMRPAS;
    this.txtQuantityAllSize = txtQuantityAllSize;
    this.txtSizeAllSize = txtSizeAllSize;
    this.txtStoreIDAllSize = txtStoreIDAllSize;
    this.txtViewArticleNameAllSize = txtViewArticleNameAllSize;
    this.txtViewArticleNoAllSize = txtViewArticleNoAllSize;
    this.txtViewArticleNoValueAllSize = txtViewArticleNoValueAllSize;
    this.txtViewContactNoAllSize = txtViewContactNoAllSize;
    this.txtViewStoreNameAllSize = txtViewStoreNameAllSize;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllSizeDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllSizeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so when a parent is given it only supplies
    // layout params and the add happens below. Asking to attach with a null parent cannot work,
    // because addView is then called on null.
    View root = inflater.inflate(R.layout.layout_all_size_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllSizeDescBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups go in the order the fields are declared. When several views are absent, the earliest
    // one in that order decides the message; if the table header and txtMRPAS were both missing,
    // only TLArchiveHeader would be reported.
    missingId: {
      id = R.id.TLArchiveHeader;
      TableLayout TLArchiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (TLArchiveHeader == null) {
        break missingId;
      }

      // The id used is recycler_view, not a name matching the field, so a layout edit must keep
      // that exact id for this lookup to succeed.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtArticleNameValueAllSize;
      TextView txtArticleNameValueAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNameValueAllSize == null) {
        break missingId;
      }

      id = R.id.txtContactNoValueAllSize;
      TextView txtContactNoValueAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNoValueAllSize == null) {
        break missingId;
      }

      id = R.id.txtMRPAS;
      TextView txtMRPAS = ViewBindings.findChildViewById(rootView, id);
      if (txtMRPAS == null) {
        break missingId;
      }

      id = R.id.txtQuantityAllSize;
      TextView txtQuantityAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantityAllSize == null) {
        break missingId;
      }

      id = R.id.txtSizeAllSize;
      TextView txtSizeAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeAllSize == null) {
        break missingId;
      }

      id = R.id.txtStoreIDAllSize;
      TextView txtStoreIDAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreIDAllSize == null) {
        break missingId;
      }

      id = R.id.txtViewArticleNameAllSize;
      TextView txtViewArticleNameAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtViewArticleNameAllSize == null) {
        break missingId;
      }

      id = R.id.txtViewArticleNoAllSize;
      TextView txtViewArticleNoAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtViewArticleNoAllSize == null) {
        break missingId;
      }

      id = R.id.txtViewArticleNoValueAllSize;
      TextView txtViewArticleNoValueAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtViewArticleNoValueAllSize == null) {
        break missingId;
      }

      id = R.id.txtViewContactNoAllSize;
      TextView txtViewContactNoAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtViewContactNoAllSize == null) {
        break missingId;
      }

      id = R.id.txtViewStoreNameAllSize;
      TextView txtViewStoreNameAllSize = ViewBindings.findChildViewById(rootView, id);
      if (txtViewStoreNameAllSize == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here even after every child was found.
      return new LayoutAllSizeDescBinding((LinearLayout) rootView, TLArchiveHeader, recyclerView,
          txtArticleNameValueAllSize, txtContactNoValueAllSize, txtMRPAS, txtQuantityAllSize,
          txtSizeAllSize, txtStoreIDAllSize, txtViewArticleNameAllSize, txtViewArticleNoAllSize,
          txtViewArticleNoValueAllSize, txtViewContactNoAllSize, txtViewStoreNameAllSize);
    }
    // For example, a missing txtMRPAS is reported as "com.briratia.bata:id/txtMRPAS".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat rather than formatting, so it is the fixed prefix followed
    // by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
