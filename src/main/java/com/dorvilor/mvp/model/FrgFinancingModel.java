package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IFrgFinancingConstract;

/**
 ***描述: Financing Fragment的Model类
 *
 */
public class FrgFinancingModel implements IFrgFinancingConstract.Model {
}
