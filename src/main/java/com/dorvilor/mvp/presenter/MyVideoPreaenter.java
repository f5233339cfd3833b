/*
 * Loads one page of the logged-in user's videos and hands it to a view callback. The public
 * getDataFromRemot adds fixed payStatus and courseType filters to the paging values in a map. The
 * private overload reads the cached login record, builds a MyBaseInfor with the "getMyVideoList"
 * action, attaches the map and posts the request through ApiService. The observer forwards the
 * reply's data part or any error to the IShowData set through setIShowData.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyVideoBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.HashMap;
import java.util.Map;

public class MyVideoPreaenter {

    private final Context mContext;

    public MyVideoPreaenter(Context context) {
        this.mContext = context;
    }
    public interface IShowData {
        void showRemoteData(MyVideoBean.DataBean data);
        void showRemoteDataError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * The filter values are fixed and only the paging varies; for example (20, 1) sends
     * payStatus=1, courseType=2, pageSize=20, pageNo=1.
     */
    public void getDataFromRemot(int pagersize ,int pagerno) {
        Map data = new HashMap();
        data.put("payStatus",1);
        data.put("courseType",2);
        data.put("pageSize",pagersize);
        data.put("pageNo",pagerno);
        getDataFromRemot(data);
    }
    /**
     * Returns without any callback when no user is cached or the cached record has no data.
     */
    private void getDataFromRemot(Map data) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        final MyBaseInfor loginInfor = new MyBaseInfor("getMyVideoList", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        // The filter and paging map becomes the request's data payload.
        loginInfor.setData(data);
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyVideoBean.class).subscribe(new ProgressDisposableObserver<MyVideoBean>(mContext) {
            @Override
            public void _onNext(MyVideoBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                if (value != null) {
                    // This local shadows the method's Map parameter of the same name; inside the
                    // callback, data means the reply bean. A null data part is still forwarded to
                    // showRemoteData.
                    MyVideoBean.DataBean data = value.getData();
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
