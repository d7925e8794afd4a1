/*
 * Keeps typed references to a Toolbar-rooted layout and its three required children: two
 * ImageViews and a title TextView. It can be inflated on its own, and LayoutTopBinding also binds
 * it as a nested part of its own layout. bind checks btn_covid, then logout, then tv_title, and
 * throws, naming the first one missing, if any lookup comes back null.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnCovid;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView btnCovid,
      @NonNull ImageView logout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCovid = btnCovid;
    this.logout = logout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the Toolbar itself. Any attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_covid;
      ImageView btnCovid = ViewBindings.findChildViewById(rootView, id);
      if (btnCovid == null) {
        break missingId;
      }

      id = R.id.logout;
      // If btn_covid was already missing, this lookup never runs, so the error names btn_covid.
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an androidx Toolbar; a platform Toolbar or any other view type makes this
      // cast throw.
      return new LayoutToolbarBinding((Toolbar) rootView, btnCovid, logout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
