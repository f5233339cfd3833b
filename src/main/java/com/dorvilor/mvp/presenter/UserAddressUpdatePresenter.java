/*
 * Updates an existing address of the logged-in user on the remote service and reports the result
 * to a view callback, which may be unset. UserAddressUpdate sends the same eleven fields as the
 * create presenter, plus addressId to pick the record. getDataFromRemote wraps them with the
 * cached user's phone, service number and token in a PayInfor with the action "updateUserAddress"
 * and posts it through a progress observer. A "200" reply passes the whole response on. Other
 * codes and request failures go to the error method.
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

public class UserAddressUpdatePresenter {

    /**
     * Every callback checks this field for null, so with no view set the request still runs and
     * its result is dropped.
     */
    private IShowPayData iShowPayData;

    /**
     * This is the context for the ProgressDisposableObserver that each request creates.
     */
    private final Context mContext;

    public UserAddressUpdatePresenter(Context mContext) {

        this.mContext = mContext;
    }


    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }


    /**
     * addressId picks the address to change. The other arguments map to the same keys as in the
     * create presenter: reciverAddress to "receiverAddress", datielAddress to "shortAddress", and
     * isDafault to "isDefault".
     */
    public void UserAddressUpdate(int addressId, String buyerName, String buyerTel, String reciverAddress, String datielAddress, String provinceCode, String provinceName, String cityCode, String cityName, String regionCode, String regionName, int isDafault) {

        Map data = new HashMap();

        // addressId is stored as a boxed Integer and is not range-checked, so an id of 0 or -1 is
        // sent unchanged.
        data.put("addressId", addressId);

        data.put("buyerName", buyerName);

        data.put("buyerTel", buyerTel);

        data.put("receiverAddress", reciverAddress);

        data.put("shortAddress", datielAddress);

        data.put("provinceCode", provinceCode);

        data.put("provinceName", provinceName);

        data.put("cityCode", cityCode);

        data.put("cityName", cityName);

        data.put("regionCode", regionCode);

        data.put("regionName", regionName);

        data.put("isDefault", isDafault);

        // Every field is put in the map even when it is null, so the map always holds all twelve
        // keys.
        this.getDataFromRemote(data);


    }


    private void getDataFromRemote(Map data) {

        // If no user is cached, or the user has no data, the update is skipped with no callback.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {


            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {


                PayInfor payInfor = new PayInfor("updateUserAddress", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                payInfor.setData(data);


                Observable<AddressDatileBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", payInfor, AddressDatileBean.class);

                listObservable.subscribe(new ProgressDisposableObserver<AddressDatileBean>(mContext) {
                    @Override
                    public void _onNext(AddressDatileBean value) {
                        LogUtils.d("UniversityFragment onNext" + value.toString());


                        if (value != null) {

                            // As in create and delete, a non-"200" code is reported as an error.
                            // Its message joins the code and the server message with a space, so
                            // code "500" and msg "fail" give "500 fail".
                            if (value.getCode().equals("200")) {

                                if (iShowPayData != null) {

                                    // The whole response is passed on, so the view can read the
                                    // server's code and message as well as the data.
                                    iShowPayData.showRemoteUpdateData(value);
                                }

                            } else if (iShowPayData != null) {

                                iShowPayData.showRemoteUpdateDataError(new Throwable(value.getCode() + " " + value.getMsg()));
                            }

                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());


                        if (iShowPayData != null) {

                            // Here the Throwable is passed on unchanged, so its message does not
                            // have the code-and-message form used for replies with a non-"200"
                            // code.
                            iShowPayData.showRemoteUpdateDataError(e);
                        }

                    }

                });


            }
        }
    }

    public interface IShowPayData {

        void showRemoteUpdateData(AddressDatileBean addressDatileBean);

        void showRemoteUpdateDataError(Throwable throwable);
    }

}
