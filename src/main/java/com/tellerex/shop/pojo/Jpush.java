/*
 * Plain holder for five values with a getter and setter each: one int id and four strings. Nothing
 * is validated or derived.
 */
package com.tellerex.shop.pojo;

public class Jpush {
    /**
     * Unlike the four String fields, which default to null when never set, content_id defaults to
     * 0.
     */
    private int content_id;
    private String jump_type;
    private String activity_type;
    private String url;
    private String goods_spec_id;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoods_spec_id() {
        return goods_spec_id;
    }

    public void setGoods_spec_id(String goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }
}
