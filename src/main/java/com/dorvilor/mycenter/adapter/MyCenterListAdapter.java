/*
 * Builds the personal center menu: each MyCenterListResponse gives an item_my_center_list row its
 * title from the type field and its icon from the image field, which is used as a drawable
 * resource id.
 */
package com.dorvilor.mycenter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvilor.R;
import com.dorvilor.mycenter.bean.MyCenterListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的列表
 */
public class MyCenterListAdapter extends BaseQuickAdapter<MyCenterListResponse, BaseViewHolder> {
    public MyCenterListAdapter(@Nullable List<MyCenterListResponse> data) {
        super(R.layout.item_my_center_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCenterListResponse item) {
        // Views are fetched from the holder by id and filled directly rather than through the
        // holder's setters.
        ImageView ivImage = helper.getView(R.id.iv_item_my_center_list_image);
        TextView tvTitle = helper.getView(R.id.tv_item_my_center_list_title);
        tvTitle.setText(item.type);
        ivImage.setImageResource(item.image);
    }
}
