/*
 * Binds the register-member layout to typed fields. The inflate methods build the view tree from
 * R.layout.fragment_register_member and pass it to bind. bind looks up the enroll button and the
 * two text fields by id. It then either returns a binding holding them and the FrameLayout root,
 * or throws naming the first id it could not find.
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

public final class FragmentRegisterMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEnroll;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etName;

  /**
   * The constructor is private, so bind is the only way to create a binding, and bind passes only
   * views it actually found; every public field is therefore non-null.
   */
  private FragmentRegisterMemberBinding(@NonNull FrameLayout rootView, @NonNull Button btnEnroll,
      @NonNull EditText etMobileNumber, @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnEnroll = btnEnroll;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params here and the
    // add is done separately below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMemberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The code after this block runs only through a break, because a complete set of lookups
    // returns from inside it.
    missingId: {
      id = R.id.btnEnroll;
      Button btnEnroll = ViewBindings.findChildViewById(rootView, id);
      if (btnEnroll == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentRegisterMemberBinding((FrameLayout) rootView, btnEnroll, etMobileNumber,
          etName);
    }
    // Gives a name of the form "com.briratia.bata:id/etName", so the message names the view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
