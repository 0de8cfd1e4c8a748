/*
 * Serves as a general-purpose message object: an int type plus optional payload fields, of which
 * each constructor fills only one group, such as an invoice, a payment popup, an order goods list
 * with a position, a string, or price and count data with two StringBuffers. Fields that a
 * constructor does not set keep Java defaults, so a reader must know which constructor built an
 * event before relying on a field. The four int constants sit alongside as named values.
 */
package com.tellerex.shop.event;

import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.pojo.Order_PayMentPopup;

import java.util.List;

public class Event {
    public static final int REFRESH_EXP = 12345;
    public static final int REFRESH_TUI_JIAN = 2233;
    public static final int REFRESH_REN_STATUS = 1334;
    public static final int REFRESH_USER_BANLANCE = 1335;
    private double price;
    private int num;
    private int position;
    private StringBuffer s1;
    private StringBuffer s2;
    /**
     * This field is package-private, unlike the other fields, so classes in this package can read
     * it directly as well as through getType.
     */
    int type;
    private Order_PayMentPopup orderPayMentPopup;

    private InvoiceInfoBean invoiceData;
    private int invoiceType;
    public List<OrderDetailBean.OrderGoodsListBean> getData1() {
        return data1;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setData1(List<OrderDetailBean.OrderGoodsListBean> data1) {
        this.data1 = data1;
    }

    private List<OrderDetailBean.OrderGoodsListBean>  data1;
    public InvoiceInfoBean getInvoiceData() {
        return invoiceData;
    }

    public void setInvoiceData(InvoiceInfoBean invoiceData) {
        this.invoiceData = invoiceData;
    }
    public Order_PayMentPopup getOrderPayMentPopup() {
        return orderPayMentPopup;
    }

    public void setOrderPayMentPopup(Order_PayMentPopup orderPayMentPopup) {
        this.orderPayMentPopup = orderPayMentPopup;
    }
    /**
     * Leaves invoiceType at 0; the three-argument form sets it.
     */
    public Event(int m_type, InvoiceInfoBean data) {
        this.type = m_type;
        this.invoiceData = data;
    }
    public Event(int m_type, InvoiceInfoBean data, int invoiceType) {
        this.type = m_type;
        this.invoiceData = data;
        this.invoiceType = invoiceType;
    }
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;


    /**
     * Sets num only; position stays 0.
     */
    public Event(int type, int num) {
        this.type = type;
        this.num = num;
    }
    /**
     * Leaves type at 0 and every payload field at its default.
     */
    public Event() {

    }

    public Event(int type) {
        this.type = type;
    }

    public Event(int type, Order_PayMentPopup data) {
        this.type = type;
        this.orderPayMentPopup = data;
    }

    /**
     * The int argument is stored in position, not num, so getNum returns 0 for events built here.
     */
    public Event(int type, List<OrderDetailBean.OrderGoodsListBean>  data, int num) {
        this.type = type;
        this.data1 = data;
        this.position = num;
    }
    public Event(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public StringBuffer getS1() {
        return s1;
    }

    public void setS1(StringBuffer s1) {
        this.s1 = s1;
    }

    public StringBuffer getS2() {
        return s2;
    }

    public void setS2(StringBuffer s2) {
        this.s2 = s2;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Stores shopIds as s1 and specIds as s2 by reference, so appends the caller makes later are
     * visible through getS1 and getS2.
     */
    public Event(StringBuffer shopIds, StringBuffer specIds, int type) {
        this.s1 = shopIds;
        this.s2 = specIds;
        this.type = type;
    }

    /**
     * This is the only constructor that sets price; the others leave it at 0.0.
     */
    public Event(double price, int num, int type, int position, StringBuffer s1, StringBuffer s2) {
        this.price = price;
        this.type = type;
        this.num = num;
        this.position = position;
        this.s1 = s1;
        this.s2 = s2;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
