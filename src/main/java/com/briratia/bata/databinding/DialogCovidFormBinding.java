/*
 * Holds the views of the dialog_covid_form layout: a FrameLayout root with a button, five edit
 * texts, a check box, two linear layouts, a scroll view and two text views. inflate builds the
 * tree from the layout and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up all twelve children once, in the order the fields are declared, and
 * stores them in final fields, so later code reads them without searching. If one is absent, no
 * binding is returned and the exception names the first missing id.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class DialogCovidFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPersonCount;

  @NonNull
  public final EditText etTemp;

  @NonNull
  public final CheckBox isCustomer;

  @NonNull
  public final LinearLayout linearEAN;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final ScrollView scollLay;

  @NonNull
  public final TextView tvEanLabel;

  @NonNull
  public final TextView tvEanValue;

  /**
   * Takes views that bind has already resolved. Because it is private, instances come only from
   * bind.
   */
  private DialogCovidFormBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etCustomerName, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull EditText etPersonCount, @NonNull EditText etTemp, @NonNull CheckBox isCustomer,
      @NonNull LinearLayout linearEAN, @NonNull LinearLayout linearFeedback,
      @NonNull ScrollView scollLay, @NonNull TextView tvEanLabel, @NonNull TextView tvEanValue) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCustomerName = etCustomerName;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etPersonCount = etPersonCount;
    this.etTemp = etTemp;
    this.isCustomer = isCustomer;
    this.linearEAN = linearEAN;
    this.linearFeedback = linearFeedback;
    this.scollLay = scollLay;
    this.tvEanLabel = tvEanLabel;
    this.tvEanValue = tvEanValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCovidFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built detached and the caller must place it
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCovidFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_covid_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCovidFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The twelve lookups run in this order. If etEmail and tvEanValue are both missing, the
      // block breaks at etEmail, the third lookup, and only etEmail is named.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCustomerName;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPersonCount;
      EditText etPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (etPersonCount == null) {
        break missingId;
      }

      id = R.id.etTemp;
      EditText etTemp = ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      id = R.id.isCustomer;
      CheckBox isCustomer = ViewBindings.findChildViewById(rootView, id);
      if (isCustomer == null) {
        break missingId;
      }

      id = R.id.linearEAN;
      LinearLayout linearEAN = ViewBindings.findChildViewById(rootView, id);
      if (linearEAN == null) {
        break missingId;
      }

      id = R.id.linearFeedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.scoll_lay;
      ScrollView scollLay = ViewBindings.findChildViewById(rootView, id);
      if (scollLay == null) {
        break missingId;
      }

      id = R.id.tv_ean_label;
      TextView tvEanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEanLabel == null) {
        break missingId;
      }

      id = R.id.tv_ean_value;
      TextView tvEanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEanValue == null) {
        break missingId;
      }

      // All twelve children were found. The cast is unchecked, so the root must be a FrameLayout
      // or a ClassCastException is thrown.
      return new DialogCovidFormBinding((FrameLayout) rootView, btnSubmit, etCustomerName, etEmail,
          etMobile, etPersonCount, etTemp, isCustomer, linearEAN, linearFeedback, scollLay,
          tvEanLabel, tvEanValue);
    }
    // id keeps the value from the failed lookup, so this names exactly the one view that stopped
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
