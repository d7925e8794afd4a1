/*
 * Keeps typed references to the views of the layout_suggestion_list layout, whose root is a
 * CardView. The layout holds one button and eight text views, paired as a header label and a value
 * for article name, number, price and size. Both inflate overloads end in bind, which can also be
 * called on a tree inflated elsewhere. bind resolves each id in order and returns a binding only
 * when all nine are present; otherwise it throws with the name of the first absent id. Because the
 * references are final, a binding stays tied to the view tree it was built from.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutSuggestionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSuggestionListAddToCart;

  @NonNull
  public final TextView txtSuggestionListArticleName;

  @NonNull
  public final TextView txtSuggestionListArticleNameHeader;

  @NonNull
  public final TextView txtSuggestionListArticleNo;

  @NonNull
  public final TextView txtSuggestionListArticleNoHeader;

  @NonNull
  public final TextView txtSuggestionListArticlePrice;

  @NonNull
  public final TextView txtSuggestionListArticlePriceHeader;

  @NonNull
  public final TextView txtSuggestionListArticleSize;

  @NonNull
  public final TextView txtSuggestionListArticleSizeHeader;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private LayoutSuggestionListBinding(@NonNull CardView rootView,
      @NonNull Button btnSuggestionListAddToCart, @NonNull TextView txtSuggestionListArticleName,
      @NonNull TextView txtSuggestionListArticleNameHeader,
      @NonNull TextView txtSuggestionListArticleNo,
      @NonNull TextView txtSuggestionListArticleNoHeader,
      @NonNull TextView txtSuggestionListArticlePrice,
      @NonNull TextView txtSuggestionListArticlePriceHeader,
      @NonNull TextView txtSuggestionListArticleSize,
      @NonNull TextView txtSuggestionListArticleSizeHeader) {
    this.rootView = rootView;
    this.btnSuggestionListAddToCart = btnSuggestionListAddToCart;
    this.txtSuggestionListArticleName = txtSuggestionListArticleName;
    this.txtSuggestionListArticleNameHeader = txtSuggestionListArticleNameHeader;
    this.txtSuggestionListArticleNo = txtSuggestionListArticleNo;
    this.txtSuggestionListArticleNoHeader = txtSuggestionListArticleNoHeader;
    this.txtSuggestionListArticlePrice = txtSuggestionListArticlePrice;
    this.txtSuggestionListArticlePriceHeader = txtSuggestionListArticlePriceHeader;
    this.txtSuggestionListArticleSize = txtSuggestionListArticleSize;
    this.txtSuggestionListArticleSizeHeader = txtSuggestionListArticleSizeHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, inflate would return the parent, and bind would
    // then search the parent and cast it to CardView.
    View root = inflater.inflate(R.layout.layout_suggestion_list, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block to the throw below, with id holding
    // the view that was not found.
    missingId: {
      // The button is looked up first, so a layout missing both the button and any text view
      // reports the button.
      id = R.id.btn_suggestion_list_add_to_cart;
      Button btnSuggestionListAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestionListAddToCart == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_name;
      TextView txtSuggestionListArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleName == null) {
        break missingId;
      }

      // Header and value views are separate required ids. A layout that keeps the value but drops
      // its header label still fails at the header's lookup.
      id = R.id.txt_suggestion_list_article_name_header;
      TextView txtSuggestionListArticleNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_no;
      TextView txtSuggestionListArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleNo == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_no_header;
      TextView txtSuggestionListArticleNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleNoHeader == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_price;
      TextView txtSuggestionListArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticlePrice == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_price_header;
      TextView txtSuggestionListArticlePriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticlePriceHeader == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_size;
      TextView txtSuggestionListArticleSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleSize == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_list_article_size_header;
      TextView txtSuggestionListArticleSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionListArticleSizeHeader == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's outermost element to be a CardView or a subclass
      // of it; otherwise this throws ClassCastException.
      return new LayoutSuggestionListBinding((CardView) rootView, btnSuggestionListAddToCart,
          txtSuggestionListArticleName, txtSuggestionListArticleNameHeader,
          txtSuggestionListArticleNo, txtSuggestionListArticleNoHeader,
          txtSuggestionListArticlePrice, txtSuggestionListArticlePriceHeader,
          txtSuggestionListArticleSize, txtSuggestionListArticleSizeHeader);
    }
    // For example, a missing price header gives a message ending in
    // id/txt_suggestion_list_article_price_header, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
