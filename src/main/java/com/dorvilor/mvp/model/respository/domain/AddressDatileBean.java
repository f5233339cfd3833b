package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 地址的增、删、改、查的返回，只看 code
 *
 */
public class AddressDatileBean extends BaseBean {
}
