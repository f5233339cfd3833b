/*
 * Carries one page of video courses or textbooks from getCourseList: DataBean holds a list of
 * ListCourseBean, each with a picture, name, intro text, price and course code. The same entry
 * type serves both kinds of course, and the fields are filled from JSON keys by name.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getCourseList 的返回：一页视频课程或教材
 *
 */
public class UniversityMoreVideoOrBookBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no listCourse key, for example when the page is empty and the
         * key is omitted.
         */
        private List<ListCourseBean> listCourse;

        public List<ListCourseBean> getListCourse() {
            return listCourse;
        }

        public static class ListCourseBean {
            private String picUrl1;
            private String courseName;
            /**
             * Intro text, which the home page's textbook and video entries do not carry.
             */
            private String intros;
            private double price;
            private String courseCode;

            public String getPicUrl1() {
                return picUrl1;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getIntros() {
                return intros;
            }

            public double getPrice() {
                return price;
            }

            public String getCourseCode() {
                return courseCode;
            }
        }
    }
}
