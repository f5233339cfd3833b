/*
 * Maps the ticket response for a user above the base level. data.user gives the level id and name,
 * and data.listUserCourse gives each course's code, name and total ticket count.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getMyTicketList 的返回（等级高于1）：各课程的门票
 *
 */
public class MyTicketHaveLevelBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * The same request can also be read as MyTicketNoLevelBean, so the caller has to choose
         * which class to parse into before reading these lists.
         */
        private List<ListUserCourseBean> listUserCourse;

        public UserBean getUser() {
            return user;
        }

        public List<ListUserCourseBean> getListUserCourse() {
            return listUserCourse;
        }

        public static class UserBean {
            private int levelId;
            private String levelName;

            public int getLevelId() {
                return levelId;
            }

            public String getLevelName() {
                return levelName;
            }
        }

        public static class ListUserCourseBean {
            private String courseName;
            private String courseCode;
            /**
             * The total number of tickets held for that course, which reads 0 if it is not filled
             * in.
             */
            private int totalQuantity;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public int getTotalQuantity() {
                return totalQuantity;
            }
        }
    }
}
