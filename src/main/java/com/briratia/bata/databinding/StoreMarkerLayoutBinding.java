/*
 * Binds a layout whose LinearLayout root is also exposed as a container field, with one ImageView
 * and one TextView found by ID. inflate builds the hierarchy and hands it to bind. bind casts the
 * root first, then looks up the image and the text in that order, and throws a
 * NullPointerException naming the first missing child.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;

public final class StoreMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root object itself, not to a separate child, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final LinearLayout layoutStoreMarker;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView markerText;

  private StoreMarkerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStoreMarker, @NonNull ImageView markerImage,
      @NonNull TextView markerText) {
    this.rootView = rootView;
    this.layoutStoreMarker = layoutStoreMarker;
    this.markerImage = markerImage;
    this.markerText = markerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the root and not the parent, which
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.store_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMarkerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist.
      LinearLayout layoutStoreMarker = (LinearLayout) rootView;

      // The image is checked before the text; if both are missing, the message names marker_image.
      id = R.id.marker_image;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.marker_text;
      TextView markerText = ViewBindings.findChildViewById(rootView, id);
      if (markerText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public container.
      return new StoreMarkerLayoutBinding((LinearLayout) rootView, layoutStoreMarker, markerImage,
          markerText);
    }
    // Reached only through a break, so id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
