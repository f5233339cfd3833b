/*
 * Shows the home page's video courses in a RecyclerView. Each cell is inflated from
 * item_university_video and gets the course name, price and cover image, and a tap opens
 * WonderfulCourseDetailActivity with the title and course code. The list is the caller's own
 * instance, so changes to it need a notify call on this adapter, and while it is null the grid is
 * empty.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mvp.view.adapter.holder.BaseViewHolder;

import java.util.List;

/**
 * Function：大学 视频课程（每格：封面、课程名、价格，点击进入课程详情）
 */
public class UniversityVideoRecycleAdapter extends RecyclerView.Adapter<UniversityVideoRecycleAdapter.VideoHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<UniversityBean.DataBean.ListCourseVBean> mVideos;

    public UniversityVideoRecycleAdapter(Context mContext, List<UniversityBean.DataBean.ListCourseVBean> videos) {
        this.mContext = mContext;
        this.mVideos = videos;
        // One inflater is created here and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params; the RecyclerView
        // attaches the cell itself.
        return new VideoHolder(inflater.inflate(R.layout.item_university_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Captured by the click listener below; rebinding a recycled holder replaces its listener,
        // so a tap always follows the entry at this position.
        final UniversityBean.DataBean.ListCourseVBean video = mVideos.get(position);
        holder.tvVideoName.setText(video.getCourseName());
        // The price text is the double's default form: 19.9 shows as ¥19.9 and 20 as ¥20.0.
        holder.tvVideoPrice.setText("¥" + video.getPrice());
        // The same drawable is passed in both trailing slots.
        ApiService.downLoadImage(video.getPicUrl1(), holder.ivVideo, R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去往 视频课程详情
                Intent intent = new Intent(mContext, WonderfulCourseDetailActivity.class);
                intent.putExtra(IntentConstant.TEXT_TITLE, video.getCourseName());
                intent.putExtra(IntentConstant.COURSE_CODE, video.getCourseCode());
                // Starting an activity without FLAG_ACTIVITY_NEW_TASK requires mContext to be an
                // Activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 数据还没有返回时为 null
        return mVideos == null ? 0 : mVideos.size();
    }

    /**
     * The binding class assigns these fields directly, so they must not be private.
     */
    public static class VideoHolder extends BaseViewHolder {
        /**
         * These ids must be in item_university_video; binding runs in the BaseViewHolder
         * constructor, so the fields are set before onBindViewHolder.
         */
        @BindView(R.id.iv_item_university_video)
        public ImageView ivVideo;
        @BindView(R.id.tv_item_university_video_name)
        public TextView tvVideoName;
        @BindView(R.id.tv_item_university_video_price)
        public TextView tvVideoPrice;

        public VideoHolder(View itemView) {
            super(itemView);
        }
    }
}
