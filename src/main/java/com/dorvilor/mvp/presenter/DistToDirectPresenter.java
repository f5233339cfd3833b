/*
 * Sends a "distToDirect" request for one course code, built from the cached login's phone,
 * serviceNo and loginToken. The result comes back through IShowPayData as the whole
 * DistToDeictBean or as an error. The callbacks call the listener without a null check, so
 * setIShowData has to run before distToDirect.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.DistToDeictBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import java.util.HashMap;
import java.util.Map;

public class DistToDirectPresenter {

    private  IShowPayData iShowPayData;
    private final Context mContext;

    public DistToDirectPresenter(Context context){
        mContext = context;
    }

    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }

    public void distToDirect(String courseCode) {
        // For example, courseCode "A01" becomes the data map {courseCode=A01}.
        Map data = new HashMap<>();
        data.put("courseCode",courseCode);
        distToDirect(data);
    }

    private void distToDirect(Map data) {

        // Without a cached login and its data part, nothing is sent and no callback fires.
        LoginBean userInfor  = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                PayInfor payInfor = new PayInfor("distToDirect", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                ApiService.doPostJson("https://app-service.example:9090/artisan-app/service", payInfor, DistToDeictBean.class)
                        .subscribe(new ProgressDisposableObserver<DistToDeictBean>(mContext) {

                            @Override
                            public void _onNext(DistToDeictBean value) {
                                LogUtils.d("UniversityFragment" + "login onNext" + value.toString());
                                // A null response triggers neither callback.
                                if (value != null) {
                                    // A code other than "200" goes to the error callback with the
                                    // server message.
                                    if (value.getCode().equals("200")) {
                                        iShowPayData.showRemoteDistToDirectData(value);
                                    } else {
                                        iShowPayData.showRemoteDistToDirectDataError(new Throwable(value.getMsg()));
                                    }
                                }
                            }

                            @Override
                            public void _onError(Throwable e) {
                                LogUtils.d("UniversityFragment" + "login onError" + e.toString());
                                iShowPayData.showRemoteDistToDirectDataError(e);
                            }
                        });
            }
        }
    }

    /**
     * The success callback gets the whole response. The error callback gets either the network
     * error or a Throwable that carries the server's message.
     */
    public interface IShowPayData{
        void showRemoteDistToDirectData(DistToDeictBean distToDeictBean);
        void showRemoteDistToDirectDataError(Throwable e);
    }

}
