/*
 * Binds the employee-code layout to a next button, a text field, an inner LinearLayout, a radio
 * group with yes and no buttons, a text view and the included top layout. inflate creates the view
 * tree and delegates to bind. bind looks up each view by ID in a fixed order and stops at the
 * first one missing, reporting it by resource name. The root and the inner linearLayout are
 * separate views; only the root is returned by getRoot.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class ActivityEmpCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNxt;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LayoutTopBinding topLayout;

  private ActivityEmpCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNxt,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout,
      @NonNull RadioGroup radioGroup2, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull TextView textView, @NonNull LayoutTopBinding topLayout) {
    this.rootView = rootView;
    this.btnNxt = btnNxt;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.radioGroup2 = radioGroup2;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.textView = textView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a view that the caller attaches itself, e.g. via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets its layout parameters apply to the root without
    // adding it yet.
    View root = inflater.inflate(R.layout.activity_emp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break from this block leaves the missing view's
    // ID for the message below.
    missingId: {
      id = R.id.btn_nxt;
      Button btnNxt = ViewBindings.findChildViewById(rootView, id);
      if (btnNxt == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Found as a child of the root, so it must be a distinct view from the root LinearLayout
      // that getRoot returns.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      // Both radio buttons are required separately even though they sit in radioGroup2, so a
      // layout that drops either one fails here.
      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding validates the top layout's children and may itself throw for an ID
      // missing there.
      LayoutTopBinding binding_topLayout = LayoutTopBinding.bind(topLayout);

      // Arguments follow the constructor's order, which is alphabetical by field name rather than
      // lookup order.
      return new ActivityEmpCodeBinding((LinearLayout) rootView, btnNxt, editText, linearLayout,
          radioGroup2, radioNo, radioYes, textView, binding_topLayout);
    }
    // Reached only through a break, since the labeled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
