/*
 * Plain data bean extending BaseBean that carries one int count and five double amounts, each
 * exposed through a getter and setter pair. Nothing is computed or checked here. Values are
 * whatever the caller or deserializer last set, and unset fields read as 0.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.BaseBean;

public class HbfqDataBean extends BaseBean {
    private int hb_fq_num;
    /**
     * Amounts are doubles, so decimal values such as 0.1 are held as binary approximations; round
     * before showing them or comparing two of them for equality.
     */
    private double totalFeeInDecimal;
    private double allTotalFeeInDecimal;
    private double eachPrin;
    private double prinAndFee;
    private double prinAndFeeAll;

    public int getHb_fq_num() {
        return hb_fq_num;
    }

    public void setHb_fq_num(int hb_fq_num) {
        this.hb_fq_num = hb_fq_num;
    }

    public double getTotalFeeInDecimal() {
        return totalFeeInDecimal;
    }

    public void setTotalFeeInDecimal(double totalFeeInDecimal) {
        this.totalFeeInDecimal = totalFeeInDecimal;
    }

    public double getAllTotalFeeInDecimal() {
        return allTotalFeeInDecimal;
    }

    public void setAllTotalFeeInDecimal(double allTotalFeeInDecimal) {
        this.allTotalFeeInDecimal = allTotalFeeInDecimal;
    }

    public double getEachPrin() {
        return eachPrin;
    }

    public void setEachPrin(double eachPrin) {
        this.eachPrin = eachPrin;
    }

    public double getPrinAndFee() {
        return prinAndFee;
    }

    public void setPrinAndFee(double prinAndFee) {
        this.prinAndFee = prinAndFee;
    }

    public double getPrinAndFeeAll() {
        return prinAndFeeAll;
    }

    public void setPrinAndFeeAll(double prinAndFeeAll) {
        this.prinAndFeeAll = prinAndFeeAll;
    }

}
