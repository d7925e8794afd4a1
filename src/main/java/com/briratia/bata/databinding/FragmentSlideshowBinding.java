/*
 * Turns the session list layout into a binding of typed views. inflate builds the tree from
 * R.layout.fragment_slideshow, and bind looks up the add button, the recycler, the search box and
 * the empty-list text by id. The FrameLayout root is stored twice: once as the root and once as
 * linearSession. If any lookup fails, bind throws a NullPointerException naming the first id that
 * was absent.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class FragmentSlideshowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddSession;

  @NonNull
  public final FrameLayout linearSession;

  @NonNull
  public final RecyclerView recyclerViewSession;

  @NonNull
  public final SearchView searchSession;

  @NonNull
  public final TextView txtViewNoSession;

  /**
   * bind is the only caller of this private constructor and passes only views it found, so no
   * field is ever null.
   */
  private FragmentSlideshowBinding(@NonNull FrameLayout rootView, @NonNull Button btnAddSession,
      @NonNull FrameLayout linearSession, @NonNull RecyclerView recyclerViewSession,
      @NonNull SearchView searchSession, @NonNull TextView txtViewNoSession) {
    this.rootView = rootView;
    this.btnAddSession = btnAddSession;
    this.linearSession = linearSession;
    this.recyclerViewSession = recyclerViewSession;
    this.searchSession = searchSession;
    this.txtViewNoSession = txtViewNoSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the add is
    // done manually; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideshowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btnAddSession;
      Button btnAddSession = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSession == null) {
        break missingId;
      }

      // linearSession is not looked up: it is the root itself, so it and getRoot() are the same
      // object. A root that is not a FrameLayout throws ClassCastException here, once the button
      // has been found and before the remaining views are checked.
      FrameLayout linearSession = (FrameLayout) rootView;

      // The checks run in a fixed order, so if the recycler and the search view were both absent,
      // only the recycler's id would be reported.
      id = R.id.recycler_view_session;
      RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSession == null) {
        break missingId;
      }

      id = R.id.searchSession;
      SearchView searchSession = ViewBindings.findChildViewById(rootView, id);
      if (searchSession == null) {
        break missingId;
      }

      id = R.id.txt_view_no_session;
      TextView txtViewNoSession = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoSession == null) {
        break missingId;
      }

      return new FragmentSlideshowBinding((FrameLayout) rootView, btnAddSession, linearSession,
          recyclerViewSession, searchSession, txtViewNoSession);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // empty-list text shows as "com.briratia.bata:id/txt_view_no_session".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
