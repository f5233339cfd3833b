/*
 * Handles results that come back to the main screen from QR scanning. A camera scan's result
 * string, or the text decoded from a picked image by CodeUtils, goes to
 * SaoMaResultContralPresenter. Decode failures and the camera-permission request code only show a
 * toast. It also posts a "delCourseCard" request built from the cached login, and passes the
 * server's answer to showSaoMaCheckSuccess or showSaoMaCheckFail.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.ZxingConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.ImageUtil;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.contract.IActMainConstract;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SaoResultBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class ActMainPresenter extends IActMainConstract.Presenter{

    /**
     * Created on the first scan result with mContext and reused for every later result.
     */
    private SaoMaResultContralPresenter saoMaResultContralPresenter;

    @Override
    public void contralZxingResult(Context context, int requestCode, int resultCode, Intent data) {
        if (saoMaResultContralPresenter == null) {
            saoMaResultContralPresenter = new SaoMaResultContralPresenter(mContext);
        }
        //处理扫描结果
        if (requestCode == ZxingConstant.REQUEST_CODE) {

            Bundle bundle = null;
            // With no Intent or no extras nothing happens, not even a toast. Result types other
            // than success and failed are also ignored.
            if (data != null && (bundle = data.getExtras()) != null) {

                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);

                    System.out.println("解析结果:" + result);

                    saoMaResultContralPresenter.contralSaoMaResult(result);

                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                    System.out.println("解析结果:" + "解析二维码失败");
                }
            }
        } else if (requestCode == ZxingConstant.REQUEST_IMAGE) {

            // A null Intent is ignored. Otherwise the picked image's Uri is turned into a file
            // path before decoding.
            if (data != null) {
                Uri uri = data.getData();
                try {
                    CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(mContext, uri), new CodeUtils.AnalyzeCallback() {
                        /*analyzeBitmap需要图片的绝对路径，所以先通过getImageAbsolutePath()获取路径，
                        * 识别结果通过onAnalyzeSuccess()或onAnalyzeFailed()回调。*/

                        @Override
                        public void onAnalyzeSuccess(final Bitmap mBitmap, String result) {
                            // Handled like a camera scan's result.
                            System.out.println("解析结果:" + result);
                            saoMaResultContralPresenter.contralSaoMaResult(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                            System.out.println("解析结果:" + "解析二维码失败");
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from path lookup or decoding are printed and reported as a failed decode.
                    e.printStackTrace();
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == ZxingConstant.REQUEST_CAMERA_PERM) {
            // This branch only shows a toast; no scan or decode starts from here.
            Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除课程操作
     */
    public void getDataFromRemot(String courseCode, int appUserId) {
        Map data = new HashMap<>();
        data.put("appUserId",appUserId);
        data.put("courseCode",courseCode);
        getDataFromRemot(data);
    }

    /**
     * Without a cached login and its data part, no request is sent and the view gets no callback.
     */
    private void getDataFromRemot(Map data) {
        LoginBean userInfor  = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData!=null) {
                MyBaseInfor infor = new MyBaseInfor("delCourseCard", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                infor.setData(data);
                // subscribeWith returns the observer it subscribed, so that same observer is what
                // addSubscribe receives.
                addSubscribe(ApiService.doPostJson("https://app-service.example:9090/artisan-app/service", infor, SaoResultBean.class)
                        .subscribeWith(new ProgressDisposableObserver<SaoResultBean>(mContext) {

                    @Override
                    public void _onNext(SaoResultBean value) {
                        LogUtils.d(TAG + "login onNext" + value.toString());

                        // Any other code becomes a Throwable whose message is the code, a colon
                        // and the message. For example, code "500" with msg "busy" gives
                        // "500:busy".
                        if (value != null && value.getCode().equals("200")) {
                            getView().showSaoMaCheckSuccess(value.getMsg());
                        } else {
                            getView().showSaoMaCheckFail(new Throwable(value.getCode() + ":" + value.getMsg() ));
                        }
                    }
                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d(TAG + "login onError" + e.toString());
                        getView().showSaoMaCheckFail(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d(TAG + "login onComplete");
                    }
                }));
            }
        }

    }


}
