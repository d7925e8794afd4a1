/*
 * Binds the fragment_article_detail layout to thirteen typed views held beside its FrameLayout
 * root: two Buttons, a LinearLayout, a BottomSheetLayout, eight TextViews and a plain View. Both
 * inflate overloads funnel into bind. bind looks up every view by id in declaration order and
 * stops at the first miss, throwing with that id's resource name. The finished holder keeps only
 * final references, so each instance reflects exactly one inflated tree.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final Button btnBestSeller;

  /**
   * The field named root is a LinearLayout found by R.id.root inside the tree. It is separate from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BottomSheetLayout suggestionBottomSheet;

  @NonNull
  public final TextView txtArticleName;

  @NonNull
  public final TextView txtArticleNameHeader;

  @NonNull
  public final TextView txtArticleNo;

  @NonNull
  public final TextView txtArticleNoHeader;

  @NonNull
  public final TextView txtArticlePrice;

  @NonNull
  public final TextView txtArticlePriceHeader;

  @NonNull
  public final TextView txtArticleSize;

  @NonNull
  public final TextView txtArticleSizeHeader;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentArticleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddToCart, @NonNull Button btnBestSeller, @NonNull LinearLayout root,
      @NonNull BottomSheetLayout suggestionBottomSheet, @NonNull TextView txtArticleName,
      @NonNull TextView txtArticleNameHeader, @NonNull TextView txtArticleNo,
      @NonNull TextView txtArticleNoHeader, @NonNull TextView txtArticlePrice,
      @NonNull TextView txtArticlePriceHeader, @NonNull TextView txtArticleSize,
      @NonNull TextView txtArticleSizeHeader, @NonNull View view1) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnBestSeller = btnBestSeller;
    this.root = root;
    this.suggestionBottomSheet = suggestionBottomSheet;
    this.txtArticleName = txtArticleName;
    this.txtArticleNameHeader = txtArticleNameHeader;
    this.txtArticleNo = txtArticleNo;
    this.txtArticleNoHeader = txtArticleNoHeader;
    this.txtArticlePrice = txtArticlePrice;
    this.txtArticlePriceHeader = txtArticlePriceHeader;
    this.txtArticleSize = txtArticleSize;
    this.txtArticleSizeHeader = txtArticleSizeHeader;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied and nothing is
    // attached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view rather than
    // parent. Attaching, when asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_best_seller;
      Button btnBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnBestSeller == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so an outer
      // view carrying this id would not satisfy the lookup.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.suggestion_bottomSheet;
      // The generic result is cast to the declared type at this assignment, so a view of the wrong
      // class surfaces as ClassCastException here rather than as the missing-view error.
      BottomSheetLayout suggestionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBottomSheet == null) {
        break missingId;
      }

      id = R.id.txt_article_name;
      TextView txtArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleName == null) {
        break missingId;
      }

      id = R.id.txt_article_name_header;
      TextView txtArticleNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_article_no;
      TextView txtArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNo == null) {
        break missingId;
      }

      id = R.id.txt_article_no_header;
      TextView txtArticleNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNoHeader == null) {
        break missingId;
      }

      id = R.id.txt_article_price;
      TextView txtArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePrice == null) {
        break missingId;
      }

      id = R.id.txt_article_price_header;
      TextView txtArticlePriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePriceHeader == null) {
        break missingId;
      }

      id = R.id.txt_article_size;
      TextView txtArticleSize = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSize == null) {
        break missingId;
      }

      id = R.id.txt_article_size_header;
      TextView txtArticleSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSizeHeader == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Arguments match the constructor positionally. Eight share the TextView type, so the
      // compiler cannot catch a swap among them. The rootView cast requires a FrameLayout.
      return new FragmentArticleDetailBinding((FrameLayout) rootView, btnAddToCart, btnBestSeller,
          root, suggestionBottomSheet, txtArticleName, txtArticleNameHeader, txtArticleNo,
          txtArticleNoHeader, txtArticlePrice, txtArticlePriceHeader, txtArticleSize,
          txtArticleSizeHeader, view1);
    }
    // Example: if only txt_article_price_header is missing, the nine lookups before it succeed. id
    // holds R.id.txt_article_price_header when the break runs, and the NullPointerException
    // message names it. The last three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
