/*
 * Stores five brand attributes with plain getters and setters; unlike several beans here it does
 * not extend BaseBean, so it is not Serializable through it.
 */
package com.tellerex.shop.bean;

/**
 * @Description 查询品牌详情请求返回的商品实体类
 */
public class BrandInfoGoodsBean {

    /**
     * Both counts are primitive ints, so an unset count reads 0 rather than null.
     */
    private int follow_user_num;
    private String logo;
    private int on_sale_goods_num;
    private String title;
    /**
     * url is stored verbatim; nothing here checks its form.
     */
    private String url;

    public int getFollow_user_num() {
        return follow_user_num;
    }

    public void setFollow_user_num(int follow_user_num) {
        this.follow_user_num = follow_user_num;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getOn_sale_goods_num() {
        return on_sale_goods_num;
    }

    public void setOn_sale_goods_num(int on_sale_goods_num) {
        this.on_sale_goods_num = on_sale_goods_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
