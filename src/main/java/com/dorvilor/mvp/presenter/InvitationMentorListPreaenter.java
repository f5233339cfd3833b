/*
 * Fetches a tutor list for the logged-in user and hands it to a view callback. getDataFromRemote
 * reads the cached login record from MyApplication.globalCache and builds a MyBaseInfor request
 * with the "scanTutorsIndex" action and the user's phone, service number and token. It posts that
 * request as JSON through ApiService.doPostJson. The reply arrives in a ProgressDisposableObserver
 * built with the constructor's Context, which forwards the data part or the error to the IShowData
 * given to setIShowData. The callback is read only when the reply arrives, so setIShowData should
 * be called before getDataFromRemote.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.InvitationMentorListBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

public class InvitationMentorListPreaenter {

    /**
     * Handed to each ProgressDisposableObserver this presenter creates.
     */
    private final Context mContext;

    public InvitationMentorListPreaenter(Context context) {
        this.mContext = context;
    }
    /**
     * Implemented by the view: the first method receives the parsed data part, the second any
     * Throwable raised on the request stream.
     */
    public interface IShowData {
        void showRemoteData(InvitationMentorListBean.DataBean data);
        void showRemoteDataError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Returns without any callback when no user is cached or the cached record has no data, so the
     * view then gets neither a result nor an error.
     */
    public void getDataFromRemote() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        // No data map is attached, so only the action name and credentials are sent.
        final MyBaseInfor loginInfor = new MyBaseInfor("scanTutorsIndex", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                InvitationMentorListBean.class).subscribe(new ProgressDisposableObserver<InvitationMentorListBean>(mContext) {
            @Override
            public void _onNext(InvitationMentorListBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                // A reply without a data part is dropped, and neither callback is called.
                if (value != null&&value.getData()!=null) {
                    InvitationMentorListBean.DataBean data = value.getData();
                    iShowData.showRemoteData(data);
                }

            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());
                iShowData.showRemoteDataError(e);
            }
        });
    }

}
