/*
 * Fetches the logged-in user's ticket data and parses it into MyTicketHaveLevelBean for a view
 * callback. getTicketRemoteHaveLevel reads the cached login record and builds a MyBaseInfor with
 * the "getMyTicketList" action and the user's phone, service number and token. It posts the
 * request as JSON through ApiService. The observer passes the reply's data part to
 * showRemoteDataHaveLevel, and passes stream errors to showRemoteDataHaveLevelError.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyTicketHaveLevelBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

public class MyTicketHaveLevelPreaenter {

    private final Context mContext;

    public MyTicketHaveLevelPreaenter(Context context) {
        this.mContext = context;
    }
    /**
     * Method names carry the HaveLevel suffix, so a view can implement this interface alongside
     * the no-level one without clashes.
     */
    public interface IShowData {
        void showRemoteDataHaveLevel(MyTicketHaveLevelBean.DataBean data);
        void showRemoteDataHaveLevelError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Returns without any callback when no user is cached or the cached record has no data.
     */
    public void getTicketRemoteHaveLevel() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        // The same action is sent by MyTicketNoLevelPreaenter.getTicketRemoteNoLevel(); the two
        // differ only in the bean class the reply is parsed into.
        final MyBaseInfor loginInfor = new MyBaseInfor("getMyTicketList", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyTicketHaveLevelBean.class).subscribe(new ProgressDisposableObserver<MyTicketHaveLevelBean>(mContext) {
            @Override
            public void _onNext(MyTicketHaveLevelBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                if (value != null) {
                    // Only a null reply is skipped; a reply whose data part is null is still
                    // forwarded, so showRemoteDataHaveLevel has to accept null.
                    MyTicketHaveLevelBean.DataBean data = value.getData();
                    iShowData.showRemoteDataHaveLevel(data);
                }

            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());
                iShowData.showRemoteDataHaveLevelError(e);
            }
        });
    }

}
