package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IFrgCommonwealConstract;

/**
 ***描述: Commonweal Fragment的Model类
 *
 */
public class FrgCommonwealModel implements IFrgCommonwealConstract.Model {

}
