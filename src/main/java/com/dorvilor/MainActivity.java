/*
 * Hosts the two bottom tabs and swaps their fragments inside one container, creating each fragment
 * only when its tab is first shown. It also passes scan results and camera-permission denials to
 * the presenter. Tab selection goes through showFragment, which hides the visible fragment and
 * adds or shows the target in a single transaction. The fragments array and currentIndex are the
 * state shared across switches, so each fragment instance and its state survive tab changes. The
 * presenter reports scan outcomes back through the three show methods, and each one only shows a
 * short toast.
 */
package com.dorvilor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvilor.common.constant.ZxingConstant;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.base.BaseActivity;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IActMainConstract;
import com.dorvilor.mvp.model.ActMainModel;
import com.dorvilor.mvp.presenter.ActMainPresenter;
import com.dorvilor.mvp.view.FragmentFactory;

/**
 * 主页面：底部两个标签（0 大学，1 我的）；“大学”页工具栏里的扫一扫以本页面启动扫码，
 * 扫码结果交给 ActMainPresenter.contralZxingResult 处理。
 */
public class MainActivity extends BaseActivity<ActMainModel, ActMainPresenter> implements IActMainConstract.View {

    @BindView(R.id.tab_main)
    TabLayout tabMain;

    /**
     * 标签对应的 fragment，第一次选中时由 FragmentFactory 创建
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * -1 means nothing is shown yet, so the first showFragment call skips the hide step.
     */
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tabMain.addTab(tabMain.newTab().setText(R.string.title_univercity));
        tabMain.addTab(tabMain.newTab().setText(R.string.title_my));
        // Shows fragment 0 directly, so the first tab has content without waiting for a selection
        // event.
        showFragment(0);
    }

    @Override
    protected void onEvent() {
        tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is 0 or 1, which matches the two tabs added in onInitView and the
                // size of the fragments array.
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    /**
     * 显示第 position 个标签的 fragment，隐藏当前的
     */
    private void showFragment(int position) {
        // Reselecting the visible tab does nothing, so one transaction never hides and shows the
        // same fragment.
        if (position == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            ft.hide(fragments[currentIndex]);
        }
        // On the first visit the fragment is created and added; later visits only show the kept
        // instance. For example, 0 → 1 → 0 adds fragment 1 and hides 0, then hides 1 and shows 0.
        if (fragments[position] == null) {
            fragments[position] = FragmentFactory.createFragment(position);
            ft.add(R.id.fl_main_container, fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        ft.commit();
        // Recorded after the commit so that the next switch hides this index.
        currentIndex = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, and the presenter decides which
        // ones belong to the scanner.
        mPresenter.contralZxingResult(this, requestCode, resultCode, data);
    }

    /**
     * 相机权限被拒绝时按 REQUEST_CAMERA_PERM 交给 presenter 提示
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry is enough to forward RESULT_CANCELED with null data, the same path
        // as a cancelled scan. If every entry is granted, or grantResults is empty, nothing is
        // forwarded.
        if (requestCode == ZxingConstant.REQUEST_CAMERA_PERM) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    mPresenter.contralZxingResult(this, requestCode, RESULT_CANCELED, null);
                    return;
                }
            }
        }
    }

    @Override
    public void showSaoMaCheckSuccess(String result) {
        ToastUtil.showShort(result);
    }

    @Override
    public void showSaoMaCheckFail(Throwable e) {
        // The toast shows only the exception message, so a Throwable without a message shows an
        // empty toast.
        ToastUtil.showShort(e.getMessage());
    }

    @Override
    public void showErrorWithStatus(String s) {
        ToastUtil.showShort(s);
    }
}
