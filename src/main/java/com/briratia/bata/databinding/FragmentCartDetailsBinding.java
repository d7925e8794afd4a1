/*
 * Binds the fragment_cart_details layout: a Button, a RecyclerView and a TextView under a
 * FrameLayout root. Inflating and binding directly both pass through bind. bind resolves the three
 * ids in order and throws at the first one absent, naming it by resource name. The fields are
 * final, so a holder is tied to one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentCartDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final RecyclerView recyclerViewCart;

  @NonNull
  public final TextView txtViewNoItemCart;

  private FragmentCartDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button btnProceed,
      @NonNull RecyclerView recyclerViewCart, @NonNull TextView txtViewNoItemCart) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.recyclerViewCart = recyclerViewCart;
    this.txtViewNoItemCart = txtViewNoItemCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the return value as the inflated root, which
    // bind expects. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.recycler_view_cart;
      RecyclerView recyclerViewCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCart == null) {
        break missingId;
      }

      id = R.id.txt_view_no_item_cart;
      TextView txtViewNoItemCart = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoItemCart == null) {
        break missingId;
      }

      // The cast of rootView requires a FrameLayout root, or ClassCastException is thrown.
      return new FragmentCartDetailsBinding((FrameLayout) rootView, btnProceed, recyclerViewCart,
          txtViewNoItemCart);
    }
    // Example: btnProceed and recycler_view_cart are present but txt_view_no_item_cart is absent.
    // id ends as R.id.txt_view_no_item_cart, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
