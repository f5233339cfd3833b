/*
 * Fetches the university page data through mModel for the given request object. Code "200" hands
 * the whole response to setRemoteDate. Any other code, and any network error, goes to
 * setRemoteDateError. The observer shows progress on mContext and is registered through
 * addSubscribe.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.contract.IFrgUniversityConstract;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.model.respository.validate.UniversityInfor;

import io.reactivex.observers.DisposableObserver;

public class FrgUniversityPresenter extends IFrgUniversityConstract.Presenter {

    @Override
    public void getDataFromRemote(UniversityInfor universityInfor) {
        DisposableObserver<UniversityBean> disposableObserver = new ProgressDisposableObserver<UniversityBean>(mContext) {
            @Override
            public void _onNext(UniversityBean value) {
                LogUtils.d(TAG + "login onNext" + value.toString());

                // A null response triggers neither view callback.
                if(value!=null) {
                    if(value.getCode().equals("200")){
                        getView().setRemoteDate(value);
                    }else {
                        // The error text is the server message, a fixed label, then the code. For
                        // example, msg "fail" with code "500" gives "fail", then the label, then
                        // "500".
                        getView().setRemoteDateError(new Throwable(value.getMsg()+" 错误码："+value.getCode()));
                    }
                }
            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d(TAG + "login onError" + e.toString());
                getView().setRemoteDateError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG + "login onComplete");
            }
        };
        mModel.getDataFromRemote(universityInfor).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }
}
