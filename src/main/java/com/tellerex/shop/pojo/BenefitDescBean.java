/*
 * Wraps a result holding a benefit_desc string and an is_promote int flag; result is null until
 * assigned from outside.
 */
package com.tellerex.shop.pojo;

public class BenefitDescBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String benefit_desc;
        private int is_promote;

        public String getBenefit_desc() {
            return benefit_desc;
        }

        public int getIs_promote() {
            return is_promote;
        }
    }
}
