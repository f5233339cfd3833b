/*
 * Base Activity for the MVP pages. onCreate builds the Presenter and Model from the subclass's
 * type arguments, then sets the layout, binds views, and calls onInitView and onEvent in that
 * order. onDestroy detaches the Presenter's View and Model, which also disposes the subscriptions
 * it registered.
 */
package com.dorvilor.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;


/**
 * MVP 的 Activity 基类：按类型参数创建 Model 和 Presenter 并关联，
 * 设置布局、绑定 ButterKnife 后调用 onInitView、onEvent；销毁时解除关联。
 */
public abstract class BaseActivity<M extends BaseModel, P extends BasePresenter> extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so mPresenter is ready by the time onInitView and onEvent
        // use it.
        initPresenter();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onInitView(savedInstanceState);
        onEvent();
    }

    private void initPresenter() {
        // The Activity is both the owner whose generic superclass names <M, P> and the Context
        // handed to the Presenter.
        mPresenter = BasePresenter.create(this, this, getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run even when onCreate failed before mPresenter was
        // assigned.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachModel();
        }
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面（视图已绑定）
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * 设置事件、加载数据
     */
    protected abstract void onEvent();

    /**
     * 交给 Presenter 的 View
     */
    protected abstract BaseView getView();
}
