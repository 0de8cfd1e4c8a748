/*
 * Wraps a status code and a result holding one int size, which reads 0 if it is never assigned.
 */
package com.tellerex.shop.bean;

public class CartSizeBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private int size;

        public int getSize() {
            return size;
        }
    }
}
