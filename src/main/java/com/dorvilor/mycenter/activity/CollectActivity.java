/*
 * Shows the collections screen under the title 收藏, reusing the video course layout with no data or
 * events of its own.
 */
package com.dorvilor.mycenter.activity;

import com.dorvilor.R;
import com.dorvilor.mycenter.base.BaseActivity2;

public class CollectActivity extends BaseActivity2 {
    @Override
    public int initLayoutResID() {
        return R.layout.activity_video_course;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("收藏");
    }

    @Override
    public void initData() {
        super.initData();
    }
}
