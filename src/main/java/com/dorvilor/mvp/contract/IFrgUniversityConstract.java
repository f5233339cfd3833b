/*
 * Remote-load contract. The Presenter's getDataFromRemote takes UniversityInfor, the Model returns
 * an Observable of UniversityBean, and the View receives either the bean or the Throwable.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.model.respository.validate.UniversityInfor;

import io.reactivex.Observable;

public interface IFrgUniversityConstract {
    interface Model extends BaseModel {
        Observable<UniversityBean> getDataFromRemote(UniversityInfor infor);
    }

    interface View extends BaseView {
        /**
         * Gets the whole response bean, unlike the list contract, which passes only a nested list.
         */
        void setRemoteDate(UniversityBean universityBean);

        void setRemoteDateError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataFromRemote(UniversityInfor infor);
    }

}
