/*
 * Maps the address-list response. code and msg come from BaseBean, and data wraps the user's saved
 * addresses. Each entry carries the buyer, the full and short address text, province, city and
 * region as code/name pairs, and a default flag that can be changed locally.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 ***描述: getUserAddressList 的返回：收货地址列表
 *
 */
public class AddressListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListUserAddressBean> listUserAddress;

        public List<ListUserAddressBean> getListUserAddress() {
            return listUserAddress;
        }

        /**
         * One address. Passed to WriteAddressActivity under CURRENT_ADDRESS, so it is Serializable.
         */
        public static class ListUserAddressBean implements Serializable {
            /**
             * An int id, read as 0 if it is never filled in.
             */
            private int addressId;
            private String buyerName;
            private String buyerTel;
            private String receiverAddress;
            private String shortAddress;
            /**
             * Province, city and region are each stored as a code field and a name field, rather
             * than as one nested object.
             */
            private String provinceCode;
            private String provinceName;
            private String cityCode;
            private String cityName;
            private String regionCode;
            private String regionName;
            /**
             * 1 default, 0 not
             */
            private int isDefault;

            public int getAddressId() {
                return addressId;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public String getBuyerTel() {
                return buyerTel;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public String getShortAddress() {
                return shortAddress;
            }

            public String getProvinceCode() {
                return provinceCode;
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

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public int getIsDefault() {
                return isDefault;
            }

            /**
             * Changes only this in-memory object. Nothing here ensures that exactly one entry in
             * the list has isDefault 1.
             */
            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
