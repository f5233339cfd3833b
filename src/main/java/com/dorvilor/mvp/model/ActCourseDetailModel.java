package com.dorvilor.mvp.model;

import com.dorvilor.mvp.contract.IActCourseDetailConstract;

/**
 ***描述: CourseDetail Activity的Model类
 *
 */
public class ActCourseDetailModel implements IActCourseDetailConstract.Model {

}
