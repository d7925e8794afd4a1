/*
 * Gives typed, non-null access to the views of layout_dialog_feedback: one Button and two
 * TextViews inside a LinearLayout root. Both inflate methods hand the inflated view to bind, which
 * checks all three ids and is the only caller of the private constructor.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final TextView txtNotFound;

  @NonNull
  public final TextView txtNotFoundtext;

  /**
   * Private so that every instance comes from bind with all three views already found.
   */
  private LayoutDialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedback,
      @NonNull TextView txtNotFound, @NonNull TextView txtNotFoundtext) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.txtNotFound = txtNotFound;
    this.txtNotFoundtext = txtNotFoundtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated layout itself; attaching is done below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in order and the first null result stops the rest; if btnFeedback is missing, id
    // stays R.id.btnFeedback and neither TextView is searched for.
    missingId: {
      id = R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      TextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      id = R.id.txtNotFoundtext;
      TextView txtNotFoundtext = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundtext == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutDialogFeedbackBinding((LinearLayout) rootView, btnFeedback, txtNotFound,
          txtNotFoundtext);
    }
    // The numeric id is turned into its resource name so the exception tells which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
