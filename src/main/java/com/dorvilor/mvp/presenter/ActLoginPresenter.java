/*
 * Drives the login screen through four steps. Two of them check a verification-code form or a
 * login form locally: the form object's own validate method feeds an Observable, and
 * checkStateScuess or checkStateFail carries the result to the view. The other two go through
 * mModel, one to request an SMS code and one to log in. A login answered with code "200" caches
 * the response, writes user fields to SPUtils, starts MainActivity and then tells the view. Each
 * observer is a ProgressDisposableObserver on mContext and is passed to addSubscribe once
 * subscribed.
 */
package com.dorvilor.mvp.presenter;

import android.content.Intent;

import com.dorvilor.MainActivity;
import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.SPUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.contract.IActLoginConstract;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.LoginInfor;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

public class ActLoginPresenter extends IActLoginConstract.Presenter {

    @Override
    public void checkValitationCodeInfo(final ValitationCodeInfo valitationCodeInfo) {
        // On success the validated form object goes back to the view unchanged. On error its
        // message is toasted and also passed to checkStateFail.
        DisposableObserver<ValitationCodeInfo> disposableObserver = new ProgressDisposableObserver<ValitationCodeInfo>(mContext) {
            @Override
            public void _onNext(ValitationCodeInfo value) {
                LogUtils.d(TAG + "checkValitationCodeInfo_onNext");
                getView().checkStateScuess(value);
            }

            @Override
            public void _onError(Throwable throwable) {
                LogUtils.d(TAG + "checkValitationCodeInfo onError" + throwable.toString());
                ToastUtil.showShort(mContext, throwable.getMessage());
                getView().checkStateFail(throwable.getMessage());

            }
        };

        // The emitter goes straight to validate, so the form object decides whether a value or an
        // error is emitted. No scheduler is applied, so validate runs inside the subscribe call
        // below.
        ObservableOnSubscribe observableOnSubscribe = new ObservableOnSubscribe<ValitationCodeInfo>() {
            @Override
            public void subscribe(ObservableEmitter <ValitationCodeInfo> e) throws Exception {
                valitationCodeInfo.validate(e);
            }
        };

        Observable.create(observableOnSubscribe).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }

    /**
     * The model builds the SMS request. The outcome is shown only as one of two fixed toasts, and
     * the view is never called.
     */
    @Override
    public void getVerficationCode(final ValitationCodeInfo valitationCodeInfo) {
        DisposableObserver<SmsResultBean> disposableObserver = new ProgressDisposableObserver<SmsResultBean>(mContext) {
            @Override
            public void _onNext(SmsResultBean value) {
                ToastUtil.showShort(mContext,"发送验证码成功");
            }

            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showShort(mContext,"发送验证码失败");
            }
        };

        mModel.getVerficationCode(valitationCodeInfo).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }

    @Override
    public void checkLoginInfor(final LoginInfor loginInfor) {

        // Same pattern as checkValitationCodeInfo, with the login form object as the value that
        // flows through.
        DisposableObserver<LoginInfor> disposableObserver = new ProgressDisposableObserver<LoginInfor>(mContext) {
            @Override
            public void _onNext(LoginInfor value) {
                LogUtils.d(TAG + "checkLoginInfor _onNext");
                getView().checkStateScuess(value);
            }

            @Override
            public void _onError(Throwable throwable) {
                LogUtils.d(TAG + "checkLoginInfor _onError" + throwable.toString());
                ToastUtil.showShort(mContext, throwable.getMessage());
                getView().checkStateFail(throwable.getMessage());
            }
        };

        ObservableOnSubscribe observableOnSubscribe = new ObservableOnSubscribe<LoginInfor>() {
            @Override
            public void subscribe(ObservableEmitter <LoginInfor> e) throws Exception {
                loginInfor.validate(e);
            }
        };
        Observable.create(observableOnSubscribe).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }

    @Override
    public void login(LoginInfor loginInfor) {
        DisposableObserver<LoginBean> disposableObserver = new ProgressDisposableObserver<LoginBean>(mContext) {
            @Override
            public void _onNext(LoginBean value) {
                // Only code "200" counts as success. Any other code goes to _onError with the
                // server's message, so it ends as a failed login.
                if (value != null&&value.getCode().equals("200")) {
                    // User data is saved before MainActivity starts, so the cache and preferences
                    // are filled by the time the new screen opens.
                    saveLoginInfor(value);
                    mContext.startActivity(new Intent(mContext,MainActivity.class));
                    LogUtils.d(TAG + "login onNext" + value.toString());
                    getView().loginStateSuccess(mContext.getResources().getString(R.string.login_success));
                }else{
                    _onError(new Throwable(value.getMsg()));
                }

            }

            @Override
            public void _onError(Throwable e) {
                // The view always gets the fixed login_failed string resource. The throwable's
                // text, including a server message sent here from _onNext, only reaches the log.
                getView().loginStateFail(mContext.getResources().getString(R.string.login_failed));
                LogUtils.d(TAG + "login onError" + e.toString());
            }
        };
        mModel.login(loginInfor).subscribe(disposableObserver);
        addSubscribe(disposableObserver);
    }

    /**
     * Nothing is stored when the response has no data part. The whole LoginBean goes into
     * MyApplication.globalCache under "userInfor", the key the other request builders here read
     * for phone, serviceNo and loginToken. Selected fields go to SPUtils.
     */
    private void saveLoginInfor(LoginBean value) {

        LoginBean.DataBean userData = value.getData();
        if (userData!=null) {

            MyApplication.globalCache.put("userInfor",value);

            // loginTime is the device clock in epoch milliseconds at the moment of saving.
            long localTime = System.currentTimeMillis();


            SPUtils.getInstance().put("phone", userData.getPhone());
            // "action" is always set to the fixed value "login".
            SPUtils.getInstance().put("action", "login");
            SPUtils.getInstance().put("serviceNo", userData.getServiceNo());
            SPUtils.getInstance().put("loginToken", userData.getLoginToken());
            SPUtils.getInstance().put("loginTime", localTime);

            SPUtils.getInstance().put("userName", userData.getUserName());
            SPUtils.getInstance().put("userId", userData.getUserId());
            SPUtils.getInstance().put("levelId", userData.getLevelId());
            SPUtils.getInstance().put("levelName", userData.getLevelName());
        }
    }

}
