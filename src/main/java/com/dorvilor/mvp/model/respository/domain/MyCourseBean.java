/*
 * Maps the my-course response: data.listUserCourse lists the courses the user holds, each given
 * only by code and name.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getApplyInfoList 的返回：我的课程
 *
 */
public class MyCourseBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListUserCourseBean> listUserCourse;

        public List<ListUserCourseBean> getListUserCourse() {
            return listUserCourse;
        }

        public static class ListUserCourseBean {
            /**
             * Both fields are null if the response lacks them, since nothing here sets a default.
             */
            private String courseCode;
            private String courseName;

            public String getCourseCode() {
                return courseCode;
            }

            public String getCourseName() {
                return courseName;
            }
        }
    }
}
