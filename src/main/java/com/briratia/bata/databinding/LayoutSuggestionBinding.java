/*
 * Keeps typed references to the two required children of the layout_suggestion layout, a
 * RecyclerView and a TextView. The root of that layout is a LinearLayout. An inflate overload
 * inflates the layout and passes its root to bind, or a caller can call bind on a tree already
 * inflated. bind builds the object only if both ids resolve; otherwise it throws and names the
 * missing one.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class LayoutSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSuggestion;

  @NonNull
  public final TextView tvArticle;

  private LayoutSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSuggestion, @NonNull TextView tvArticle) {
    this.rootView = rootView;
    this.recyclerViewSuggestion = recyclerViewSuggestion;
    this.tvArticle = tvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout's own root rather than the parent.
    // Attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view_suggestion;
      RecyclerView recyclerViewSuggestion = ViewBindings.findChildViewById(rootView, id);
      // If the RecyclerView is absent, the block exits before tv_article is searched, so the
      // message names recycler_view_suggestion even if both are gone.
      if (recyclerViewSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutSuggestionBinding((LinearLayout) rootView, recyclerViewSuggestion,
          tvArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
