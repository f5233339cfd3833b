/*
 * Deletes one of the logged-in user's addresses on the remote service and reports the result to a
 * view callback, which may be unset. userAddressDelete puts the address id in a map and passes it
 * to getDataFromRemote. That method wraps the map with the cached user's phone, service number and
 * token in a PayInfor with the action "deleteUserAddress" and posts it through a progress
 * observer. The reply is split on its code in the same way as in the create presenter.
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

public class UserAddressDeletePresenter {

    /**
     * Every use of this field is guarded against null, so calling setIShowData is optional.
     * Without it, results are dropped.
     */
    private IShowPayData iShowPayData;

    /**
     * This is the context for the ProgressDisposableObserver that each request creates.
     */
    private final Context mContext;

    public UserAddressDeletePresenter(Context mContext) {

        this.mContext = mContext;
    }


    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }


    public void userAddressDelete( int addressId) {

        Map data = new HashMap();

        // The id is stored as a boxed Integer and is the only key in the payload. No range is
        // checked, so 0 or a negative id is sent as it is.
        data.put("addressId", addressId);

        this.getDataFromRemote(data);


    }

    private void getDataFromRemote(Map data) {
        // If no user is cached, or the user has no data, the delete is silently skipped and the
        // view gets neither callback.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {


            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {



               PayInfor payInfor = new  PayInfor("deleteUserAddress", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());


                payInfor.setData(data);


                Observable<AddressDatileBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", payInfor, AddressDatileBean.class);

                listObservable.subscribe(new ProgressDisposableObserver<AddressDatileBean>(mContext) {
                    @Override
                    public void _onNext(AddressDatileBean value) {
                        LogUtils.d("UniversityFragment onNext" + value.toString());


                        if (value != null) {

                            // Only a "200" code reaches showRemoteDeleteData. Other codes go to
                            // the error callback, carrying the server message.
                            if (value.getCode().equals("200")) {

                                if (iShowPayData != null) {

                                    // The view gets the whole response, so it can read the
                                    // server's code and message as well as the data.
                                    iShowPayData.showRemoteDeleteData(value);
                                }

                            } else if (iShowPayData != null) {

                                iShowPayData.showRemoteDeleteDataError(new Throwable(value.getMsg()));
                            }

                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragment onError" + e.toString());


                        if (iShowPayData != null) {

                            // Network or parsing failures reach the same method as replies with a
                            // non-"200" code.
                            iShowPayData.showRemoteDeleteDataError(e);
                        }

                    }

                });


            }
        }
    }

    public interface IShowPayData {

        void showRemoteDeleteData(AddressDatileBean addressDatileBean);

        void showRemoteDeleteDataError(Throwable throwable);
    }


}
