/*
 * Hosts a list page under a toolbar whose title comes from the launching intent. onInitView reads
 * TEXT_TITLE, closes the activity if it is missing, and for the two titles checked places a new
 * UniversityMoreFragment in the container; any other title leaves the container empty. It then
 * makes the status bar translucent and sets up a toolbar whose home button finishes the activity.
 */
package com.dorvilor.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.base.BaseActivity;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IActMoreOrDetailConstract;
import com.dorvilor.mvp.model.ActMoreOrDetailModel;
import com.dorvilor.mvp.presenter.ActMoreOrDetailPresenter;
import com.dorvilor.mvp.view.fragment.UniversityMoreFragment;

/**
 * 功能:更多的年轮到的中间整合界面
 */

public class MoreListActivity extends BaseActivity<ActMoreOrDetailModel, ActMoreOrDetailPresenter> implements IActMoreOrDetailConstract.View {
    @BindView(R.id.fl_base_container)
    public FrameLayout flBaseContainer;


    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Taken from the intent's TEXT_TITLE extra and reused as the toolbar text.
     */
    public String title;
    private String TAG = "MoreListActivity:";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With a null intent, finish() does not return from this method, so status-bar and toolbar
        // setup still run with a null title, which initToolbar skips.
        if (intent != null) {
            title = getIntent().getStringExtra(IntentConstant.TEXT_TITLE);
            // A missing title shows a toast, finishes, and returns before any fragment or toolbar
            // setup.
            if (title == null) {
                ToastUtil.showShort("获取数据失败");
                finish();
                return;
            }
            // Only these two title constants load the list fragment; the comparison is an exact
            // string match.
            if (title.equals(IntentConstant.TEXT_TITLE_WONDERFUL_COURSE) || title.equals(IntentConstant.TEXT_TITLE_TEXTBOOK)) {
                getFragmentMore();
            }
        } else {
            finish();
        }


        //设置沉浸式
        initStatusBar();
        //初始化工具栏
        initToolbar(title);
    }


    @Override
    protected void onEvent() {

    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void showErrorWithStatus(String result) {

    }

    //设置沉浸式管理
    private void initStatusBar() {
        //1，需要标准API版本KITKAT以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent-status flag is ORed into the existing window flags so that other
            // flags are kept; this runs only on KitKat and above.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    localLayoutParams.flags);
        }

    }

    /**
     * 初始化工具栏
     *
     * @param title 标题内容
     */
    private void initToolbar(String title) {

        if (toolbar != null) {
            // The built-in toolbar title is cleared, so the visible title comes only from the
            // toolbarTitle text view.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // Enabling home-as-up shows the back arrow, whose click is handled in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        if (title != null) toolbarTitle.setText(title);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home arrow closes the activity; other items fall through to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 为布局中得fragment赋内容（UniversityMoreFragment）
     */
    public void getFragmentMore() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whatever is in the container, so repeated calls do not stack
        // fragments; commit schedules the change rather than running it at once.
        ft.replace(R.id.fl_base_container, new UniversityMoreFragment());
        ft.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, so the annotated fields are set only from this
        // point on.
        ButterKnife.bind(this);
    }
}
