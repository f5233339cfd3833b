package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 分销课程转直接出示门票的返回，只看 code
 *
 */
public class DistToDeictBean extends BaseBean {
}
