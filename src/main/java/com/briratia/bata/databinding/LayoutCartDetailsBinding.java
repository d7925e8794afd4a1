/*
 * Gives typed, non-null access to the views of the layout_cart_details layout: one Button and
 * eight TextViews under a FrameLayout root. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child id and is the only place an instance is built. Every field is final, so
 * once built the object keeps pointing at the same views for as long as the caller holds it.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutCartDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView txtCartArticleName;

  @NonNull
  public final TextView txtCartArticleNameHeader;

  @NonNull
  public final TextView txtCartArticleNo;

  @NonNull
  public final TextView txtCartArticleNoHeader;

  @NonNull
  public final TextView txtCartArticlePrice;

  @NonNull
  public final TextView txtCartArticlePriceHeader;

  @NonNull
  public final TextView txtCartArticleSize;

  @NonNull
  public final TextView txtCartArticleSizeHeader;

  /**
   * Private so that bind is the only way to create an instance, which means each argument has
   * already been looked up and checked for null before it lands in a field.
   */
  private LayoutCartDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button btnRemove,
      @NonNull TextView txtCartArticleName, @NonNull TextView txtCartArticleNameHeader,
      @NonNull TextView txtCartArticleNo, @NonNull TextView txtCartArticleNoHeader,
      @NonNull TextView txtCartArticlePrice, @NonNull TextView txtCartArticlePriceHeader,
      @NonNull TextView txtCartArticleSize, @NonNull TextView txtCartArticleSizeHeader) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.txtCartArticleName = txtCartArticleName;
    this.txtCartArticleNameHeader = txtCartArticleNameHeader;
    this.txtCartArticleNo = txtCartArticleNo;
    this.txtCartArticleNoHeader = txtCartArticleNoHeader;
    this.txtCartArticlePrice = txtCartArticlePrice;
    this.txtCartArticlePriceHeader = txtCartArticlePriceHeader;
    this.txtCartArticleSize = txtCartArticleSize;
    this.txtCartArticleSizeHeader = txtCartArticleSizeHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params for the root, so
    // whoever adds the root to a container later must supply suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout itself rather
    // than the parent, while a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_cart_details, parent, false);
    // Attaching is done by hand here, so attachToParent may only be true when parent is non-null;
    // otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a null result leaves id naming exactly that
    // view; for example, if btnRemove is found but txt_cart_article_name is not, the exception
    // names txt_cart_article_name and the remaining seven ids are never tried.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_name;
      TextView txtCartArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleName == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_name_header;
      TextView txtCartArticleNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleNameHeader == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_no;
      TextView txtCartArticleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleNo == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_no_header;
      TextView txtCartArticleNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleNoHeader == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_price;
      TextView txtCartArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticlePrice == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_price_header;
      TextView txtCartArticlePriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticlePriceHeader == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_size;
      TextView txtCartArticleSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleSize == null) {
        break missingId;
      }

      id = R.id.txt_cart_article_size_header;
      TextView txtCartArticleSizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCartArticleSizeHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new LayoutCartDetailsBinding((FrameLayout) rootView, btnRemove, txtCartArticleName,
          txtCartArticleNameHeader, txtCartArticleNo, txtCartArticleNoHeader, txtCartArticlePrice,
          txtCartArticlePriceHeader, txtCartArticleSize, txtCartArticleSizeHeader);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message shows
    // which view was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
