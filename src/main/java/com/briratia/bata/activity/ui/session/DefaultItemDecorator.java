/*
 * Supplies RecyclerView with item offsets: RecyclerView asks getItemOffsets for each child during
 * layout and reserves the returned insets around it.
 */
package com.briratia.bata.activity.ui.session;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given spacing, in pixels, on every side of each item.
 */
public class DefaultItemDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public DefaultItemDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The insets of neighbours add up, so 8 px of spacing leaves a 16 px gap between two items
        // but only 8 px at the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
