// Stand-in for the payment SDK's pay.PayRequest (a payment service that is not rebuilt here): the
// channel and the order data of one payment.
package pay;

public class PayRequest {

    public String payChannel;

    public String payData;
}
