/*
 * Requests the logged-in user's addresses from the remote service, optionally filtered by address
 * id or default flag, and hands the reply to a view callback. defaultAddressPresenter adds each
 * argument to the payload only when it is not -1. getDataFromRemote wraps the payload with the
 * cached user's phone, service number and token in a PayInfor with the action "getUserAddress" and
 * posts it through a progress observer. A "200" reply goes to showRemoteGetData. Any other code,
 * and any request failure, goes to showRemoteGetDataError.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.AddressDatileBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserAddressGetPresenter {

    /**
     * Unlike the other address presenters, the callbacks here use this field without a null check,
     * so setIShowData must be called before a request.
     */
    private IShowPayData iShowPayData;

    private final Context mContext;

    public UserAddressGetPresenter(Context mContext) {

        this.mContext = mContext;
    }


    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }



    /**
     * -1 means "leave out". For example, (-1, 1) sends only isDefault = 1, (5, -1) sends only
     * addressId = 5, and (-1, -1) sends an empty map.
     */
    public void defaultAddressPresenter(int addressId, int isDafault) {

        Map data = new HashMap();

        if (addressId != -1) {

            data.put("addressId", addressId);
        }

        if (isDafault != -1) {
            data.put("isDefault", isDafault);
        }

        this.getDataFromRemote(data);

    }


    private void getDataFromRemote(Map data) {

        // If no user is cached, or the user has no data, nothing is posted and no callback fires.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {

            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {

                PayInfor payInfor = new PayInfor("getUserAddress", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                payInfor.setData(data);


                Observable<AddressDatileBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", payInfor, AddressDatileBean.class);

                listObservable.subscribe(new ProgressDisposableObserver<AddressDatileBean>(mContext) {
                    @Override
                    public void _onNext(AddressDatileBean value) {
                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());


                        if (value != null) {
                            // Only a "200" code reaches showRemoteGetData. Other codes go to the error
                            // callback with the server message.
                            if (value.getCode().equals("200")) {


                                // The view receives the whole response, so it must read the
                                // address data from the response object itself.
                                iShowPayData.showRemoteGetData(value);


                            } else {
                                iShowPayData.showRemoteGetDataError(new Throwable(value.getMsg()));
                            }

                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        // Transport failures reach the same method as replies with a non-"200"
                        // code. The view can tell them apart only by the Throwable.
                        iShowPayData.showRemoteGetDataError(e);

                    }

                });


            }
        }
    }

    public interface IShowPayData {

        void showRemoteGetData(AddressDatileBean addressDatileBean);

        void showRemoteGetDataError(Throwable throwable);
    }

}
