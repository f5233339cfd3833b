/*
 * Shows the withdrawal layout under the title 提现; everything else comes from BaseActivity2.
 */
package com.dorvilor.mycenter.activity;

import com.dorvilor.R;
import com.dorvilor.mycenter.base.BaseActivity2;

public class WithDrawActivity extends BaseActivity2 {
    @Override
    public int initLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("提现");
    }
}
