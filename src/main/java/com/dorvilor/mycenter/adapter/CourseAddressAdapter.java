/*
 * Shows a list of city names, one item_course_address cell per string, through BaseQuickAdapter,
 * which holds the data list and calls convert for each position.
 */
package com.dorvilor.mycenter.adapter;

import android.support.annotation.Nullable;

import com.dorvilor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上课城市：每个城市名一格 item_course_address
 */
public class CourseAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseAddressAdapter(@Nullable List<String> data) {
        super(R.layout.item_course_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Writes the city name into the cell's text view; a null entry would simply be passed to
        // setText.
        helper.setText(R.id.tv_item_course_address, item);
    }
}
