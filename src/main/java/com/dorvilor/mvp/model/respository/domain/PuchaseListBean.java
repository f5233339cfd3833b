/*
 * Carries the data for the ticket-claim page: DataBean pairs the course being claimed with the
 * current user's level and unit prices. All fields are private with getters only and are filled
 * from the response JSON by field name.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: toStockIndex 的返回：认领门票页的数据
 *
 */
public class PuchaseListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response lacks this object; the same holds for user.
         */
        private UserCourseBean userCourse;
        private UserBean user;

        public UserCourseBean getUserCourse() {
            return userCourse;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * The course named in the response, with its total quantity, price and id.
         */
        public static class UserCourseBean {
            private String courseName;
            private int totalQuantity;
            private double price;
            private int courseId;

            public String getCourseName() {
                return courseName;
            }

            public int getTotalQuantity() {
                return totalQuantity;
            }

            public double getPrice() {
                return price;
            }

            public int getCourseId() {
                return courseId;
            }
        }

        /**
         * The user's unit price for each live course.
         */
        public static class UserBean {
            private String levelName;
            /**
             * The three prices are doubles; a key missing from the response leaves that price at
             * 0.0 rather than null.
             */
            private double newArtisan;
            private double roadshowMaster;
            private double projectGrinding;

            public String getLevelName() {
                return levelName;
            }

            public double getNewArtisan() {
                return newArtisan;
            }

            public double getRoadshowMaster() {
                return roadshowMaster;
            }

            public double getProjectGrinding() {
                return projectGrinding;
            }
        }
    }
}
