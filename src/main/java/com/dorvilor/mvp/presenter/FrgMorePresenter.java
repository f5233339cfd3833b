/*
 * Loads a course list for a list view through mModel and hands it to showListView. On error the
 * view gets the message through showErrorWithStatus and then an empty list. The observer shows
 * progress on mContext and is passed to addSubscribe after subscribing.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.contract.IFrgMoreConstract;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.dorvilor.mvp.model.respository.validate.UniversityMoreListInfor;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FrgMorePresenter extends IFrgMoreConstract.Presenter {


    @Override
    public void getDataFromRemote(UniversityMoreListInfor listInfor) {
        DisposableObserver<UniversityMoreVideoOrBookBean> disposableObserver = new ProgressDisposableObserver<UniversityMoreVideoOrBookBean>(mContext) {
            @Override
            public void _onNext(UniversityMoreVideoOrBookBean value) {
                LogUtils.d(TAG + "checkValitationCodeInfo_onNext");
                // When the response or its data part is null, the view is not updated. A null
                // course list inside the data is passed on as it is.
                if(value!=null&&value.getData()!=null) {
                    List<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean> listCourse = value.getData().getListCourse();
                    getView().showListView(listCourse);
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                LogUtils.d(TAG + "checkValitationCodeInfo onError" + throwable.toString());
                ToastUtil.showShort(mContext, throwable.getMessage());
                getView().showErrorWithStatus(throwable.getMessage());
                // A new empty list goes to the view after the error, so this path always ends with
                // showListView being called.
                List<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean> listCourse = new ArrayList<>();
                getView().showListView(listCourse);
            }
        };
        mModel.getDataFromRemote(listInfor).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }

}
