/*
 * Maps one page of the bill list: data.listOrder holds the orders, each with code, names, creation
 * time, amount and trade status.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.util.List;

/**
 ***描述: getOrderList 的返回：一页账单
 *
 */
public class MyBillListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListOrderBean> listOrder;

        public List<ListOrderBean> getListOrder() {
            return listOrder;
        }

        public static class ListOrderBean {
            private String orderCode;
            private String orderNames;
            private String createTime;
            /**
             * The amount is a double. Format it before showing; for example String.format("%.2f",
             * 12.5) gives 12.50.
             */
            private double orderAmount;
            /**
             * 0 pending, 1 failed, 2 succeeded
             */
            private int tradeStatus;

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderNames() {
                return orderNames;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getTradeStatus() {
                // Returns the raw code. Nothing here limits it to 0, 1 or 2, so a value outside
                // them needs a fallback when mapped to text.
                return tradeStatus;
            }
        }
    }
}
