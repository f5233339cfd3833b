/*
 * Carries the lecture pass returned by getCourseCard: DataBean wraps one ApplyInfoBean with the
 * course code, the user id and the application id. Fields are read-only and filled from JSON keys
 * by name.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: getCourseCard 的返回：听课证
 *
 */
public class SeeClassPermitBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no applyInfo, so check it before reading.
         */
        private ApplyInfoBean applyInfo;

        public ApplyInfoBean getApplyInfo() {
            return applyInfo;
        }

        public static class ApplyInfoBean {
            private String courseCode;
            private int appUserId;
            private int applyId;

            public String getCourseCode() {
                return courseCode;
            }

            public int getAppUserId() {
                return appUserId;
            }

            public int getApplyId() {
                return applyId;
            }
        }
    }
}
