/*
 * Binds the feedback layout, whose root is a ConstraintLayout, to a submit button, six text
 * fields, two LinearLayout groups, two text views and the included top layout. inflate creates the
 * view tree and passes it to bind. bind looks up thirteen children one after another by ID and
 * either builds the binding or throws for the first absent view. All fields are final and set only
 * by the private constructor, so a binding always holds every view. References stay valid only for
 * as long as this view tree is in use; a newly inflated layout needs a new binding.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtCustomerName;

  @NonNull
  public final EditText edtEmailId;

  @NonNull
  public final EditText edtFeedBackDesc;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final EditText edtSize;

  @NonNull
  public final LinearLayout linearEAN;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LayoutTopBinding topLayout;

  @NonNull
  public final TextView txtViewEANNO;

  @NonNull
  public final TextView txtViewEANNOValue;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtAddress, @NonNull EditText edtCustomerName,
      @NonNull EditText edtEmailId, @NonNull EditText edtFeedBackDesc,
      @NonNull EditText edtMobileNo, @NonNull EditText edtSize, @NonNull LinearLayout linearEAN,
      @NonNull LinearLayout linearFeedback, @NonNull LayoutTopBinding topLayout,
      @NonNull TextView txtViewEANNO, @NonNull TextView txtViewEANNOValue) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtAddress = edtAddress;
    this.edtCustomerName = edtCustomerName;
    this.edtEmailId = edtEmailId;
    this.edtFeedBackDesc = edtFeedBackDesc;
    this.edtMobileNo = edtMobileNo;
    this.edtSize = edtSize;
    this.linearEAN = linearEAN;
    this.linearFeedback = linearFeedback;
    this.topLayout = topLayout;
    this.txtViewEANNO = txtViewEANNO;
    this.txtViewEANNOValue = txtViewEANNOValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, it is
    // added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a jump target: each null result breaks out with id naming the view that
    // was not found, and the code after the block builds the error from it.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtCustomerName;
      EditText edtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerName == null) {
        break missingId;
      }

      id = R.id.edtEmailId;
      EditText edtEmailId = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailId == null) {
        break missingId;
      }

      id = R.id.edtFeedBackDesc;
      EditText edtFeedBackDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedBackDesc == null) {
        break missingId;
      }

      id = R.id.edtMobileNo;
      EditText edtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNo == null) {
        break missingId;
      }

      id = R.id.edtSize;
      EditText edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      // The two LinearLayout groups are required like the single widgets, so hiding them in the
      // layout is fine but removing them makes bind throw.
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

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The included top layout is converted into its own binding here, after its root view was
      // found.
      LayoutTopBinding binding_topLayout = LayoutTopBinding.bind(topLayout);

      // Lookups continue in alphabetical order after the top layout, so a layout missing both
      // txtViewEANNO and an earlier view reports only the earlier one.
      id = R.id.txtViewEANNO;
      TextView txtViewEANNO = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEANNO == null) {
        break missingId;
      }

      id = R.id.txtViewEANNOValue;
      TextView txtViewEANNOValue = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEANNOValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which must match the layout's root tag.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, edtAddress,
          edtCustomerName, edtEmailId, edtFeedBackDesc, edtMobileNo, edtSize, linearEAN,
          linearFeedback, binding_topLayout, txtViewEANNO, txtViewEANNOValue);
    }
    // getResourceName gives the package-qualified name, e.g. a missing edtSize is reported by its
    // full id resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
