/*
 * Shows the user's courses as item_my_course rows holding only the course name; the constructor
 * passes no list, so data is supplied later through the base adapter.
 */
package com.dorvilor.mycenter.adapter;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.MyCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的课程列表
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean.DataBean.ListUserCourseBean, BaseViewHolder> {
    public MyCourseAdapter() {
        super(R.layout.item_my_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean.DataBean.ListUserCourseBean item) {
        helper.setText(R.id.tv_item_my_course_name, item.getCourseName());
    }
}
