/*
 * Sends a logout request for the cached user and reports the outcome to a view callback. logOff
 * reads the login record from MyApplication.globalCache and builds a PayInfor with the "loginOut"
 * action and the user's phone, service number and token. It posts that request through
 * ApiService.doPostJson. The observer treats reply code "200" as success and passes the whole
 * BaseBean on. Any other code becomes a Throwable carrying the server message, which goes to the
 * same error callback used for stream errors.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.BaseBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

public class LogOffPreaenter {

    private final Context mContext;

    public LogOffPreaenter(Context context) {
        this.mContext = context;
    }
    /**
     * Both outcomes of the logout arrive here: showRemotePayData gets the raw BaseBean on success,
     * and showRemotePayDataError gets both server refusals and request failures.
     */
    public interface IShowRemotData {
        void showRemotePayData(BaseBean data);
        void showRemotePayDataError(Throwable e);
    }
    private IShowRemotData iShowPayData;
    public void setIShowData(IShowRemotData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }

    /**
     * Does nothing when no user is cached or the record has no data, so no callback fires in that
     * case.
     */
    public void logOff() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        // Only the action and the credentials go into the request body; no extra data is set.
        final PayInfor loginInfor = new PayInfor("loginOut", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                BaseBean.class).subscribe(new ProgressDisposableObserver<BaseBean>(mContext) {
            @Override
            public void _onNext(BaseBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                // The code is compared as a string: "200" counts as success, while for example
                // "500" goes to the error branch with getMsg() as the Throwable's message.
                if (value != null&&value.getCode().equals("200")) {
                    iShowPayData.showRemotePayData(value);
                } else {
                    iShowPayData.showRemotePayDataError(new Throwable(value.getMsg()));

                }

            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());
                iShowPayData.showRemotePayDataError(e);
            }
        });
    }

}
