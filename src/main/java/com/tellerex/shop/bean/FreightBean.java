/*
 * Holds a freight quote: the freight charge as a double, a free limit and description as text, an
 * extra-freight flag, a weight and a list of NewGoodsListBean entries, all through plain getters
 * and setters.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class FreightBean extends BaseBean {


    /**
     * freight is a double, so decimal values such as 0.1 are stored inexactly; rounding and
     * formatting it for display is left to callers.
     */
    private double freight;
    private String free_limit;
    private String desc;
    private int has_extra_freight;
    private int weight;
    private List<NewGoodsListBean> new_goods_list;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public List<NewGoodsListBean> getNew_goods_list() {
        return new_goods_list;
    }

    public void setNew_goods_list(List<NewGoodsListBean> new_goods_list) {
        this.new_goods_list = new_goods_list;
    }

    public int getHas_extra_freight() {
        return has_extra_freight;
    }

    public void setHas_extra_freight(int has_extra_freight) {
        this.has_extra_freight = has_extra_freight;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getFree_limit() {
        return free_limit;
    }

    public void setFree_limit(String free_limit) {
        this.free_limit = free_limit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
