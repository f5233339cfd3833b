/*
 * Adds the same pixel margin on all four sides of every item. Because neighboring items each add
 * their own margin, the gap between two items is twice the edge gap: a space of 8 gives 16 pixels
 * between items and 8 at the outer edges.
 */
package com.dorvilor.mycenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 每个条目四周留出相同的间距（像素）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A size in pixels, not dp; callers convert it before passing it in.
     */
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
