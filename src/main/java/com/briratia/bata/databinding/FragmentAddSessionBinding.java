/*
 * Binds the fragment_add_session layout to typed fields: one Button and two EditTexts under a
 * FrameLayout root. Both inflate overloads lead to bind. bind resolves each required view by id in
 * a fixed order, then either builds the holder of final references or throws, naming the first id
 * it could not find. Callers reach the whole inflated tree through getRoot.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentAddSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etMobileNumber;

  private FragmentAddSessionBinding(@NonNull FrameLayout rootView, @NonNull Button btnOK,
      @NonNull EditText etCustomerName, @NonNull EditText etMobileNumber) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.etCustomerName = etCustomerName;
    this.etMobileNumber = etMobileNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the root but
    // still returns the inflated view itself, which bind needs. Passing attachToParent true
    // requires a non-null parent, because parent.addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_add_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_OK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a FrameLayout.
      return new FragmentAddSessionBinding((FrameLayout) rootView, btnOK, etCustomerName,
          etMobileNumber);
    }
    // Example: btn_OK is found but et_customer_name is absent, so id still holds
    // R.id.et_customer_name and the message names it. et_mobile_number is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
