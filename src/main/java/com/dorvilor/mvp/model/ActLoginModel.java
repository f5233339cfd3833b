/*
 * Implements the login contract's model. Both login and the verification code request post their
 * request object as JSON through ApiService to the same service endpoint. Each returns the
 * resulting Observable to the caller unchanged.
 */
package com.dorvilor.mvp.model;

import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.contract.IActLoginConstract;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.LoginInfor;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

/**
 ***描述: Login Activity的Model类
 *
 */
public class ActLoginModel implements IActLoginConstract.Model {

	/**
	 * 登陆
	 * @param info
	 * @return
	 */
	@Override
	public Observable<LoginBean> login(LoginInfor info) {
		// The type arguments fix the request and reply types, and LoginBean.class names the class
		// the reply is turned into.
		return ApiService.<LoginInfor,LoginBean>doPostJson("https://api.example:9090/app-server/service",info,LoginBean.class);
	}

	/**
	 * 获取验证码
	 * @param valitationCodeInfo
	 * @return
	 */
	@Override
	public Observable<SmsResultBean> getVerficationCode(ValitationCodeInfo valitationCodeInfo) {
		// This is the same call as login, with SmsResultBean.class as the reply type.
		return ApiService.<ValitationCodeInfo, SmsResultBean>doPostJson("https://api.example:9090/app-server/service",valitationCodeInfo,SmsResultBean.class);
	}
}
