/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served on Maven Central):
 * written from this app's callers; only the members they use.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * 侧滑删除的回调，见 BaseItemDraggableAdapter.setOnItemSwipeListener
 */
public interface OnItemSwipeListener {

    /** 开始侧滑 */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** 侧滑结束（松手），无论是否滑出 */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** 行已滑出，随后从数据中删除 */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /** 侧滑过程中；canvas 已裁剪到行滑开后露出的区域 */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
