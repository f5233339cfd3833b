/*
 * Asks the remote service for a payment signature for one of five purchase kinds and reports it to
 * a view callback. Each public method puts the order amount, order code and course name into a
 * map, adds levelId and/or proUserId where that kind needs them, and passes the map with the pay
 * style to signFromRemote. That method picks the action from the pay style, wraps it with the
 * cached user's phone, service number and token in a PayInfor, and posts it. A "200" reply reaches
 * the success method as a String. Any other code, and any request failure, reaches the error
 * method.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.http.json.JsonManager;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.PaySignBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SignPreaenter {

    /**
     * Neither callback checks this field for null, so it must be set through setIShowData before
     * any sign method is called.
     */
    private IShowSignData iShowSignData;

    /**
     * This is the context for the ProgressDisposableObserver that each request creates.
     */
    private final Context mContext;

    public SignPreaenter(Context mContext) {

        this.mContext = mContext;
    }

    public void setIShowData(IShowSignData iShowSignData) {
        this.iShowSignData = iShowSignData;
    }



    //签单给个人直接购买套餐
    public void signDirectSell(int payStyle, double totalPrice,String orderCode, String courseName,int appUserId, int  type) {

        Map data = new HashMap();

        // The amount is stored as a boxed Double, so a price of 99 goes into the map as 99.0.
        data.put("orderAmount", totalPrice);


        data.put("orderCode", orderCode);

        data.put("courseName", courseName);


        this.signFromRemote(data, payStyle);

    }

    //签单升级为合作伙伴
    public void signUpgradeSell(int payStyle, double totalPrice,String orderCode, String courseName,int appUserId, int  type ,int levelId) {

        Map data = new HashMap();

        data.put("orderAmount", totalPrice);

        data.put("orderCode", orderCode);

        data.put("courseName", courseName);

        // levelId is the only key that sets this payload apart from the one signDirectSell builds.
        data.put("levelId", levelId);



        this.signFromRemote(data, payStyle);

    }




    //代理套餐购买
    public void signDistributionPurchase(int payStyle, double totalPrice,String orderCode, String courseName,int appUserId, int  type ) {

        Map data = new HashMap();


        // This uses the same three keys as signDirectSell, so the server receives a payload of the
        // same shape from both methods.
        data.put("orderAmount", totalPrice);


        data.put("orderCode", orderCode);

        data.put("courseName", courseName);


        this.signFromRemote(data, payStyle);

    }


    //代理扫码购票
    public void signDistributionSaoMaBuyTicket(int payStyle, double totalPrice,String orderCode, String courseName,int appUserId, int  type ,int proUserId) {

        Map data = new HashMap();

        data.put("orderAmount", totalPrice);

        data.put("orderCode", orderCode);

        data.put("courseName", courseName);

        // proUserId is what sets this payload apart from signDistributionPurchase.
        data.put("proUserId", proUserId);

        this.signFromRemote(data, payStyle);
    }


    //代理扫码成为合作伙伴
    public void signDistributionSaoMaBeMentor(int payStyle, double totalPrice,String orderCode, String courseName,int appUserId, int  type ,int proUserId ,int levleId) {

        Map data = new HashMap();

        data.put("orderAmount", totalPrice);

        data.put("orderCode", orderCode);

        data.put("courseName", courseName);

        data.put("proUserId", proUserId);

        // The parameter levleId is stored under the key "levelId", the same key signUpgradeSell
        // uses.
        data.put("levelId", levleId);

        this.signFromRemote(data, payStyle);

    }



    private void signFromRemote(Map data, int payStyle) {

        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {

            LoginBean.DataBean userInforData = userInfor.getData();



            if (userInforData != null) {

                // This stays null for any pay style other than 0 or 1. A pay style of 2, for
                // example, sends nothing and fires no callback.
                String actionSre = null;


                // 0: Alipay sign, 1: WeChat sign
                if (payStyle == 0) {

                    actionSre = "getZFBSign";

                }else if (payStyle == 1) {

                    actionSre = "getWXSign";

                }



                if (actionSre != null) {


                    PayInfor payInfor = new PayInfor(actionSre, userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                    payInfor.setData(data);


                    Observable<PaySignBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", payInfor, PaySignBean.class);




                    listObservable.subscribe( new ProgressDisposableObserver<PaySignBean>(mContext) {
                        @Override
                        public void _onNext(PaySignBean value) {
                            LogUtils.d("UniversityFragmentlogin onNext" + value.toString());

                            if (value != null) {


                                // The code is compared as the string "200". A numeric-looking
                                // variant such as "0200" does not match and is reported as an
                                // error.
                                if (value.getCode().equals("200")  ) {

                                    // Data may arrive as a Map or a String. A Map is written back
                                    // as JSON. Any other type leaves data null, and null is still
                                    // reported as success.
                                    String  data = null;

                                    if (value.getData() instanceof Map) {

                                        data = JsonManager.getInstance().toJson(value.getData());
                                    }else if (value.getData() instanceof String) {

                                        data = (String)value.getData();
                                    }


                                    // data can be null here when the payload is neither a Map nor
                                    // a String.
                                    iShowSignData.showRemoteSignDataSuccess(data);

                                }else {

                                    // The Throwable's message is the server's msg alone. The code
                                    // is not included, unlike in UserAddressUpdatePresenter.
                                    iShowSignData.showRemoteSignDataError(new Throwable(value.getMsg()));
                                }

                            }
                        }

                        @Override
                        public void _onError(Throwable e) {
                            LogUtils.d("UniversityFragmentlogin onError" + e.toString());

                            // Transport failures go to the same method as replies with a non-"200"
                            // code. The view can tell them apart only by the Throwable it
                            // receives.
                            iShowSignData.showRemoteSignDataError(e);

                        }

                    });
                }



            }
        }
    }



    public interface  IShowSignData {
        public void showRemoteSignDataSuccess(String data);

        void showRemoteSignDataError(Throwable throwable);
    }

}
