/*
 * Login contract. The Presenter takes LoginInfor and ValitationCodeInfo to check input, log in and
 * request a code. The Model returns Observables for the login and, through ISmsConstract.Model,
 * for the SMS code request. The View receives success or failure callbacks for both the checks and
 * the login.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.model.respository.BaseInfor;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.LoginInfor;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

public interface IActLoginConstract {

    interface View extends BaseView {
        //检测验证码与手机号成功
        void checkStateScuess(BaseInfor baseInfor);
        //检测验证码与手机号异常
        void checkStateFail(String msg);


        void loginStateSuccess(String msg);

        void loginStateFail(String msg);

    }

    /**
     * Inherits getVerficationCode, so one model object serves both the login and the code request.
     */
    interface Model extends BaseModel, ISmsConstract.Model {
        Observable<LoginBean> login(LoginInfor loginInfor);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkLoginInfor(LoginInfor loginInfor);//先检测登陆参数如手机号是否有效否等
        //验证验证码是否有效
        public abstract void checkValitationCodeInfo(ValitationCodeInfo validate);

        public abstract void login(LoginInfor loginInfor);

        public abstract void getVerficationCode(ValitationCodeInfo validate);

    }

}
