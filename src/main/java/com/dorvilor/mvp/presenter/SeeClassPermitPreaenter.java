/*
 * Fetches the card data for one course from the remote service and hands it to a registered view
 * callback. The public method wraps the course code in a map. The private method adds the phone,
 * service number and login token of the user held in the application's global cache, labels the
 * request "getCourseCard", and posts it as JSON. The reply comes back through an RxJava observer
 * that passes either the response's data or the failure to IShowData.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SeeClassPermitBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class SeeClassPermitPreaenter  {

    /**
     * The observer reads this field when a callback fires, not when the request is sent. Neither
     * callback checks it for null, so setIShowData must be called before the first request.
     */
    private IShowData iShowData;


    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }


    public void getDataFromRemot(String courseCode ) {

        // The only key is "courseCode", and this map becomes the data payload of the request.
        Map data = new HashMap();
        data.put("courseCode",courseCode);

        this.getDataFromRemot(data);

    }


    private void getDataFromRemot(Map data) {

        // If no user is cached under "userInfor", or the user has no data, the method returns
        // without sending anything and no callback ever fires.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {

            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {

                MyBaseInfor myBaseInfor = new MyBaseInfor("getCourseCard", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                myBaseInfor.setData(data);


                Observable<SeeClassPermitBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", myBaseInfor, SeeClassPermitBean.class);




                // The returned Disposable is not kept, so this class cannot cancel the request
                // once it has started.
                listObservable.subscribe( new DisposableObserver<SeeClassPermitBean>() {
                    @Override
                    public void onNext(SeeClassPermitBean value) {
                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());

                        if (value != null) {
                            SeeClassPermitBean.DataBean  data = value.getData();
                            // Only the data part is passed on, and the response code is not
                            // checked here, unlike the address presenters, which compare it with
                            // "200".
                            iShowData.showRemoteData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        iShowData.showRemoteDataError(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("UniversityFragmentlogin onComplete");
                    }
                });
            }
        }

    }


    public interface  IShowData {

        void showRemoteData(SeeClassPermitBean.DataBean data);

        void showRemoteDataError(Throwable e);

    }

}
