/*
 * Wraps status and a result holding two lists. couponSchemelist holds CouponSchemeListBean offers.
 * list holds ListBean entries, each pairing a coupon_center_id with a title. The getters return
 * the stored lists, which are null until assigned.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class CouponCenterBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<CouponSchemeListBean> couponSchemelist;
        private List<ListBean> list;

        public List<CouponSchemeListBean> getCouponSchemelist() {
            return couponSchemelist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int coupon_center_id;
            private String title;

            public int getCoupon_center_id() {
                return coupon_center_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
