/*
 * Maps the region tree returned by the server. data.listRegion holds provinces, each province
 * holds its cities, and each city holds its districts; every node has a regionName and a
 * regionCode. The province class implements the pickerview library's IPickerViewData, so a list of
 * provinces can be handed straight to the picker.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 ***描述: getRegionList 的返回：省、市、区三级地区
 *
 */
public class AddressRemoteBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListRegionBeanXX> listRegion;

        public List<ListRegionBeanXX> getListRegion() {
            return listRegion;
        }

        /**
         * 省 (province); the picker shows getPickerViewText().
         */
        public static class ListRegionBeanXX implements IPickerViewData {
            private String regionName;
            private String regionCode;
            /**
             * Each level uses the same JSON key listRegion for its children, so the nesting depth
             * (province, city, district) decides which class a node maps to.
             */
            private List<ListRegionBeanX> listRegion;

            public String getRegionName() {
                return regionName;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public List<ListRegionBeanX> getListRegion() {
                return listRegion;
            }

            @Override
            public String getPickerViewText() {
                // Returns the name, so the picker shows province names while the code stays
                // available through getRegionCode().
                return regionName;
            }

            /**
             * 市 (city)
             */
            public static class ListRegionBeanX {
                private String regionName;
                private String regionCode;
                /**
                 * The districts of this city. A district is a leaf with only regionName and
                 * regionCode.
                 */
                private List<ListRegionBean> listRegion;

                public String getRegionName() {
                    return regionName;
                }

                public String getRegionCode() {
                    return regionCode;
                }

                public List<ListRegionBean> getListRegion() {
                    return listRegion;
                }

                /**
                 * 区/县 (district)
                 */
                public static class ListRegionBean {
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
    }
}
