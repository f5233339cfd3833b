/*
 * Refreshes the logged-in user's profile from the server and spreads the result three ways.
 * getWalletRemote reads the cached login record and posts a MyBaseInfor with the "getUserInfo"
 * action through ApiService. On reply the data goes to an optional IShowData callback and is
 * merged into the cached LoginBean. It is then broadcast locally under "updatePersnalInfor". The
 * shared cache entry "userInfor" is both the source of the request credentials and the target of
 * the merge, so later requests from any presenter use the refreshed token and service number.
 * Request errors are only logged.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyWalletBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

public class MyWalletPreaenter {

    private final Context mContext;

    public MyWalletPreaenter(Context context) {
        this.mContext = context;
    }
    /**
     * Only a success method: request failures are logged in _onError and never reach the view.
     */
    public interface IShowData {
        void showRemoteData(MyWalletBean.DataBean data);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Returns without any request when no user is cached or the cached record has no data.
     */
    public void getWalletRemote() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        final MyBaseInfor loginInfor = new MyBaseInfor("getUserInfo", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyWalletBean.class).subscribe(new ProgressDisposableObserver<MyWalletBean>(mContext) {
            @Override
            public void _onNext(MyWalletBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                if (value != null) {
                    MyWalletBean.DataBean data = value.getData();
                    // The callback is optional; the cache merge and the broadcast still run with
                    // no view attached, so the presenter can be used only to refresh the cached
                    // user.
                    if(iShowData!=null) {
                        iShowData.showRemoteData(data);
                    }
                    // The cache is updated before the broadcast, so a receiver that reads
                    // globalCache when the broadcast arrives already sees the new values.
                    saveLoginInfor(data);
                    sendBroadCast(data);
                }
            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());

            }
        });
    }

    /**
     * Receivers must register for the exact action "updatePersnalInfor" and read the bean from
     * extra "updatePersnalInforData"; the bean can only be passed as an extra because Intent
     * accepts Serializable or Parcelable values.
     */
    private void sendBroadCast(MyWalletBean.DataBean data) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction("updatePersnalInfor");
        intent.putExtra("updatePersnalInforData",data);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Merges the fetched fields into the cached login record in place; a null data bean changes
     * nothing.
     */
    private void saveLoginInfor(MyWalletBean.DataBean data) {
        if (data != null) {
            // The record was present when the request was sent; it is read again here because the
            // reply arrives later.
            LoginBean loginBean = (LoginBean) MyApplication.globalCache.get("userInfor");
            loginBean.getData().setBalance(data.getBalance());
            loginBean.getData().setCreateTime(data.getCreateTime());
            loginBean.getData().setLevelId(data.getLevelId());
            loginBean.getData().setLevelName(data.getLevelName());
            // Token, service number, user id and update time are copied only when the reply
            // carries them (non-null, or non-zero for the id), so a partial reply keeps the
            // current credentials; for example a reply with userId 0 keeps the cached id. The
            // other fields are overwritten as received.
            if(data.getLoginToken()!=null){
                loginBean.getData().setLoginToken(data.getLoginToken());
            }
            loginBean.getData().setNewArtisan(data.getNewArtisan());
            loginBean.getData().setRoadshowMaster(data.getRoadshowMaster());
            loginBean.getData().setProjectGrinding(data.getProjectGrinding());
            loginBean.getData().setPhone(data.getPhone());
            loginBean.getData().setRate(data.getRate());
            if(data.getServiceNo()!=null){
                loginBean.getData().setServiceNo(data.getServiceNo());
            }
            if(data.getUserId()!=0){
                loginBean.getData().setUserId(data.getUserId());
            }
            loginBean.getData().setUserName(data.getUserName());
            loginBean.getData().setStatus(data.getStatus());
            if(data.getUpdateTime()!=null){
                loginBean.getData().setUpdateTime(data.getUpdateTime());
            }
            // Stores the record back under "userInfor", the key every presenter here reads its
            // credentials from.
            MyApplication.globalCache.put("userInfor",loginBean);
        }
    }

}
