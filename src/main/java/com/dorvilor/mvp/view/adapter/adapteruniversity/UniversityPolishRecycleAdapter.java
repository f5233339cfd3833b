/*
 * Backs a single-row RecyclerView that shows one polish course from UniversityBean.
 * onCreateViewHolder inflates item_university_polish into a PolishHolder, and onBindViewHolder
 * loads the first course's picture and attaches a click handler to the "know more" text. A tap
 * shows a toast and then either reports a load failure, when no course was bound, or passes the
 * course to intentPolish, which opens PolishCourseDetailsActivity with the course name and code.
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
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.view.activity.PolishCourseDetailsActivity;
import com.dorvilor.mvp.view.adapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Function：大学 润色
 */
public class UniversityPolishRecycleAdapter extends RecyclerView.Adapter<UniversityPolishRecycleAdapter.PolishHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Stored as passed; only the entry at the bound position is read, and the row count does not
     * depend on it.
     */
    private ArrayList<UniversityBean.DataBean.ListCourseCBean> mHomehopspot;


    public UniversityPolishRecycleAdapter(Context mContext, ArrayList<UniversityBean.DataBean.ListCourseCBean> mHomeCategory) {
        this.mContext = mContext;
        this.mHomehopspot = mHomeCategory;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PolishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params and leaves adding it to the list.
        return new PolishHolder(inflater.inflate(R.layout.item_university_polish, parent, false));
    }

    @Override
    public void onBindViewHolder(PolishHolder holder, int position) {
        // Stays null for an empty list, which the click handler later reports as a load failure.
        UniversityBean.DataBean.ListCourseCBean listCourseCBean = null;
        if (mHomehopspot.size() > 0) {
            // getItemCount is fixed at 1, so position is 0 and the first course is the one
            // displayed.
            listCourseCBean = mHomehopspot.get(position);
            ApiService.downLoadImage(listCourseCBean.getPicUrl1(), holder.ivPolish, R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
        }
        // The final copy is what lets the anonymous listener capture the bean.
        final UniversityBean.DataBean.ListCourseCBean finalListCourseCBean = listCourseCBean;
        //去往 润色详情
        holder.tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toast appears on every tap, before the null check below decides what
                // follows.
                ToastUtil.showShort(mContext, "点击了了解更多");
                if (finalListCourseCBean == null) {
                    ToastUtil.showShort( "加载失败");
                } else {
                    intentPolish(finalListCourseCBean);
                }
            }
        });

    }

    /**
     * 跳转到 润色详情
     *
     * @param finalListCourseCBean
     */
    private void intentPolish(UniversityBean.DataBean.ListCourseCBean finalListCourseCBean) {
        // The extras carry the course name as title and the course code, and setClass targets the
        // detail screen from the adapter's context.
        Intent intent = new Intent();
        intent.putExtra(IntentConstant.TEXT_TITLE, finalListCourseCBean.getCourseName());
        intent.putExtra(IntentConstant.COURSE_CODE, finalListCourseCBean.getCourseCode());
        intent.setClass(mContext, PolishCourseDetailsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One row is reported whatever the list holds; with an empty list that row shows no image
        // and its button reports a load failure.
        return 1;
    }


    public static class PolishHolder extends BaseViewHolder {
        @BindView(R.id.iv_polish)
        public ImageView ivPolish;
        @BindView(R.id.tv_know_more)
        public TextView tvKnowMore;

        public PolishHolder(View itemView) {
            super(itemView);
        }
    }
}
