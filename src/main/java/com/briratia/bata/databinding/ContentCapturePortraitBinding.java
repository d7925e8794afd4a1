/*
 * Wraps the root ConstraintLayout of the content_capture_portrait layout and exposes no child
 * views. inflate builds the tree and passes it to bind, which only checks and casts the root.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briratia.bata.R;

/**
 * {@link ViewBinding} for {@code content_capture_portrait.xml}
 */
public final class ContentCapturePortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCapturePortraitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCapturePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCapturePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, because the view is added to it by
    // hand after inflation.
    View root = inflater.inflate(R.layout.content_capture_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCapturePortraitBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root, and
    // it throws before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentCapturePortraitBinding((ConstraintLayout) rootView);
  }
}
