package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IFrgCourseDetailConstract;

/**
 ***描述: CourseDetail Fragment的Model类
 *
 */
public class FrgCourseDetailModel implements IFrgCourseDetailConstract.Model {

}
