/*
 * Maps the course-detail response. Besides the course itself, data tells whether the user has
 * bought it, whether they may collect a ticket, how the purchase is settled, and which cities hold
 * the course. CourseBean and its schedule entries are Serializable so a course can travel in an
 * Intent or Bundle to other pages; ListCityBean is Serializable for the city list.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 ***描述: getCourse 的返回：课程详情
 *
 */
public class CourseDatailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Puts the per-user state for the course (bought, eligible, sales method) next to the course
     * data, so one response says both what the course is and what this user can do with it.
     */
    public static class DataBean {
        /**
         * 是否已购买
         */
        private boolean isBuy;
        /**
         * 是否有资格去出示门票或售票处出票
         */
        private boolean hasApply;
        /**
         * 购买方式: 1 直接出示门票, 2 先从我的票务扣除门票
         */
        private int salesMethod;
        private CourseBean course;
        private List<ListCityBean> listCity;

        public boolean isIsBuy() {
            return isBuy;
        }

        public boolean isHasApply() {
            return hasApply;
        }

        /**
         * Returns the raw int without checking it against the two listed values. If the field is
         * never filled in, the Java default 0 comes through.
         */
        public int getSalesMethod() {
            return salesMethod;
        }

        public CourseBean getCourse() {
            return course;
        }

        public List<ListCityBean> getListCity() {
            return listCity;
        }

        /**
         * Passed to the detail fragments under FRAGMENT_INTENT_COURSE, so it is Serializable.
         */
        public static class CourseBean implements Serializable {
            /**
             * The price is a double. Format it to two decimals for display, since for example 0.1
             * + 0.2 prints as 0.30000000000000004.
             */
            private double price;
            private int quantity;
            private int courseId;
            private int courseType;
            private String intros;
            private String courseName;
            private String courseCode;
            /**
             * Up to five image urls arrive as separate fields rather than a list. Each one is null
             * unless filled in, so check them one by one.
             */
            private String picUrl1;
            private String picUrl2;
            private String picUrl3;
            private String picUrl4;
            private String picUrl5;
            /**
             * "*"-joined video urls
             */
            private String videoUrl;
            /**
             * "*"-joined video names
             */
            private String videoUrlName;
            private List<ListSchedulePOBean> listSchedulePO;

            public double getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getIntros() {
                return intros;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public String getPicUrl1() {
                return picUrl1;
            }

            public String getPicUrl2() {
                return picUrl2;
            }

            public String getPicUrl3() {
                return picUrl3;
            }

            public String getPicUrl4() {
                return picUrl4;
            }

            public String getPicUrl5() {
                return picUrl5;
            }

            /**
             * Split with the regex "\\*", not "*", because String.split takes a regular expression
             * and a bare * throws PatternSyntaxException; for example "u1*u2" yields [u1, u2].
             */
            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Split the same way as getVideoUrl. Pairing the two arrays by index assumes both have
             * the same number of parts, so compare their lengths first.
             */
            public String getVideoUrlName() {
                return videoUrlName;
            }

            /**
             * null unless filled in, so guard before iterating.
             */
            public List<ListSchedulePOBean> getListSchedulePO() {
                return listSchedulePO;
            }

            /**
             * One scheduled session: where (province, city and region codes and names, plus
             * courseAddr) and when (courseTime), with create/update audit strings carried along.
             * It must be Serializable because CourseBean holds a list of these, and serializing
             * CourseBean fails with NotSerializableException on any element that is not.
             */
            public static class ListSchedulePOBean implements Serializable {
                private String updateBy;
                private String updateTime;
                private int scheduleStatus;
                private int scheduleId;
                private String regionName;
                private String regionCode;
                private String provinceName;
                private String cityCode;
                private String cityName;
                private String courseAddr;
                private String createTime;
                private String createBy;
                private String provinceCode;
                private int courseId;
                /**
                 * Kept as the server's text and not parsed here, so any date handling has to parse
                 * the string itself.
                 */
                private String courseTime;

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public int getScheduleStatus() {
                    return scheduleStatus;
                }

                public int getScheduleId() {
                    return scheduleId;
                }

                public String getRegionName() {
                    return regionName;
                }

                public String getRegionCode() {
                    return regionCode;
                }

                public String getProvinceName() {
                    return provinceName;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getCourseAddr() {
                    return courseAddr;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getProvinceCode() {
                    return provinceCode;
                }

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseTime() {
                    return courseTime;
                }
            }
        }

        /**
         * A city the course is held in; the list goes under FRAGMENT_INTENT_DATALISTCITY.
         */
        public static class ListCityBean implements Serializable {
            /**
             * Serializable so that an ArrayList of these can be stored in a Bundle as one
             * Serializable extra.
             */
            private String regionName;
            private String regionCode;

            public String getRegionName() {
                return regionName;
            }

            public String getRegionCode() {
                return regionCode;
            }
        }
    }
}
