/*
 * Checks a scanned course pass with the server. The four fields read from a code are put in a map
 * and sent as a "delCourseCard" request, together with the cached user's phone, service number and
 * token. A reply with code "200" passes its data, as a String, to IShowData.showRemoteData. Any
 * other reply is reported as an error whose message joins the server's msg and code. The receiver
 * is called without a null check, so it must be set first.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SaoResultBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.HashMap;
import java.util.Map;

public class SaoClassPermitPreaenter {
    private final Context mContext;
    private IShowData iShowData;


    public SaoClassPermitPreaenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * 直接掉接口验证听课证
     */
    public void getDataFromRemot(int appUserId, String courseCode, int applyId, String timestamp) {
        Map map = new HashMap();
        map.put("appUserId", appUserId);
        map.put("courseCode", courseCode);//课程编号
        map.put("applyId", applyId); //申请编号
        map.put("timestamp", timestamp);
        getDataFromRemot(map);
    }

    /**
     * 从平台验证听课证
     */
    private void getDataFromRemot(Map map) {
        // Without a cached user, or without its data part, no request is made and no callback
        // fires.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                MyBaseInfor payInfor = new MyBaseInfor("delCourseCard", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                payInfor.setData(map);
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, SaoResultBean.class).subscribe(new ProgressDisposableObserver<SaoResultBean>(mContext) {
                    @Override
                    public void _onNext(SaoResultBean value) {

                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());
                        if (value != null && value.getCode().equals("200")) {
                            // On success the data part is expected to be a String; it is cast
                            // before being passed on.
                            String data = (String) value.getData();
                            iShowData.showRemoteData(data);
                        } else {
                            // The message joins msg and code with a space, so msg "x" with code
                            // "401" gives "x 401".
                            iShowData.showRemoteDataError(new Throwable(value.getMsg() + " " + value.getCode()));
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        iShowData.showRemoteDataError(e);
                    }
                });
            }
        }
    }

    /**
     * Implemented by SaoMaResultContralPresenter, which opens the confirm screen in both cases.
     */
    public interface IShowData {
        void showRemoteData(String data);

        void showRemoteDataError(Throwable throwable);
    }


}
