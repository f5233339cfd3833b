/*
 * Shows course entries from UniversityMoreVideoOrBookBean as book rows through BaseQuickAdapter,
 * which inflates item_book_list for each row and hands convert the row's bean. convert loads the
 * cover through ApiService and fills the title, the intro and a price behind the yuan sign.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.widget.ImageView;

import com.dorvilor.R;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UniversityMoreBookListAdapter extends BaseQuickAdapter<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean,BaseViewHolder> {

    public UniversityMoreBookListAdapter() {
        super(R.layout.item_book_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UniversityMoreVideoOrBookBean.DataBean.ListCourseBean item) {
        ApiService.downLoadImage(item.getPicUrl1(), (ImageView) helper.getView(R.id.iv_item_book_list_image));
        helper.setText(R.id.tv_item_book_list_title,item.getCourseName());
        helper.setText(R.id.tv_item_video_detail,item.getIntros()) ;
        // The price is joined as text, so a price of 12.5 shows as ¥12.5 and a null price shows as
        // ¥null.
        helper.setText(R.id.tv_item_book_list_price,"¥"+item.getPrice()) ;

    }
}
