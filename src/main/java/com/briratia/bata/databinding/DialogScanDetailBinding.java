/*
 * Holds the views of the dialog_scan_detail layout: a LinearLayout root with an edit text and an
 * image button. inflate builds the tree and hands it to bind, which can also wrap a tree inflated
 * elsewhere. bind looks up both children once and stores them in final fields, or throws a
 * NullPointerException naming the first missing id.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class DialogScanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etScanValue;

  @NonNull
  public final ImageButton imgScanArticleDetail;

  private DialogScanDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etScanValue,
      @NonNull ImageButton imgScanArticleDetail) {
    this.rootView = rootView;
    this.etScanValue = etScanValue;
    this.imgScanArticleDetail = imgScanArticleDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // etScanValue is checked before img_scan_article_detail, so when both are missing only
      // etScanValue is named.
      id = R.id.etScanValue;
      EditText etScanValue = ViewBindings.findChildViewById(rootView, id);
      if (etScanValue == null) {
        break missingId;
      }

      id = R.id.img_scan_article_detail;
      ImageButton imgScanArticleDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgScanArticleDetail == null) {
        break missingId;
      }

      return new DialogScanDetailBinding((LinearLayout) rootView, etScanValue, imgScanArticleDetail);
    }
    // id holds whichever lookup failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
