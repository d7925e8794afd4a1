/*
 * Holds the views of the dialog_covid_response layout: a LinearLayout root with three text views,
 * one of them held as btnOk. inflate builds the tree and hands it to bind, which can also wrap a
 * tree inflated elsewhere. bind resolves the three children once and keeps them in final fields,
 * or throws a NullPointerException naming the first id it cannot find.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class DialogCovidResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvResponseMessage;

  @NonNull
  public final TextView tvResponseMessageFail;

  private DialogCovidResponseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvResponseMessage, @NonNull TextView tvResponseMessageFail) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvResponseMessage = tvResponseMessage;
    this.tvResponseMessageFail = tvResponseMessageFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCovidResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCovidResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The add below runs when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_covid_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCovidResponseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Children are checked in the order btn_ok, tv_responseMessage, tv_responseMessageFail. A
      // tree missing the last two reports only tv_responseMessage.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_responseMessage;
      TextView tvResponseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseMessage == null) {
        break missingId;
      }

      id = R.id.tv_responseMessageFail;
      TextView tvResponseMessageFail = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseMessageFail == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new DialogCovidResponseBinding((LinearLayout) rootView, btnOk, tvResponseMessage,
          tvResponseMessageFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
