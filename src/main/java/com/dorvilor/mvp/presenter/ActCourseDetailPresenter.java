/*
 * Declares no members, so it adds nothing to the course-detail contract's base presenter.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IActCourseDetailConstract;

public class ActCourseDetailPresenter extends IActCourseDetailConstract.Presenter {
}
