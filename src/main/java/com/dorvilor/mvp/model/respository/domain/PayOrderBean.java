/*
 * Holds one order as the order endpoints return it: the response's data object becomes a DataBean
 * with the order's code, amount, type, parties and status, plus a list of line items. Fields are
 * private and have only getters, so they are filled from JSON keys that match the field names and
 * are read-only to the rest of the app. Both nested types are Serializable, so a whole order,
 * items included, can be put into an Intent extra.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 ***描述: 订单的返回（下单、升级、认领、扫码购票、扫码成为导师、订单详情）
 *
 */
public class PayOrderBean extends BaseBean {
    /**
     * Null when the response has no data object, so callers must check it before reading the
     * order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One order. It travels to ConfirmActivity and PayActivity under PAY_INFOR, so it is
     * Serializable.
     */
    public static class DataBean implements Serializable {
        private String orderCode;
        /**
         * Read as a double; a missing key leaves 0.0, as it does for every primitive field here.
         */
        private double orderAmount;
        private int appUserId;
        /**
         * 1, 2, 3 direct sale; 5 upgrade; 10 ticket purchase; 11 become mentor
         */
        private int orderType;
        private int proUserId;
        private int levelId;
        /**
         * 0 payment, otherwise income
         */
        private int operateType;
        /**
         * 0 pending, 1 paid, 2 failed
         */
        private int orderStatus;
        private String tradeCode;
        /**
         * "zfb" or "wx"
         */
        private String payChannel;
        /**
         * ListOrderItemBean is Serializable because serializing a DataBean also serializes each
         * item in this list. The getter returns this same list, so a caller that changes it
         * changes the order.
         */
        private List<ListOrderItemBean> listOrderItem;

        public String getOrderCode() {
            return orderCode;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public int getAppUserId() {
            return appUserId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getProUserId() {
            return proUserId;
        }

        public int getLevelId() {
            return levelId;
        }

        public int getOperateType() {
            return operateType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public List<ListOrderItemBean> getListOrderItem() {
            return listOrderItem;
        }

        /**
         * One course in the order: its name, the quantity ordered and the unit price.
         */
        public static class ListOrderItemBean implements Serializable {
            private String courseName;
            private int quantity;
            private double price;

            public String getCourseName() {
                return courseName;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
