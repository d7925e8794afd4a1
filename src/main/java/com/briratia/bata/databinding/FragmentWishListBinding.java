/*
 * Binds the wish-list layout: a FrameLayout root holding a RecyclerView and an empty-state
 * TextView. inflate creates the tree from R.layout.fragment_wish_list and passes it to bind. bind
 * finds both children by id and returns a binding, or throws naming the first id it could not
 * find.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentWishListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewWishlist;

  @NonNull
  public final TextView txtViewNoItemCart;

  /**
   * This constructor is private and called only from bind, after both lookups succeed, so both
   * fields are non-null.
   */
  private FragmentWishListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewWishlist, @NonNull TextView txtViewNoItemCart) {
    this.rootView = rootView;
    this.recyclerViewWishlist = recyclerViewWishlist;
    this.txtViewNoItemCart = txtViewNoItemCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the add happens afterwards and
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The recycler is checked before the text view, so if both are absent the recycler's id is the
    // one reported.
    missingId: {
      id = R.id.recycler_view_wishlist;
      RecyclerView recyclerViewWishlist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWishlist == null) {
        break missingId;
      }

      id = R.id.txt_view_no_item_cart;
      TextView txtViewNoItemCart = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoItemCart == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new FragmentWishListBinding((FrameLayout) rootView, recyclerViewWishlist,
          txtViewNoItemCart);
    }
    // For example, a missing empty-state text produces "Missing required view with ID:
    // com.briratia.bata:id/txt_view_no_item_cart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
