/*
 * Lifecycle for binding a presenter to a view V and a model M.
 */
package com.dorvilor.mvp.base;

public interface Presenter<V, M> {
    void attachView(V moduleView);//注入

    void detachView();

    void attachModel(M model);

    void detachModel();
}
