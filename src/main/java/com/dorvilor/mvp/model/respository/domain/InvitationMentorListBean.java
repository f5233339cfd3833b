/*
 * Maps the response listing the levels the user can be invited to. data.user gives the user's
 * current level name, and data.listUserLevel lists the candidate levels with id, name, upgrade
 * amount and course count.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: scanTutorsIndex 的返回：可邀请成为的等级
 *
 */
public class InvitationMentorListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only levelName is mapped for the current user; unlike the entries in listUserLevel, it
         * has no levelId.
         */
        private UserBean user;
        private List<ListUserLevelBean> listUserLevel;

        public UserBean getUser() {
            return user;
        }

        public List<ListUserLevelBean> getListUserLevel() {
            return listUserLevel;
        }

        public static class UserBean {
            private String levelName;

            public String getLevelName() {
                return levelName;
            }
        }

        public static class ListUserLevelBean {
            private String levelName;
            /**
             * 升级金额, sent on as a double extra
             */
            private double upgrade;
            private int levelId;
            private int courseNum;

            public String getLevelName() {
                return levelName;
            }

            /**
             * Returns a double, so an extra carrying it must be read back with getDoubleExtra;
             * getIntExtra or getFloatExtra on that key returns the default instead.
             */
            public double getUpgrade() {
                return upgrade;
            }

            public int getLevelId() {
                return levelId;
            }

            public int getCourseNum() {
                return courseNum;
            }
        }
    }
}
