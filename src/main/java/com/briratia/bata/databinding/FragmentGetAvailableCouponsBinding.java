/*
 * Binds the fragment_get_available_coupons layout, a FrameLayout root with one RecyclerView, to a
 * single-field holder. Both inflate overloads reach bind. bind finds recycler_view_coupons by id
 * or throws a NullPointerException carrying that id's resource name.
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

public final class FragmentGetAvailableCouponsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  private FragmentGetAvailableCouponsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewCoupons) {
    this.rootView = rootView;
    this.recyclerViewCoupons = recyclerViewCoupons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetAvailableCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not applied and nothing is attached. The
    // caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetAvailableCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_available_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetAvailableCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_coupons;
      // FragmentIsCustomerDetailsBinding looks up the same id constant. Each binding searches only
      // the tree passed to its own bind.
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      return new FragmentGetAvailableCouponsBinding((FrameLayout) rootView, recyclerViewCoupons);
    }
    // Reached only through the break, so id here is always R.id.recycler_view_coupons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
