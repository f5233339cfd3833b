/*
 * Lists the user's video courses in item_video_course_list rows, each with its title, the total
 * count after 总共：, and a cover image loaded from getPicUrl.
 */
package com.dorvilor.mycenter.adapter;

import android.widget.ImageView;

import com.dorvilor.R;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.MyVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 视频课程列表
 */
public class VideoCourseListAdapter extends BaseQuickAdapter<MyVideoBean.DataBean.VideoListBean, BaseViewHolder> {
    public VideoCourseListAdapter() {
        super(R.layout.item_video_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean.DataBean.VideoListBean item) {
        helper.setText(R.id.tv_item_video_course_title, item.getCourseName());
        helper.setText(R.id.tv_item_video_course_total_course, "总共：" + item.getQuantity());
        // The cast throws ClassCastException if the view with this id is not an ImageView.
        ApiService.downLoadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.iv_item_video_course_image));
    }
}
