/*
 * Binds the best-seller item layout, whose root is a LinearLayout, to two buttons (add to cart and
 * buy now) and eight TextViews. The TextViews form value and header pairs for article name,
 * number, price and size. inflate creates the tree from R.layout.layout_best_seller and passes it
 * to bind. bind looks up all ten children by id in a fixed order and returns a binding only if
 * every one is found. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class LayoutBestSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddToCartBestSeller;

  @NonNull
  public final Button btnBuyNowBestSeller;

  @NonNull
  public final TextView txtArticleNameBestSeller;

  @NonNull
  public final TextView txtArticleNameBestSellerHeader;

  @NonNull
  public final TextView txtArticleNoBestSeller;

  @NonNull
  public final TextView txtArticleNoBestSellerHeader;

  @NonNull
  public final TextView txtArticlePriceBestSeller;

  @NonNull
  public final TextView txtArticlePriceBestSellerHeader;

  @NonNull
  public final TextView txtArticleSizeBestSeller;

  @NonNull
  public final TextView txtArticleSizeBestSellerHeader;

  /**
   * The constructor is private and reached only from bind once all ten lookups have succeeded, so
   * every public field holds a view and none is null.
   */
  private LayoutBestSellerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddToCartBestSeller, @NonNull Button btnBuyNowBestSeller,
      @NonNull TextView txtArticleNameBestSeller, @NonNull TextView txtArticleNameBestSellerHeader,
      @NonNull TextView txtArticleNoBestSeller, @NonNull TextView txtArticleNoBestSellerHeader,
      @NonNull TextView txtArticlePriceBestSeller,
      @NonNull TextView txtArticlePriceBestSellerHeader, @NonNull TextView txtArticleSizeBestSeller,
      @NonNull TextView txtArticleSizeBestSellerHeader) {
    this.rootView = rootView;
    this.btnAddToCartBestSeller = btnAddToCartBestSeller;
    this.btnBuyNowBestSeller = btnBuyNowBestSeller;
    this.txtArticleNameBestSeller = txtArticleNameBestSeller;
    this.txtArticleNameBestSellerHeader = txtArticleNameBestSellerHeader;
    this.txtArticleNoBestSeller = txtArticleNoBestSeller;
    this.txtArticleNoBestSellerHeader = txtArticleNoBestSellerHeader;
    this.txtArticlePriceBestSeller = txtArticlePriceBestSeller;
    this.txtArticlePriceBestSellerHeader = txtArticlePriceBestSellerHeader;
    this.txtArticleSizeBestSeller = txtArticleSizeBestSeller;
    this.txtArticleSizeBestSellerHeader = txtArticleSizeBestSellerHeader;
  }

  /**
   * Hands back the LinearLayout root unchanged; its type is narrowed from the ViewBinding
   * interface's View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent is used only for layout params,
    // and the explicit addView below runs only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestSellerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The two buttons are checked before any text, and each value before its header. If the
    // add-to-cart button and a price view were both missing, the button's id would be reported
    // because it is checked first.
    missingId: {
      id = R.id.btn_add_to_cart_best_seller;
      Button btnAddToCartBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartBestSeller == null) {
        break missingId;
      }

      id = R.id.btn_buy_now_best_seller;
      Button btnBuyNowBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNowBestSeller == null) {
        break missingId;
      }

      id = R.id.txt_article_name_best_seller;
      TextView txtArticleNameBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNameBestSeller == null) {
        break missingId;
      }

      id = R.id.txt_article_name_best_seller_header;
      TextView txtArticleNameBestSellerHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNameBestSellerHeader == null) {
        break missingId;
      }

      id = R.id.txt_article_no_best_seller;
      TextView txtArticleNoBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNoBestSeller == null) {
        break missingId;
      }

      id = R.id.txt_article_no_best_seller_header;
      TextView txtArticleNoBestSellerHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleNoBestSellerHeader == null) {
        break missingId;
      }

      // The price views are resolved like the others; this binding gives no formatting or numeric
      // handling, so callers set whatever text they need.
      id = R.id.txt_article_price_best_seller;
      TextView txtArticlePriceBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePriceBestSeller == null) {
        break missingId;
      }

      id = R.id.txt_article_price_best_seller_header;
      TextView txtArticlePriceBestSellerHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePriceBestSellerHeader == null) {
        break missingId;
      }

      id = R.id.txt_article_size_best_seller;
      TextView txtArticleSizeBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSizeBestSeller == null) {
        break missingId;
      }

      id = R.id.txt_article_size_best_seller_header;
      TextView txtArticleSizeBestSellerHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSizeBestSellerHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutBestSellerBinding((LinearLayout) rootView, btnAddToCartBestSeller,
          btnBuyNowBestSeller, txtArticleNameBestSeller, txtArticleNameBestSellerHeader,
          txtArticleNoBestSeller, txtArticleNoBestSellerHeader, txtArticlePriceBestSeller,
          txtArticlePriceBestSellerHeader, txtArticleSizeBestSeller,
          txtArticleSizeBestSellerHeader);
    }
    // For example, a missing buy-now button is reported as
    // "com.briratia.bata:id/btn_buy_now_best_seller".
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix joined with the resource name resolved above, for any
    // of the ten ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
