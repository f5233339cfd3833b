package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IActMoreOrDetailConstract;

/**
 ***描述: More OR Detail Activity的Model类
 *
 */
public class ActMoreOrDetailModel implements IActMoreOrDetailConstract.Model {

}
