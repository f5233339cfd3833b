/*
 * Holds course time strings for item_course_time rows, with the list taken from the constructor.
 */
package com.dorvilor.mycenter.adapter;

import android.support.annotation.Nullable;

import com.dorvilor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseTimeAdapter(@Nullable List<String> data) {
        super(R.layout.item_course_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
