/*
 * Shows course entries from UniversityMoreVideoOrBookBean as video rows through BaseQuickAdapter,
 * which inflates item_list_video per row and calls convert with that row's bean to set the title,
 * load the cover through ApiService and show the price after a yuan sign.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.widget.ImageView;

import com.dorvilor.R;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UniversityMoreVideoListAdapter extends BaseQuickAdapter<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean, BaseViewHolder> {
    public UniversityMoreVideoListAdapter() {
        super(R.layout.item_list_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, UniversityMoreVideoOrBookBean.DataBean.ListCourseBean item) {
        helper.setText(R.id.tv_video_title,item.getCourseName()) ;
        ApiService.downLoadImage(item.getPicUrl1(), (ImageView) helper.getView(R.id.iv_video));
        // String joining means a price of 30 shows as ¥30.
        helper.setText(R.id.tv_video_money,"¥"+item.getPrice()) ;
    }
}
