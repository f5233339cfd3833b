/*
 * Loads one page of the logged-in user's orders, filtered by year and month, and reports it to a
 * view callback. The public getDataFromRemote packs the paging and filter values into a map. The
 * private overload reads the cached login record, builds a MyBaseInfor with the "getOrderList"
 * action, attaches the map and posts the request through ApiService. The observer forwards the
 * data part on success. A reply without data is turned into an error, which goes to the same error
 * callback as request failures.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyBillListBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.HashMap;
import java.util.Map;

public class MyBillListPresenter {

    private final Context mContext;

    public MyBillListPresenter(Context context) {
        this.mContext = context;
    }
    public interface IShowData {
        void showRemoteData(MyBillListBean.DataBean data);
        void showRemoteDataError(Throwable e);
    }

    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Each argument goes into the map under a fixed key, with no range check; for example (10, 2,
     * y, m) sends pageSize=10, pageNo=2, yearOrder=y, monOrder=m.
     */
    public void getDataFromRemote(int pageSize ,int pageNo  ,int yearOrder , int monOrder) {
        Map<String, Object> map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        map.put("yearOrder",yearOrder);
        map.put("monOrder",monOrder);
        getDataFromRemote(map);
    }
    /**
     * Returns without any callback when no user is cached or the cached record has no data.
     */
    private void getDataFromRemote(Map map) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        final MyBaseInfor loginInfor = new MyBaseInfor("getOrderList", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        // The paging and filter map becomes the request's data payload.
        loginInfor.setData(map);
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyBillListBean.class).subscribe(new ProgressDisposableObserver<MyBillListBean>(mContext) {
            @Override
            public void _onNext(MyBillListBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                // A reply with a data part goes to showRemoteData; otherwise an error is raised.
                if (value != null&&value.getData()!=null) {
                    MyBillListBean.DataBean data = value.getData();
                    iShowData.showRemoteData(data);
                }else{
                    // The error message is the server message followed directly by the code, with
                    // no separator; for example message "fail" with code 500 gives "fail500".
                    iShowData.showRemoteDataError(new Throwable(value.getMsg()+value.getCode()));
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
