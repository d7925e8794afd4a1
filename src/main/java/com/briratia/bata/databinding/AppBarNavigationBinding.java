/*
 * Holds the views of the app_bar_navigation layout: a CoordinatorLayout root with a toolbar, a
 * floating action button, two image buttons and two text views. inflate builds the tree from the
 * layout and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves all
 * six children once, in a fixed order, and stores them in final fields, so callers read them
 * directly and never repeat a lookup. If any child is absent, no binding is made and a
 * NullPointerException names the first missing id.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AppBarNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageButton imgViewCart;

  @NonNull
  public final ImageButton imgViewNotification;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtViewSessionIdValue;

  private AppBarNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageButton imgViewCart,
      @NonNull ImageButton imgViewNotification, @NonNull TextView textViewCount,
      @NonNull Toolbar toolbar, @NonNull TextView txtViewSessionIdValue) {
    this.rootView = rootView;
    this.fab = fab;
    this.imgViewCart = imgViewCart;
    this.imgViewNotification = imgViewNotification;
    this.textViewCount = textViewCount;
    this.toolbar = toolbar;
    this.txtViewSessionIdValue = txtViewSessionIdValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // leaving the add to the step below. That step needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.app_bar_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both img_view_cart and toolbar
      // are missing, the exception names only img_view_cart.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_view_cart;
      ImageButton imgViewCart = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCart == null) {
        break missingId;
      }

      id = R.id.img_view_notification;
      ImageButton imgViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgViewNotification == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_view_session_id_value;
      TextView txtViewSessionIdValue = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSessionIdValue == null) {
        break missingId;
      }

      return new AppBarNavigationBinding((CoordinatorLayout) rootView, fab, imgViewCart,
          imgViewNotification, textViewCount, toolbar, txtViewSessionIdValue);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
