/*
 * Contains an empty View and Model plus an abstract Presenter extending BasePresenter over them,
 * with no members anywhere.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;

public interface IFrgCommonwealConstract {

    interface View extends BaseView {
    }


    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
