/*
 * Groups an empty View and Model with an abstract Presenter that extends BasePresenter typed to
 * them; none of them declares members.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;

public interface IActCourseDetailConstract {
    interface View extends BaseView {
    }


    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
