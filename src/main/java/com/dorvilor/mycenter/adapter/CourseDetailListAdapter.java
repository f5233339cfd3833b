/*
 * Shows the images of a course's detail page, one image address string per item_course_detial_list
 * row.
 */
package com.dorvilor.mycenter.adapter;

import android.support.annotation.Nullable;

import com.dorvilor.R;
import com.dorvilor.common.http.ApiService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程详情图片列表
 */
public class CourseDetailListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CourseDetailListAdapter(@Nullable List<String> data) {
        super(R.layout.item_course_detial_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item string goes to ApiService.downLoadImage as the image address, with the row's
        // view as the target and banner_jiazai for both drawable arguments.
        ApiService.downLoadImage(item, helper.getView(R.id.tv_item_course_detail_pic), R.drawable.banner_jiazai, R.drawable.banner_jiazai);
    }


}
