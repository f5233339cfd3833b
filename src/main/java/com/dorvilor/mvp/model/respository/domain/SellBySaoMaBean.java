/*
 * Carries the course whose tickets are to be sold: DataBean wraps one CourseBean with only the
 * course name and id. Fields are read-only and filled from JSON keys by name.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: getDistTicket 的返回：要出售门票的课程
 *
 */
public class SellBySaoMaBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no course object.
         */
        private CourseBean course;

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean {
            private String courseName;
            private int courseId;

            public String getCourseName() {
                return courseName;
            }

            public int getCourseId() {
                return courseId;
            }
        }
    }
}
