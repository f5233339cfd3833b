/*
 * Holds the View, Model and Context for one page, together with the RxJava subscriptions the page
 * started. create reads the owner's generic superclass and instantiates the Presenter (second type
 * argument) and the Model (first) through their no-argument constructors, then injects Context,
 * View and Model. detachView disposes every registered subscription and drops the View.
 */
package com.dorvilor.mvp.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View、Model 和 Context（由 BaseActivity / BaseFragment 注入）；
 * 通过 addSubscribe 登记的订阅在 detachView 时全部取消。
 */
public abstract class BasePresenter<V, M> implements Presenter<V, M> {

    protected final String TAG = getClass().getSimpleName() + ":";

    protected Context mContext;

    protected M mModel;

    private V mView;

    private CompositeDisposable mCompositeDisposable;

    /**
     * 按 owner（BaseActivity / BaseFragment 的子类）的类型参数 <M, P> 创建 Model 和 Presenter，并注入 Context 和 View
     */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(Object owner, Context context, Object view) {
        // Works only when the owner's direct superclass is parameterized, e.g. class X extends
        // BaseActivity<XModel, XPresenter>. types[0] is then XModel and types[1] is XPresenter.
        Type[] types = ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            P presenter = ((Class<P>) types[1]).newInstance();
            presenter.mContext = context;
            presenter.attachView(view);
            presenter.attachModel(((Class<?>) types[0]).newInstance());
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            // A missing or inaccessible no-argument constructor ends up here and is rethrown
            // unchecked, so page creation fails at once.
            throw new IllegalStateException("cannot create model/presenter of " + owner.getClass().getName(), e);
        }
    }

    @Override
    public void attachView(V moduleView) {
        this.mView = moduleView;
    }

    @Override
    public void detachView() {
        if (mCompositeDisposable != null) {
            // clear() disposes the registered subscriptions but keeps the container usable, so
            // addSubscribe still works afterwards.
            mCompositeDisposable.clear();
        }
        this.mView = null;
    }

    @Override
    public void attachModel(M model) {
        this.mModel = model;
    }

    @Override
    public void detachModel() {
        this.mModel = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * 登记订阅，页面销毁时取消
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
