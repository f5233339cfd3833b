/*
 * Lists course schedule entries in item_course_schedule rows, each showing the lecture time (听课时间)
 * and address (地址) from one ListScheduleBean.
 */
package com.dorvilor.mycenter.adapter;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.ScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseCityScheduleListAdapter extends BaseQuickAdapter<ScheduleBean.DataBean.ListScheduleBean, BaseViewHolder> {


    public CourseCityScheduleListAdapter() {
        super(R.layout.item_course_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean.DataBean.ListScheduleBean item) {
        // Plain string concatenation is used, so a null time or address shows as the text "null".
        helper.setText(R.id.tv_item_schedule_list_time, "听课时间:    " + item.getCourseTime());
        helper.setText(R.id.tv_item_schedule_list_address, "地址:    " + item.getCourseAddr());
    }
}
