/*
 * Carries the university home page: banner entries and three course lists, for textbooks (B), live
 * courses (C) and video courses (V). UniversityBookRecycleAdapter takes listCourseB and
 * UniversityVideoRecycleAdapter takes listCourseV as they are, showing each entry's name, price
 * and first picture and opening a detail screen with its course code. Any list missing from the
 * response stays null, and those adapters then report zero items.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: index 的返回：匠大主页的数据
 *
 */
public class UniversityBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list getter returns the parsed list itself, not a copy, so adapters hold the same
         * instance.
         */
        private List<ListBannerBean> listBanner;
        private List<ListCourseBBean> listCourseB;
        private List<ListCourseCBean> listCourseC;
        private List<ListCourseVBean> listCourseV;

        public List<ListBannerBean> getListBanner() {
            return listBanner;
        }

        public List<ListCourseBBean> getListCourseB() {
            return listCourseB;
        }

        public List<ListCourseCBean> getListCourseC() {
            return listCourseC;
        }

        public List<ListCourseVBean> getListCourseV() {
            return listCourseV;
        }

        /**
         * A banner carries two picture URLs, a name, a type code and a course code.
         */
        public static class ListBannerBean {
            private String picUrl1;
            private String picUrl2;
            private String courseName;
            /**
             * 1 textbook, 2 video course, 3 live course
             */
            private int courseType;
            /**
             * The same course code field appears in every course list.
             */
            private String courseCode;

            public String getPicUrl1() {
                return picUrl1;
            }

            public String getPicUrl2() {
                return picUrl2;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getCourseCode() {
                return courseCode;
            }
        }

        /**
         * 教材 (textbook)
         */
        public static class ListCourseBBean {
            private String courseName;
            /**
             * UniversityBookRecycleAdapter puts this code in the intent under
             * IntentConstant.COURSE_CODE when a textbook is tapped.
             */
            private String courseCode;
            private String picUrl1;
            /**
             * Shown as "¥" plus the double's default text, so 12.5 becomes ¥12.5 and 30 becomes
             * ¥30.0.
             */
            private double price;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public String getPicUrl1() {
                return picUrl1;
            }

            public double getPrice() {
                return price;
            }
        }

        /**
         * 直播课程 (live course): recommend and polish rows
         */
        public static class ListCourseCBean {
            private String courseName;
            private String courseCode;
            /**
             * Only the live-course list among these carries an intros text.
             */
            private String intros;
            private double price;
            private String picUrl1;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public String getIntros() {
                return intros;
            }

            public double getPrice() {
                return price;
            }

            public String getPicUrl1() {
                return picUrl1;
            }
        }

        /**
         * 视频课程 (video course)
         */
        public static class ListCourseVBean {
            private String courseName;
            /**
             * UniversityVideoRecycleAdapter sends this code under IntentConstant.COURSE_CODE to
             * WonderfulCourseDetailActivity.
             */
            private String courseCode;
            private String picUrl1;
            /**
             * Printed the same way as the textbook price, so 99 shows as ¥99.0.
             */
            private double price;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public String getPicUrl1() {
                return picUrl1;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
