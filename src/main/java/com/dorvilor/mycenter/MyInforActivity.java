/*
 * Profile screen that shows the cached phone number and offers two buttons: change phone, which
 * only shows a toast, and logout. Logout creates a LogOffPreaenter and registers this activity as
 * its callback. Both the success and the failure callback show a toast, open LoginActivity, call
 * MyApplication.finishActivities and finish this activity, so the user ends at the login screen
 * whatever the result.
 */
package com.dorvilor.mycenter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.BaseBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.presenter.LogOffPreaenter;
import com.dorvilor.mvp.view.activity.LoginActivity;
import com.dorvilor.mycenter.base.BaseActivity2;

/**
 * 我的个人资料界面,数据显示界面
 */

public class MyInforActivity extends BaseActivity2 implements LogOffPreaenter.IShowRemotData {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_change_phone)
    TextView btChangePhone;
    @BindView(R.id.bt_exit_logon)
    TextView btExitLogon;

    @NonNull
    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText(getResources().getString(R.string.title_my));
        toolbarTitle.setTypeface(Typeface.DEFAULT_BOLD);

        LoginBean userContact = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userContact != null) {
            LoginBean.DataBean userInforData = userContact.getData();
            if (userInforData != null) {
                // The phone line is filled only when both the cached login object and its data are
                // present.
                tvPhone.setText("手机号：  " + userInforData.getPhone());

            }
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 跟activity绑定
        ButterKnife.bind(this);

    }


    @OnClick({R.id.bt_change_phone, R.id.bt_exit_logon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change_phone:
                ToastUtil.showShort("功能开发中");
                break;
            case R.id.bt_exit_logon:
                // A new presenter is created on each tap, with this activity passed both to its
                // constructor and as its result callback.
                LogOffPreaenter logOffPreaenter = new LogOffPreaenter(this);
                logOffPreaenter.setIShowData(this);
                logOffPreaenter.logOff();
                break;
        }
    }

    @Override
    public void showRemotePayData(BaseBean baseBean) {
        //  退出登录成功，跳转到登录界面
        ToastUtil.showShort("退出登录成功");
        // LoginActivity is started before the recorded activities and this one are closed.
        startActivity(new Intent(this, LoginActivity.class));
        MyApplication.finishActivities();
        finish();
    }

    @Override
    public void showRemotePayDataError(Throwable data) {
        // The failure path matches the success path; only the toast text differs, so a failed
        // logout still returns the user to login.
        ToastUtil.showShort("退出登录失败");
        startActivity(new Intent(this, LoginActivity.class));
        MyApplication.finishActivities();
        finish();
    }
}
