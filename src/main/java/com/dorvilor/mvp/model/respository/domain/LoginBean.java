/*
 * Maps the login response, where data holds the signed-in user's profile, session token, level and
 * balance figures. All fifteen DataBean fields have setters, but only phone, serviceNo,
 * loginToken, userName, userId, levelId and levelName have getters. The remaining values can be
 * written into the cached object but not read back from it.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.io.Serializable;

/**
 ***描述: 登陆的返回，整个对象缓存在 globalCache 的 "userInfor" 下
 *
 */
public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed-in user. phone, serviceNo and loginToken go into every later request;
     * MyWalletPreaenter writes the refreshed values back through the setters.
     */
    public static class DataBean implements Serializable {
        private String phone;
        private String serviceNo;
        /**
         * This is the session token, and it can be replaced by a refreshed value. Read it from the
         * cached object at each request instead of keeping a copy, which would go stale.
         */
        private String loginToken;
        private String userName;
        /**
         * userId and levelId are ints, so they read as 0 when the object was built without them.
         */
        private int userId;
        private int levelId;
        private String levelName;
        /**
         * This field and those after it are write-only. Values set here stay inside the object and
         * travel with it when it is serialized.
         */
        private double balance;
        private String createTime;
        private String updateTime;
        private double newArtisan;
        private double roadshowMaster;
        private double projectGrinding;
        private double rate;
        private int status;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public String getLoginToken() {
            return loginToken;
        }

        public void setLoginToken(String loginToken) {
            this.loginToken = loginToken;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setNewArtisan(double newArtisan) {
            this.newArtisan = newArtisan;
        }

        public void setRoadshowMaster(double roadshowMaster) {
            this.roadshowMaster = roadshowMaster;
        }

        public void setProjectGrinding(double projectGrinding) {
            this.projectGrinding = projectGrinding;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
