package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IFrgMyConstract;

/**
 ***描述: My Fragment的Model类
 *
 */
public class FrgMyModel implements IFrgMyConstract.Model {

}
