/*
 * Gives typed, non-null access to the views of layout_content_main under a RelativeLayout root: an
 * ImageButton, two RadioButtons with a RadioGroup, a SearchView, a LinearLayout and a nested
 * LayoutTopBinding for the toplayout child. Both inflate methods funnel into bind, which resolves
 * every id in a fixed order before building the only instance. The toplayout child is found as a
 * plain View and then passed to LayoutTopBinding.bind, so the views inside it are reached through
 * the toplayout field rather than through fields of this class.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgScan;

  @NonNull
  public final RadioButton radioButtonArticleNo;

  @NonNull
  public final RadioButton radioButtonEANno;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Holds a binding object rather than a view, so the children of the included layout are reached
   * through this field.
   */
  @NonNull
  public final LayoutTopBinding toplayout;

  private LayoutContentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgScan,
      @NonNull RadioButton radioButtonArticleNo, @NonNull RadioButton radioButtonEANno,
      @NonNull RadioGroup radioGroup, @NonNull SearchView search,
      @NonNull LinearLayout searchLayout, @NonNull LayoutTopBinding toplayout) {
    this.rootView = rootView;
    this.imgScan = imgScan;
    this.radioButtonArticleNo = radioButtonArticleNo;
    this.radioButtonEANno = radioButtonEANno;
    this.radioGroup = radioGroup;
    this.search = search;
    this.searchLayout = searchLayout;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so they must be supplied
    // when it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent; attaching
    // follows by hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are tried top to bottom and the first null result stops the rest; if img_scan and both
    // radio buttons are found but radioGroup is not, the message names radioGroup and search is
    // never looked up.
    missingId: {
      id = R.id.img_scan;
      ImageButton imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.radioButtonArticleNo;
      RadioButton radioButtonArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonArticleNo == null) {
        break missingId;
      }

      id = R.id.radioButtonEANno;
      RadioButton radioButtonEANno = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEANno == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toplayout;
      // Only this id's presence is checked here; LayoutTopBinding.bind then handles the views
      // inside it, so any failure it reports comes from that call and not from this block.
      View toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }
      LayoutTopBinding binding_toplayout = LayoutTopBinding.bind(toplayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutContentMainBinding((RelativeLayout) rootView, imgScan, radioButtonArticleNo,
          radioButtonEANno, radioGroup, search, searchLayout, binding_toplayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
