/*
 * Holds the text and display settings of a home-page popup: title, body, optional link and its
 * type, button label, and the app-side version, pop count and edit time. Every value, including
 * counts and 0/1 switches, is kept as a String. Callers therefore have to parse pop_times and
 * compare use_super_link and show_confirm_button as text. Getters and setters pass values through
 * unchanged.
 */
package com.tellerex.shop.bean;

/** 首页bean
 *
 */
public class ContentBean extends BaseBean {

    /**
     * title : 怎么搞
     * content : 怎么搞怎么搞 加急2
     * use_super_link : 0
     * link： ‘’
     * button_name: '我们的使命'
     * version: "2.0",(app用)
     * pop_times: "3",首页弹窗 总共次数（app用）
     * update_time: (app用) 编辑时间
     * show_confirm_button：是否显示多选框（0：不显示多选框 1：显示多选框）
     */

    private String title;
    private String content;
    /**
     * A String switch, so test it against "0" or "1" as text; a null here means the value was
     * never set.
     */
    private String use_super_link;
    private String link;
    private String button_name;
    private String version;
    /**
     * Count kept as text, "3" in the sample, so it needs Integer.parseInt before comparing, and
     * that call throws on null or non-numeric input.
     */
    private String pop_times;
    private String update_time;
    private String show_confirm_button;
    /**
     * Not listed in the sample above; stored and returned unchanged like the other fields.
     */
    private String link_type;

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getShow_confirm_button() {
        return show_confirm_button;
    }

    public void setShow_confirm_button(String show_confirm_button) {
        this.show_confirm_button = show_confirm_button;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUse_super_link() {
        return use_super_link;
    }

    public void setUse_super_link(String use_super_link) {
        this.use_super_link = use_super_link;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPop_times() {
        return pop_times;
    }

    public void setPop_times(String pop_times) {
        this.pop_times = pop_times;
    }
}
