/*
 * Lists course video names in item_course_video_list rows. convert sets each name, and when isBuy
 * is true or the row is at adapter position 0, it makes the row clickable and colors the text
 * #333333. For any other row, clickability and color are left untouched.
 */
package com.dorvilor.mycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.dorvilor.R;
import com.dorvilor.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程视频列表，已购买或第一项可点击
 */
public class CourseVideoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private final Context context;
    /**
     * Fixed when the adapter is built, so changing the bought state takes a new adapter.
     */
    private final boolean isBuy;

    public CourseVideoListAdapter(Context context, boolean isBuy,  @Nullable List<String> data) {
        super(R.layout.item_course_video_list, data);
        this.context = context;
        this.isBuy = isBuy;
        LogUtils.d("==isBuy:"+isBuy);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_video_name, item);
        if (isBuy) {
            helper.itemView.setClickable(true);
            helper.setTextColor(R.id.tv_video_name, Color.parseColor("#333333"));
        }
        // Position 0 is always enabled, so the first video stays clickable even when isBuy is
        // false.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setClickable(true);
            helper.setTextColor(R.id.tv_video_name, Color.parseColor("#333333"));
        }
    }
}
