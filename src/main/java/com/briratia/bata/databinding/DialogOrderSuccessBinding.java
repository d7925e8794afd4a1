/*
 * Holds the views of the dialog_order_success layout: a LinearLayout root with four text views.
 * inflate builds the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves the four children once, in declaration order, and stores them in final fields. It
 * throws a NullPointerException that names the first id it cannot find.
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

public final class DialogOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPleasePay;

  @NonNull
  public final TextView tvResponseMessage;

  private DialogOrderSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderNo, @NonNull TextView tvPleasePay,
      @NonNull TextView tvResponseMessage) {
    this.rootView = rootView;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvPleasePay = tvPleasePay;
    this.tvResponseMessage = tvResponseMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller gets a detached tree to add or show
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. An attachToParent of true
    // then adds the view below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If the tree lacks tv_orderNo and tv_pleasePay, the block breaks at tv_orderNo, the second
      // lookup, and the message names only that id.
      id = R.id.tv_orderAmount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_orderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pleasePay;
      TextView tvPleasePay = ViewBindings.findChildViewById(rootView, id);
      if (tvPleasePay == null) {
        break missingId;
      }

      id = R.id.tv_responseMessage;
      TextView tvResponseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseMessage == null) {
        break missingId;
      }

      // The cast is done without a check, so a root other than a LinearLayout throws
      // ClassCastException.
      return new DialogOrderSuccessBinding((LinearLayout) rootView, tvOrderAmount, tvOrderNo,
          tvPleasePay, tvResponseMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
