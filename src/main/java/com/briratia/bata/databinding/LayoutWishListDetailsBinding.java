/*
 * Wraps one inflated layout whose root is a FrameLayout and keeps direct references to its eight
 * TextViews, so callers need no repeated findViewById calls. Both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere. bind looks up each child by ID in a fixed order
 * and only then calls the private constructor. A missing child stops binding with a
 * NullPointerException naming that child, so any binding that is returned has every field set.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutWishListDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * builds an instance only after every lookup has succeeded.
   */
  @NonNull
  public final TextView txtWishListArticleName;

  @NonNull
  public final TextView txtWishListArticleNameHeader;

  @NonNull
  public final TextView txtWishListArticleNo;

  @NonNull
  public final TextView txtWishListArticleNoHeader;

  @NonNull
  public final TextView txtWishListArticlePrice;

  @NonNull
  public final TextView txtWishListArticlePriceHeader;

  @NonNull
  public final TextView txtWishListArticleSize;

  @NonNull
  public final TextView txtWishListArticleSizeHeader;

  /**
   * Private, so an instance can only come from bind with views that were already checked.
   */
  private LayoutWishListDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtWishListArticleName, @NonNull TextView txtWishListArticleNameHeader,
      @NonNull TextView txtWishListArticleNo, @NonNull TextView txtWishListArticleNoHeader,
      @NonNull TextView txtWishListArticlePrice, @NonNull TextView txtWishListArticlePriceHeader,
      @NonNull TextView txtWishListArticleSize, @NonNull TextView txtWishListArticleSizeHeader) {
    this.rootView = rootView;
    this.txtWishListArticleName = txtWishListArticleName;
    this.txtWishListArticleNameHeader = txtWishListArticleNameHeader;
    this.txtWishListArticleNo = txtWishListArticleNo;
    this.txtWishListArticleNoHeader = txtWishListArticleNoHeader;
    this.txtWishListArticlePrice = txtWishListArticlePrice;
    this.txtWishListArticlePriceHeader = txtWishListArticlePriceHeader;
    this.txtWishListArticleSize = txtWishListArticleSize;
    this.txtWishListArticleSizeHeader = txtWishListArticleSizeHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater drops the root's layout_ attributes; use the
    // three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because LayoutInflater would then return
    // the parent instead of the new root; the parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.layout_wish_list_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWishListDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if the first four lookups succeed but the price view is missing, id still holds
    // R.id.txt_wish_list_article_price at the break, and the message ends with that resource's
    // name.
    missingId: {
      id = R.id.txt_wish_list_article_name;
      TextView txtWishListArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleName == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_name_header;
      TextView txtWishListArticleNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_no;
      TextView txtWishListArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleNo == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_no_header;
      TextView txtWishListArticleNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleNoHeader == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_price;
      TextView txtWishListArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticlePrice == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_price_header;
      TextView txtWishListArticlePriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticlePriceHeader == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_size;
      TextView txtWishListArticleSize = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleSize == null) {
        break missingId;
      }

      id = R.id.txt_wish_list_article_size_header;
      TextView txtWishListArticleSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtWishListArticleSizeHeader == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutWishListDetailsBinding((FrameLayout) rootView, txtWishListArticleName,
          txtWishListArticleNameHeader, txtWishListArticleNo, txtWishListArticleNoHeader,
          txtWishListArticlePrice, txtWishListArticlePriceHeader, txtWishListArticleSize,
          txtWishListArticleSizeHeader);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
