/*
 * Gives the personal-center activities a fixed startup order: set the layout returned by
 * initLayoutResID, bind ButterKnife, set up the toolbar, then call initView, initData and
 * initEvent, which subclasses may override. The toolbar's up button is routed to onBackPressed.
 * Layouts without a toolbar still work, with mToolbar and mTitle left null.
 */
package com.dorvilor.mycenter.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilor.R;

/**
 * 个人中心页面的基类：设置布局、绑定 ButterKnife，把布局里的 Toolbar 设为标题栏
 * （标题显示在 mTitle 中，左上角可返回），再依次调用 initView、initData、initEvent。
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected Activity mActivity;

    /**
     * 布局中 id 为 toolbar 的工具栏和 id 为 toolbar_title 的标题
     */
    protected Toolbar mToolbar;
    protected TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initLayoutResID());
        // Must come after setContentView, since binding looks up views in the content that was
        // just set.
        ButterKnife.bind(this);
        // Runs before the init hooks, so subclasses can set mTitle in initView when the layout has
        // a toolbar_title.
        initToolbar();
        initView();
        initData();
        initEvent();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        // A layout without id toolbar skips all of this, so no action bar is installed from it.
        if (mToolbar != null) {
            // 只显示 mTitle 中的标题
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            // Safe to dereference here because setSupportActionBar has just installed a toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; it behaves like the back key and the event is
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 布局 id
     */
    public abstract int initLayoutResID();

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }
}
