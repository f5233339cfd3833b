package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IActMainConstract;

/**
 ***描述: ActMain的Model实现类
 *
 */
public class ActMainModel implements IActMainConstract.Model {

}
