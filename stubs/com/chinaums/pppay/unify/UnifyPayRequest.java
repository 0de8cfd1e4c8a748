// Stand-in for the chinaums unified-payment SDK's com.chinaums.pppay.unify.UnifyPayRequest (a
// payment service that is not rebuilt here): the channel and the order data of one payment.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;

    public String payData;
}
