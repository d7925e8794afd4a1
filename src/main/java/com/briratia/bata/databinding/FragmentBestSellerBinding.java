/*
 * Binds the fragment_best_seller layout, a FrameLayout root holding one RecyclerView, to a holder
 * with a single typed field. Both inflate overloads end in bind, which either finds the list by id
 * and wraps it, or throws naming that id.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentBestSellerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBestSeller;

  private FragmentBestSellerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewBestSeller) {
    this.rootView = rootView;
    this.recyclerViewBestSeller = recyclerViewBestSeller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but attaches separately, so the returned
    // view is the layout root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestSellerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_best_seller;
      RecyclerView recyclerViewBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBestSeller == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout. Anything else throws
      // ClassCastException instead of the missing-view error.
      return new FragmentBestSellerBinding((FrameLayout) rootView, recyclerViewBestSeller);
    }
    // Reached only through the break, so id here is always R.id.recycler_view_best_seller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
