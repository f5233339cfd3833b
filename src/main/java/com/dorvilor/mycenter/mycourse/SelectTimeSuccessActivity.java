/*
 * Confirmation screen shown after a time is picked: it sets the shared title and closes itself
 * when the OK button is pressed. The generated binding fills the four annotated view fields, but
 * this class writes no text into them.
 */
package com.dorvilor.mycenter.mycourse;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.mycenter.base.BaseActivity2;

/**
 *选择时间成功的课程
 */
public class SelectTimeSuccessActivity extends BaseActivity2 {


    @BindView(R.id.tv_activity_select_course_time_title)
    TextView tvTitle;
    @BindView(R.id.tv_activity_select_course_time_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_select_course_time_address)
    TextView tvAddress;
    @BindView(R.id.btn_activity_select_course_time_ok)
    Button btnOk;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_select_time_success;
    }

    @Override
    public void initData() {
        super.initData();

        mTitle.setText("课程名称");
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @OnClick(R.id.btn_activity_select_course_time_ok)
    public void onViewClicked() {
        // Removes this screen, returning to whatever activity sits beneath it in the back stack.
        finish();
    }
}
