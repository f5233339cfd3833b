/*
 * List-loading contract. The Presenter's getDataFromRemote takes UniversityMoreListInfor, and the
 * Model returns the result as an Observable of UniversityMoreVideoOrBookBean. The View gets either
 * the nested course list or the Throwable.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.dorvilor.mvp.model.respository.validate.UniversityMoreListInfor;

import io.reactivex.Observable;

import java.util.List;

public interface IFrgMoreConstract {

    interface View extends BaseView {
        /**
         * Receives the inner ListCourseBean list rather than the whole response bean.
         */
        void showListView(List<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean> listCourse);

        void showListViewError(Throwable throwable);
    }

    interface Model extends BaseModel {
        Observable<UniversityMoreVideoOrBookBean> getDataFromRemote(UniversityMoreListInfor infor);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataFromRemote(UniversityMoreListInfor infor);
    }
}
