/*
 * Holds one city's course schedule as a list of ListScheduleBean entries. Unlike the other
 * response beans, each entry has a setter for every field, so code can build entries by hand as
 * well as receive them from JSON. Only courseAddr and courseTime have getters, so those two are
 * the only fields that other classes can read back.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getSchedule 的返回：一个城市的课程排期
 *
 */
public class ScheduleBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no listSchedule key. The getter hands back this same list, so
         * callers that change it change the bean.
         */
        private List<ListScheduleBean> listSchedule;

        public List<ListScheduleBean> getListSchedule() {
            return listSchedule;
        }

        /**
         * DetailsScheduleFragment also builds these from CourseDatailBean's schedule entries.
         */
        public static class ListScheduleBean {
            private String updateBy;
            private String updateTime;
            /**
             * Stays 0 when neither the JSON nor a setter supplies it; scheduleId and courseId
             * behave the same way.
             */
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
            private String courseTime;

            /**
             * For a hand-built entry, any field whose setter is never called stays null for a
             * String or 0 for an int, so copy every field a reader needs.
             */
            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setScheduleStatus(int scheduleStatus) {
                this.scheduleStatus = scheduleStatus;
            }

            public void setScheduleId(int scheduleId) {
                this.scheduleId = scheduleId;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            /**
             * Read together with getCourseTime, the only two getters on an entry.
             */
            public String getCourseAddr() {
                return courseAddr;
            }

            public void setCourseAddr(String courseAddr) {
                this.courseAddr = courseAddr;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            /**
             * Kept as the String from the response or from the setter, not parsed into a date.
             */
            public String getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(String courseTime) {
                this.courseTime = courseTime;
            }
        }
    }
}
