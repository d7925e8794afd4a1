/*
 * Holds typed references to the article-list layout's required views so callers avoid repeated
 * lookups. inflate builds the view tree from R.layout.activity_article_list and passes it to bind.
 * bind finds a recycler view, the included top layout and three text views in that order, and
 * throws if any is absent.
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

public final class ActivityArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerVeiew;

  @NonNull
  public final LayoutTopBinding topLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ActivityArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerVeiew, @NonNull LayoutTopBinding topLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.recyclerVeiew = recyclerVeiew;
    this.topLayout = topLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root itself is returned. It is then added by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.recycler_veiew;
      RecyclerView recyclerVeiew = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVeiew == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, which checks that layout's own
      // children.
      LayoutTopBinding binding_topLayout = LayoutTopBinding.bind(topLayout);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityArticleListBinding((LinearLayout) rootView, recyclerVeiew,
          binding_topLayout, tv1, tv2, tv3);
    }
    // Turns the numeric ID into its resource name, so a missing tv2 produces a message naming the
    // tv2 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
