/*
 * Holds the views of the content_pincode_validate layout: a ConstraintLayout root with a submit
 * button, a pin-code field, two image views, a frame layout and a spinner. inflate builds the tree
 * and hands it to bind, which can also wrap a tree inflated elsewhere. bind finds each of the six
 * children once, in a fixed order, and keeps them in final fields. The first child that is absent
 * stops the search with a NullPointerException naming its id.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class ContentPincodeValidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final ImageView imgDrp;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final Spinner spnStateName;

  private ContentPincodeValidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etPinCode, @NonNull ImageView imgDrp,
      @NonNull ImageView imgRefresh, @NonNull FrameLayout layout1,
      @NonNull Spinner spnStateName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPinCode = etPinCode;
    this.imgDrp = imgDrp;
    this.imgRefresh = imgRefresh;
    this.layout1 = layout1;
    this.spnStateName = spnStateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPincodeValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPincodeValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attachToRoot false. The add happens next
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.content_pincode_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPincodeValidateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides the message: with both et_pin_code and spn_state_name
      // missing, the search reaches et_pin_code second, breaks there, and names only that id.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.img_drp;
      ImageView imgDrp = ViewBindings.findChildViewById(rootView, id);
      if (imgDrp == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.layout1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.spn_state_name;
      Spinner spnStateName = ViewBindings.findChildViewById(rootView, id);
      if (spnStateName == null) {
        break missingId;
      }

      // Every child has been found by now. The root is cast without a check, so a root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new ContentPincodeValidateBinding((ConstraintLayout) rootView, btnSubmit, etPinCode,
          imgDrp, imgRefresh, layout1, spnStateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
