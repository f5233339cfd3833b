/*
 * Gives the personal-center fragments a fixed lifecycle: onCreateView inflates the layout from
 * initLayoutResID and binds ButterKnife, onViewCreated then calls initView, initData and
 * initEvent, and onDestroyView releases the binding. Subclasses supply only the layout id and
 * whichever hooks they need.
 */
package com.dorvilor.mycenter.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 个人中心 fragment 的基类：加载布局、绑定 ButterKnife，视图建好后依次调用 initView、initData、initEvent。
 */
public abstract class BaseFragment2 extends Fragment {

    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored again on every view creation, so it reflects the activity attached at that
        // moment.
        mActivity = getActivity();
        View rootView = inflater.inflate(initLayoutResID(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView, so the hooks always see a fully created, bound
        // view.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, so code running after the view is
        // destroyed must not touch them.
        mUnbinder.unbind();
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
