/*
 * Maps the level-upgrade list. data.user gives the current level name, and data.listUserLevel
 * gives the levels on offer, each with name, upgrade amount, description, id and course count. The
 * shape matches InvitationMentorListBean, with intros added on each level.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getMyTicketList（基础版）和 upgradeIndex 的返回：可升级的等级
 *
 */
public class MyTicketNoLevelBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
             * 升级金额
             */
            private double upgrade;
            /**
             * Descriptive text for the level, which stays null if it is not filled in.
             */
            private String intros;
            private int levelId;
            /**
             * An int count, which reads 0 if it is not filled in.
             */
            private int courseNum;

            public String getLevelName() {
                return levelName;
            }

            public double getUpgrade() {
                return upgrade;
            }

            public String getIntros() {
                return intros;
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
