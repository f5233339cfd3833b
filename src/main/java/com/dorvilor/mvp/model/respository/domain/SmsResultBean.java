package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 获取短信验证码的返回
 *
 */
public class SmsResultBean extends BaseBean {
}
