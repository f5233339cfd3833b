/*
 * Maps the user-info response: data carries the same fifteen fields as LoginBean.DataBean, and
 * here every one has a getter. The values can be copied field by field into the cached
 * LoginBean.DataBean through its setters, which keeps the stored token, serviceNo and balance
 * current.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.io.Serializable;

/**
 ***描述: getUserInfo 的返回：用户信息和余额
 *
 */
public class MyWalletBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Sent in the "updatePersnalInfor" broadcast, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Names and types match LoginBean.DataBean, so copying needs one setter call per getter
         * with no conversion, e.g. setBalance(getBalance()).
         */
        private double balance;
        private String createTime;
        private int levelId;
        private String levelName;
        /**
         * If this token differs from the cached LoginBean's, requests keep using the old one until
         * it is copied over, since they read the cached object.
         */
        private String loginToken;
        private double newArtisan;
        private double roadshowMaster;
        private double projectGrinding;
        private String phone;
        private double rate;
        private String serviceNo;
        private int userId;
        private String userName;
        private int status;
        private String updateTime;

        public double getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLoginToken() {
            return loginToken;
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

        public String getPhone() {
            return phone;
        }

        public double getRate() {
            return rate;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
