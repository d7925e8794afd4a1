/*
 * Keeps typed references to the views of the layout_single_size_desc layout, so callers can read
 * and set them without looking each one up again. An instance comes either from one of the inflate
 * overloads, which inflate the layout and then hand its root to bind, or from calling bind on a
 * view tree already inflated from that layout. bind looks up all 25 required children by id in a
 * fixed order. It builds the object only when every lookup succeeds; otherwise it throws and names
 * the first id it could not find. The fields are final, so one instance stays tied to one view
 * tree.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutSingleSizeDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotification;

  @NonNull
  public final ProgressBar progressNotification;

  @NonNull
  public final TableRow row1;

  @NonNull
  public final TableRow row2;

  @NonNull
  public final TableRow row3;

  @NonNull
  public final TableRow row4;

  @NonNull
  public final TableRow row5;

  @NonNull
  public final TableRow row6;

  @NonNull
  public final TableRow row7;

  @NonNull
  public final TableRow row8;

  @NonNull
  public final TextView txtArticleNameValue;

  @NonNull
  public final TextView txtAvailableQuantityValue;

  @NonNull
  public final TextView txtEanValue;

  @NonNull
  public final TextView txtMRP;

  @NonNull
  public final TextView txtMRPValue;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMobileNoValue;

  @NonNull
  public final TextView txtShopNameValue;

  @NonNull
  public final TextView txtShopNo;

  @NonNull
  public final TextView txtShopNoValue;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtSizeValue;

  @NonNull
  public final TextView txtViewArticleName;

  @NonNull
  public final TextView txtViewAvailableQuantity;

  @NonNull
  public final TextView txtViewEANNo;

  private LayoutSingleSizeDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotification, @NonNull ProgressBar progressNotification,
      @NonNull TableRow row1, @NonNull TableRow row2, @NonNull TableRow row3,
      @NonNull TableRow row4, @NonNull TableRow row5, @NonNull TableRow row6,
      @NonNull TableRow row7, @NonNull TableRow row8, @NonNull TextView txtArticleNameValue,
      @NonNull TextView txtAvailableQuantityValue, @NonNull TextView txtEanValue,
      @NonNull TextView txtMRP, @NonNull TextView txtMRPValue, @NonNull TextView txtMobileNo,
      @NonNull TextView txtMobileNoValue, @NonNull TextView txtShopNameValue,
      @NonNull TextView txtShopNo, @NonNull TextView txtShopNoValue, @NonNull TextView txtSize,
      @NonNull TextView txtSizeValue, @NonNull TextView txtViewArticleName,
      @NonNull TextView txtViewAvailableQuantity, @NonNull TextView txtViewEANNo) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.progressNotification = progressNotification;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.txtArticleNameValue = txtArticleNameValue;
    this.txtAvailableQuantityValue = txtAvailableQuantityValue;
    this.txtEanValue = txtEanValue;
    this.txtMRP = txtMRP;
    this.txtMRPValue = txtMRPValue;
    this.txtMobileNo = txtMobileNo;
    this.txtMobileNoValue = txtMobileNoValue;
    this.txtShopNameValue = txtShopNameValue;
    this.txtShopNo = txtShopNo;
    this.txtShopNoValue = txtShopNoValue;
    this.txtSize = txtSize;
    this.txtSizeValue = txtSizeValue;
    this.txtViewArticleName = txtViewArticleName;
    this.txtViewAvailableQuantity = txtViewAvailableQuantity;
    this.txtViewEANNo = txtViewEANNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind. Add it to a parent or set it as content to
    // show the layout.
    return rootView;
  }

  @NonNull
  public static LayoutSingleSizeDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and it is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleSizeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the explicit addView below. With
    // true, inflate would return the parent, and bind would then search the parent instead of the
    // layout root. The parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.layout_single_size_desc, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleSizeDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the constructor and falls
    // through to the throw, with id still holding the view that was not found.
    missingId: {
      id = R.id.btn_notification;
      ImageButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written, so when several views are absent only the first is
      // reported. For example, with both row3 and txtSize gone, the block exits at row3 and
      // txtSize is never searched.
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.progress_notification;
      ProgressBar progressNotification = ViewBindings.findChildViewById(rootView, id);
      if (progressNotification == null) {
        break missingId;
      }

      // The eight table rows are required like every other view, so a layout variant that drops
      // any row fails here even if the caller never touches rows.
      id = R.id.row1;
      TableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      TableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      TableRow row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      TableRow row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      TableRow row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      TableRow row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      TableRow row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row8;
      TableRow row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.txtArticleNameValue;
      TextView txtArticleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNameValue == null) {
        break missingId;
      }

      id = R.id.txtAvailableQuantityValue;
      TextView txtAvailableQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableQuantityValue == null) {
        break missingId;
      }

      id = R.id.txtEanValue;
      TextView txtEanValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEanValue == null) {
        break missingId;
      }

      id = R.id.txtMRP;
      TextView txtMRP = ViewBindings.findChildViewById(rootView, id);
      if (txtMRP == null) {
        break missingId;
      }

      id = R.id.txtMRPValue;
      TextView txtMRPValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMRPValue == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtMobileNoValue;
      TextView txtMobileNoValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoValue == null) {
        break missingId;
      }

      id = R.id.txtShopNameValue;
      TextView txtShopNameValue = ViewBindings.findChildViewById(rootView, id);
      if (txtShopNameValue == null) {
        break missingId;
      }

      id = R.id.txtShopNo;
      TextView txtShopNo = ViewBindings.findChildViewById(rootView, id);
      if (txtShopNo == null) {
        break missingId;
      }

      id = R.id.txtShopNoValue;
      TextView txtShopNoValue = ViewBindings.findChildViewById(rootView, id);
      if (txtShopNoValue == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txtSizeValue;
      TextView txtSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeValue == null) {
        break missingId;
      }

      id = R.id.txtViewArticleName;
      TextView txtViewArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewArticleName == null) {
        break missingId;
      }

      id = R.id.txtViewAvailableQuantity;
      TextView txtViewAvailableQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAvailableQuantity == null) {
        break missingId;
      }

      id = R.id.txtViewEANNo;
      TextView txtViewEANNo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewEANNo == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a RelativeLayout. Any other root type
      // throws ClassCastException here, even though every child was found.
      return new LayoutSingleSizeDescBinding((RelativeLayout) rootView, btnNotification,
          progressNotification, row1, row2, row3, row4, row5, row6, row7, row8, txtArticleNameValue,
          txtAvailableQuantityValue, txtEanValue, txtMRP, txtMRPValue, txtMobileNo, txtMobileNoValue,
          txtShopNameValue, txtShopNo, txtShopNoValue, txtSize, txtSizeValue, txtViewArticleName,
          txtViewAvailableQuantity, txtViewEANNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing row3
    // gives a message ending in id/row3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
