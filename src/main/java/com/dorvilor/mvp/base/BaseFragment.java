/*
 * Base Fragment for the MVP pages. onCreateView inflates the layout, binds views and builds the
 * Presenter, and onViewCreated then runs onInitView and onEvent. lazyFetchData runs once per view
 * lifetime, triggered by whichever of onViewCreated or setUserVisibleHint finds the view ready and
 * the fragment visible. onDestroyView resets both flags, detaches the Presenter and unbinds the
 * views.
 */
package com.dorvilor.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;


/**
 * MVP 的 Fragment 基类：按类型参数创建 Model 和 Presenter 并关联，
 * 加载布局、绑定 ButterKnife 后调用 onInitView、onEvent；
 * 第一次对用户可见时调用 lazyFetchData。
 */
public abstract class BaseFragment<M extends BaseModel, P extends BasePresenter> extends Fragment {

    protected Context mContext;

    protected P mPresenter;

    private Unbinder mUnbinder;

    /**
     * 视图是否已初始化、懒加载是否已执行
     */
    private boolean isPrepared;
    private boolean isFetched;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        return rootView;
    }

    private void initPresenter() {
        // getActivity() supplies the Context, so the Presenter's Context is the host Activity
        // rather than the Fragment.
        mPresenter = BasePresenter.create(this, getActivity(), getViewImp());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState);
        onEvent();
        // Set only after onInitView and onEvent, so a visibility change arriving earlier cannot
        // start lazyFetchData on views that are not initialized yet.
        isPrepared = true;
        lazyFetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. In that case isPrepared holds the fetch back
        // until onViewCreated calls lazyFetchIfVisible again.
        lazyFetchIfVisible();
    }

    private void lazyFetchIfVisible() {
        if (isPrepared && !isFetched && getUserVisibleHint()) {
            // Set before lazyFetchData runs, so a visibility change during the fetch does not
            // start a second one.
            isFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are cleared so that a recreated view fetches its data again the next time it is
        // visible.
        isPrepared = false;
        isFetched = false;
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachModel();
        }
        mUnbinder.unbind();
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
    protected abstract BaseView getViewImp();

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void lazyFetchData();
}
