/*
 * Holds the image view and two text views of one grid item. The generated binding class fills
 * these annotated fields from the item view and clears them again on unbind.
 */
package com.dorvilor.mvp.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;

public class CommonwealViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_commonweal)
    public ImageView ivCommonweal;

    @BindView(R.id.tv_commonweal)
    public TextView tvCommonweal;

    @BindView(R.id.tv_instruct)
    public TextView tvInstruct;

    public CommonwealViewHolder(View itemView) {
        super(itemView);
    }
}
