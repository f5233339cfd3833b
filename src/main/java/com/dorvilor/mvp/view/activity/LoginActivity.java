/*
 * Runs phone-number login through an MVP presenter in two steps: a format check, then the request
 * itself. Each button builds a request object, a ValitationCodeInfo for sending a code or a
 * LoginInfor for logging in, and hands it to the presenter for validation. The presenter reports
 * back through checkStateScuess or checkStateFail. On success, checkStateScuess branches on the
 * object's type to either start the code button's countdown and request a code, or perform the
 * login, whose outcome returns through loginStateSuccess or loginStateFail.
 */
package com.dorvilor.mvp.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.utils.DeviceUtil;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.PermissionUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.base.BaseActivity;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IActLoginConstract;
import com.dorvilor.mvp.model.ActLoginModel;
import com.dorvilor.mvp.model.respository.BaseInfor;
import com.dorvilor.mvp.model.respository.validate.LoginInfor;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;
import com.dorvilor.mvp.presenter.ActLoginPresenter;
import com.dorvilor.widget.ValidateButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:登录页面
 */
public class LoginActivity extends BaseActivity<ActLoginModel, ActLoginPresenter> implements IActLoginConstract.View {

    @BindView(R.id.et_phonenumber)
    public EditText etPhonenumber;
    @BindView(R.id.et_verfication_code)
    public EditText etVerficationCode;
    @BindView(R.id.bt_verify_code)
    public ValidateButton btVerifyCode;
    @BindView(R.id.bt_login)
    public Button btLogin;

    /**
     * Timestamps in milliseconds for noDoubleClick; startTime begins at 0, so the first login
     * click always passes.
     */
    private long startTime;
    private long endTime;
    private String phonenumber;
    private String verficationCode;

    private static final int REQUEST_CODE = 0x01;
    private static final int REQUEST_IMAGE = 0x02;
    private static final int REQUEST_CAMERA_PERM = 0x03;
    /**
     * Minimum gap in milliseconds between two accepted login clicks.
     */
    private double BETWEEN_DOUBLE_CLICK_TIME = 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Camera and phone-call permissions are checked when the view is initialised, before any
        // button is used.
        PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    @Override
    protected void onEvent() {

    }


    @Override
    protected BaseView getView() {
        return this;
    }


    @OnClick({R.id.bt_verify_code, R.id.bt_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_verify_code://获取验证码
                // The number is only trimmed here; format validation is left to the presenter's
                // checkValitationCodeInfo.
                phonenumber = etPhonenumber.getText().toString().trim();

                ValitationCodeInfo valitationCodeInfo = new ValitationCodeInfo(phonenumber);
                valitationCodeInfo.setAction("sendVerCode");
                // The device IMEI is sent as the service number with the code request.
                valitationCodeInfo.setServiceNo(DeviceUtil.getPhoneIMEI(this));
                mPresenter.checkValitationCodeInfo(valitationCodeInfo);

                break;
            case R.id.bt_login://登陆
                // A login tap that comes too soon after the previous one is dropped before any
                // request object is built.
                if (!noDoubleClick()) break;

                phonenumber = etPhonenumber.getText().toString().trim();
                verficationCode = etVerficationCode.getText().toString().trim();
                // The login request carries the action "login", the phone number and the IMEI, and
                // the verification code travels separately in the data map under "verCode".
                LoginInfor loginInfor = new LoginInfor("login", phonenumber, DeviceUtil.getPhoneIMEI(this), null);
                Map<String, Object> map = new HashMap<>();//将验证码通过map传过去
                map.put("verCode", verficationCode);
                loginInfor.setData(map);

                //校验数据格式，如果校验成功则调用登录方法
                mPresenter.checkLoginInfor(loginInfor);
                break;
        }
    }

    private boolean noDoubleClick() {
        endTime = System.currentTimeMillis();
        LogUtils.d("点击了");
        // For example, a click at 10000 ms followed by one at 10600 ms gives a gap of 600, which
        // is under 1000 and is rejected. startTime is updated on both branches, so each rejected
        // click restarts the window, and taps every 600 ms keep being rejected.
        if ((endTime - startTime) < BETWEEN_DOUBLE_CLICK_TIME) {
            LogUtils.d("点击了，进来了");
            startTime = endTime;
            ToastUtil.showLong("正在登录，请不要连续点击");
            return false;
        } else {
            LogUtils.d("点击了ho");
            startTime = endTime;
        }
        return true;
    }


    @Override
    public void showErrorWithStatus(String result) {

    }

    @Override
    public void loginStateSuccess(String result) {
        LogUtils.e(TAG, "===登陆成功===");


        ToastUtil.showShort(this, R.string.login_success);
        // After a successful login the activity closes itself.
        finish();
    }

    @Override
    public void loginStateFail(String result) {
        LogUtils.e(TAG, "===登陆失败===");
        ToastUtil.showShort(this, R.string.login_failed);
    }


    @Override
    public void checkStateScuess(BaseInfor baseInfor) {
        LogUtils.e(TAG, "===验证成功===");
        // For a code request, the countdown starts before the request is sent, so it runs even if
        // sending the code later fails.
        if (baseInfor instanceof LoginInfor) {
            mPresenter.login((LoginInfor) baseInfor);
        } else if (baseInfor instanceof ValitationCodeInfo) {
            btVerifyCode.startCountTimeAnim();
            mPresenter.getVerficationCode((ValitationCodeInfo) baseInfor);
        }


    }


    @Override
    public void checkStateFail(String stringn) {
        // A failed format check is only logged; nothing is shown to the user here.
        LogUtils.e(TAG, "===检查失败===");
    }

}
