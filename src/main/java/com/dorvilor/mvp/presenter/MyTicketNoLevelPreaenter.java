/*
 * Requests ticket data for the logged-in user under a chosen action and parses the reply into
 * MyTicketNoLevelBean. There are two named entry points, each fixing an action string, and both
 * delegate to the public getTicketRemoteNoLevel(String). That method reads the cached login
 * record, builds a MyBaseInfor with the action and the user's credentials, and posts it through
 * ApiService. The observer forwards the reply's data part or any error to the IShowData set
 * through setIShowData.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyTicketNoLevelBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

public class MyTicketNoLevelPreaenter {

    private final Context mContext;

    public MyTicketNoLevelPreaenter(Context context) {
        this.mContext = context;
    }
    public interface IShowData {
        void showRemoteDataNoLevel(MyTicketNoLevelBean.DataBean data);
        void showRemoteDataNoLevelError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Sends the "getMyTicketList" action.
     */
    public void getTicketRemoteNoLevel() {
        getTicketRemoteNoLevel("getMyTicketList");
    }
    /**
     * Reuses the same request path with the "upgradeIndex" action, so its reply is also parsed as
     * MyTicketNoLevelBean and reaches the same callbacks.
     */
    public void getTicketRemoteWantUpgrade() {
        getTicketRemoteNoLevel("upgradeIndex");
    }

    /**
     * Public, so callers may pass any action name; the reply is always parsed as
     * MyTicketNoLevelBean. It returns without any callback when no user is cached or the cached
     * record has no data.
     */
    public void getTicketRemoteNoLevel(String action) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        // The caller's action is the only field that varies between the entry points; no data map
        // is attached.
        final MyBaseInfor loginInfor = new MyBaseInfor(action, userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyTicketNoLevelBean.class).subscribe(new ProgressDisposableObserver<MyTicketNoLevelBean>(mContext) {
            @Override
            public void _onNext(MyTicketNoLevelBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                if (value != null) {
                    MyTicketNoLevelBean.DataBean data = value.getData();
                    // A reply with a null data part is still forwarded, so showRemoteDataNoLevel
                    // has to accept null.
                    iShowData.showRemoteDataNoLevel(data);
                }

            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());
                iShowData.showRemoteDataNoLevelError(e);
            }
        });
    }

}
