/*
 * Groups the view holders for the rows of the university home page: a banner slider, a section
 * title with icon and more button, and four rows that each wrap a nested RecyclerView. Every
 * holder extends BaseViewHolder, whose constructor binds the @BindView fields, so they are ready
 * as soon as a holder is constructed. The outer class only serves as a namespace, and its static
 * nested classes can be created without an instance of it.
 */
package com.dorvilor.mvp.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.slider.library.SliderLayout;
import com.dorvilor.R;

/**
 * 大学首页各行的 ViewHolder
 */
public class UniversityViewHolder {

    /**
     * 轮播
     */
    public static class HeadBannerHolder extends BaseViewHolder {
        @BindView(R.id.sl_university_banner)
        public SliderLayout slUniversityBanner;

        public HeadBannerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 栏目标题：图标、标题、更多
     */
    public static class ItemTitleHolder extends BaseViewHolder {
        @BindView(R.id.iv_university_title)
        public ImageView ivTitle;
        @BindView(R.id.tv_university_title)
        public TextView tvTitle;
        @BindView(R.id.iv_university_more)
        public ImageView ivMore;

        public ItemTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 视频课程
     */
    public static class HeadVideoHolder extends BaseViewHolder {
        /**
         * All four list rows look up the same id rv_base, so each row layout needs its own
         * RecyclerView with that id, and binding searches only within that row's itemView.
         */
        @BindView(R.id.rv_base)
        public RecyclerView rvBase;

        public HeadVideoHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 教材
     */
    public static class HeadBookHolder extends BaseViewHolder {
        @BindView(R.id.rv_base)
        public RecyclerView rvBase;

        public HeadBookHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 推荐
     */
    public static class HeadRecommendHolder extends BaseViewHolder {
        @BindView(R.id.rv_base)
        public RecyclerView rvBase;

        public HeadRecommendHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 润色（最后一行）
     */
    public static class PolishHolder extends BaseViewHolder {
        @BindView(R.id.rv_base)
        public RecyclerView rvBase;

        public PolishHolder(View itemView) {
            super(itemView);
        }
    }
}
