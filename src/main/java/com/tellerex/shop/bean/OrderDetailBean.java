/*
 * Holds one order's detail: ids, status, receiver, payment and logistics strings, amounts, and
 * after-sale and pre-sale data. Nested beans carry the goods lines, the amount breakdown,
 * timestamps, the pre-sale activity and a bank account. Unlike OrderBigBean, it does not extend
 * BaseBean. Every accessor reads or writes its field directly, and no method checks, rounds or
 * derives a value, so an AmountBean total or a count such as invoice_count is only what was last
 * stored. Several fields are declared after the accessors that use them, which Java allows because
 * fields belong to the class as a whole.
 */
package com.tellerex.shop.bean;

import com.tellerex.shop.activity.PreSellDeliveryDate;

import java.util.List;

public class OrderDetailBean {


    /**
     * order_id is an int while order_sn is a String; the two are set separately, and nothing here
     * keeps them in agreement.
     */
    private int order_id;
    private String order_sn;
    /**
     * status is a plain int with no named values in this class; status_string and status_name are
     * separate strings that setStatus does not update.
     */
    private int status;
    private String create_date;
    private String status_string;
    private String message;
    private String allowance_type_name;
    /**
     * add_allowance_amount is an int while credential_amount and the other amounts are doubles, so
     * a fractional value such as 2.5 cannot be held here.
     */
    private int add_allowance_amount;
    private String cancel_reason;
    /**
     * reciver_name, reciver_mobile and reciver_address are three independent Strings; none is
     * checked or formatted, and each stays null until its setter runs.
     */
    private String reciver_name;
    private String reciver_mobile;
    private String reciver_address;
    private String payment_name;
    private String pay_sn;
    /**
     * print_credential is an int stored on its own; credential_amount is a separate double, and
     * setting either leaves the other as it was.
     */
    private int print_credential;
    private double credential_amount;
    /**
     * time_info, invoice_info, amount and presell_activity are null until set, so reading a nested
     * field such as getAmount().getReal_paid() before setAmount throws NullPointerException.
     */
    private TimeInfoBean time_info;
    private InvoiceInfoBean invoice_info;
    private AmountBean amount;
    private int invoice_count;
    private int order_cancel;
    /**
     * server_time is an int here but a String in OrderBigBean.ListBean; an int caps at 2147483647.
     */
    private int server_time;
    /**
     * is_presell is an int kept apart from presell_activity; setting one does not set or clear the
     * other.
     */
    private int is_presell;
    private PresellActivityBean presell_activity;
    /**
     * The list fields hold whatever list was stored, and the getters return that same object, so
     * changes made through a returned list show up in this bean.
     */
    private List<String> useable_button_list;
    private List<OrderGoodsListBean> order_goods_list;
    private  List<InvoiceStateBean> invoice_list;
    private List<InvoiceInfoBean> user_invoice_list;
    /**
     * num stands beside order_goods_count and the num of each goods line; nothing here sums the
     * lines into either.
     */
    private int num;

    private String freight_desc;



    private String logistics_status;
    private String logistics_desc;
    private String logistics_url;

    /**
     * order_amount and freight are doubles, so binary rounding applies: 0.1 * 3 gives
     * 0.30000000000000004, not 0.3, which matters when amounts are compared for equality.
     */
    private double order_amount;
    private int order_goods_count;
    private int exp;
    private int invoice_apply_able;

    private double freight;

    /**
     * after_sale_count is stored separately from after_sale_desc and after_sale_url; a count of 0
     * does not clear the two strings.
     */
    private String after_sale_desc;
    private String after_sale_url;
    private int after_sale_count;


    public String getFreight_desc() {
        return freight_desc;
    }

    public void setFreight_desc(String freight_desc) {
        this.freight_desc = freight_desc;
    }

    public double getCredential_amount() {
        return credential_amount;
    }

    public void setCredential_amount(double credential_amount) {
        this.credential_amount = credential_amount;
    }

    public String getAllowance_type_name() {
        return allowance_type_name;
    }

    public void setAllowance_type_name(String allowance_type_name) {
        this.allowance_type_name = allowance_type_name;
    }

    public int getAdd_allowance_amount() {
        return add_allowance_amount;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setAdd_allowance_amount(int add_allowance_amount) {
        this.add_allowance_amount = add_allowance_amount;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }


    /**
     * invoice_list holds InvoiceStateBean entries while user_invoice_list and invoice_info use
     * InvoiceInfoBean, so the two lists are not interchangeable.
     */
    public List<InvoiceStateBean> getInvoice_list() {
        return invoice_list;
    }

    public void setInvoice_list(List<InvoiceStateBean> invoice_list) {
        this.invoice_list = invoice_list;
    }

    public List<InvoiceInfoBean> getUser_invoice_list() {
        return user_invoice_list;
    }

    public void setUser_invoice_list(List<InvoiceInfoBean> user_invoice_list) {
        this.user_invoice_list = user_invoice_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public String getReciver_mobile() {
        return reciver_mobile;
    }

    public void setReciver_mobile(String reciver_mobile) {
        this.reciver_mobile = reciver_mobile;
    }

    public String getReciver_address() {
        return reciver_address;
    }

    public void setReciver_address(String reciver_address) {
        this.reciver_address = reciver_address;
    }

    public int getPrint_credential() {
        return print_credential;
    }

    public void setPrint_credential(int print_credential) {
        this.print_credential = print_credential;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAfter_sale_count() {
        return after_sale_count;
    }

    public void setAfter_sale_count(int after_sale_count) {
        this.after_sale_count = after_sale_count;
    }

    public String getAfter_sale_desc() {
        return after_sale_desc;
    }

    public void setAfter_sale_desc(String after_sale_desc) {
        this.after_sale_desc = after_sale_desc;
    }

    public String getAfter_sale_url() {
        return after_sale_url;
    }

    public void setAfter_sale_url(String after_sale_url) {
        this.after_sale_url = after_sale_url;
    }

    public int getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(int is_presell) {
        this.is_presell = is_presell;
    }

    public PresellActivityBean getPresell_activity() {
        return presell_activity;
    }

    public void setPresell_activity(PresellActivityBean presell_activity) {
        this.presell_activity = presell_activity;
    }

    /**
     * Reads bank_account, which is declared just below these accessors; it is null until
     * setBank_account stores a BankAccountBean.
     */
    public BankAccountBean getBank_account() {
        return bank_account;
    }

    public void setBank_account(BankAccountBean bank_account) {
        this.bank_account = bank_account;
    }

    private BankAccountBean bank_account;

    public TimeInfoBean getTime_info() {
        return time_info;
    }

    public void setTime_info(TimeInfoBean time_info) {
        this.time_info = time_info;
    }

    public AmountBean getAmount() {
        return amount;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getStatus_string() {
        return status_string;
    }

    public void setStatus_string(String status_string) {
        this.status_string = status_string;
    }


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * status_name and order_msg are declared further down, after their accessors; their getters
     * return null until the setters run.
     */
    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getOrder_goods_count() {
        return order_goods_count;
    }

    public void setOrder_goods_count(int order_goods_count) {
        this.order_goods_count = order_goods_count;
    }

    public String getLogistics_status() {
        return logistics_status;
    }

    public void setLogistics_status(String logistics_status) {
        this.logistics_status = logistics_status;
    }

    public String getLogistics_desc() {
        return logistics_desc;
    }

    public void setLogistics_desc(String logistics_desc) {
        this.logistics_desc = logistics_desc;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public void setLogistics_url(String logistics_url) {
        this.logistics_url = logistics_url;
    }

    public String getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(String order_msg) {
        this.order_msg = order_msg;
    }

    private String status_name;

    private String order_msg;

    public int getInvoice_apply_able() {
        return invoice_apply_able;
    }

    public void setInvoice_apply_able(int invoice_apply_able) {
        this.invoice_apply_able = invoice_apply_able;
    }

    public InvoiceInfoBean getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(InvoiceInfoBean invoice_info) {
        this.invoice_info = invoice_info;
    }

    /**
     * invoice_count is not derived from invoice_list or user_invoice_list; a list of 2 can sit
     * beside a count of 0.
     */
    public int getInvoice_count() {
        return invoice_count;
    }

    public void setInvoice_count(int invoice_count) {
        this.invoice_count = invoice_count;
    }

    /**
     * order_cancel is a plain int; this class gives its values no names and applies no range.
     */
    public int getOrder_cancel() {
        return order_cancel;
    }

    public void setOrder_cancel(int order_cancel) {
        this.order_cancel = order_cancel;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public List<String> getUseable_button_list() {
        return useable_button_list;
    }

    public void setUseable_button_list(List<String> useable_button_list) {
        this.useable_button_list = useable_button_list;
    }

    public List<OrderGoodsListBean> getOrder_goods_list() {
        return order_goods_list;
    }

    public void setOrder_goods_list(List<OrderGoodsListBean> order_goods_list) {
        this.order_goods_list = order_goods_list;
    }


    /**
     * One goods line of the order: identity, name, quantity, money fields, promotion, spec and
     * status text, plus a pre-sale delivery date and a DxBean. Every money field is a double and
     * none is computed from the others, so amount is whatever was stored, not price * num minus
     * discount.
     */
    public static class OrderGoodsListBean {

        private int order_goods_id;
        private String sku_sn;
        private String goods_name;
        private int num;
        /**
         * price, discount, amount, cashback, suit_discount and exp_amount are doubles, while exp
         * is an int and weight_single a String; no conversion between them happens here.
         */
        private double price;
        private double discount;
        private double amount;
        private double cashback;
        private String image;
        /**
         * image and url are plain Strings; nothing here checks or builds them.
         */
        private String url;
        private PromotionBean promotion;
        private String spec_name;
        private String status_string;
        private double suit_discount;
        private double exp_amount;

        private int exp;

        /**
         * is_pj and goods_type are plain ints; this class attaches no named values to them.
         */
        private int is_pj;
        private String weight_single;



        private int goods_type;
        /**
         * expires_date is a String, so comparing two dates means parsing them first; compared as
         * strings, "9" sorts after "10".
         */
        private String expires_date;  //过期时间

        private PreSellDeliveryDate presell_delivery_date;//预售发货时间选择
        /**
         * Null until setVirtual_goods_use_address stores a DxBean; the getter returns the stored
         * reference itself.
         */
        private DxBean virtual_goods_use_address;

        public DxBean getVirtual_goods_use_address() {
            return virtual_goods_use_address;
        }

        public void setVirtual_goods_use_address(DxBean virtual_goods_use_address) {
            this.virtual_goods_use_address = virtual_goods_use_address;
        }

        public PreSellDeliveryDate getPresell_delivery_date() {
            return presell_delivery_date;
        }

        public void setPresell_delivery_date(PreSellDeliveryDate presell_delivery_date) {
            this.presell_delivery_date = presell_delivery_date;
        }

        public String getWeight_single() {
            return weight_single;
        }

        public void setWeight_single(String weight_single) {
            this.weight_single = weight_single;
        }

        public int getIs_pj() {
            return is_pj;
        }

        public void setIs_pj(int is_pj) {
            this.is_pj = is_pj;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public double getExp_amount() {
            return exp_amount;
        }

        public void setExp_amount(double exp_amount) {
            this.exp_amount = exp_amount;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public String getExpires_date() {
            return expires_date;
        }

        public void setExpires_date(String expires_date) {
            this.expires_date = expires_date;
        }

        public double getSuit_discount() {
            return suit_discount;
        }

        public void setSuit_discount(double suit_discount) {
            this.suit_discount = suit_discount;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public String getStatus_string() {
            return status_string;
        }

        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }

        /**
         * setPrice is overloaded: this version takes a double, and the one further down takes an
         * int. A call with an int literal such as setPrice(5) picks the int version, which widens
         * to 5.0 before storing, while setPrice(5.5) picks this one. Both write the same price
         * field.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionBean promotion) {
            this.promotion = promotion;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(int order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public String getSku_sn() {
            return sku_sn;
        }

        public void setSku_sn(String sku_sn) {
            this.sku_sn = sku_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Takes an int and widens it into the double field, so setPrice(12) stores 12.0; fractions
         * must go through the double overload above.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        /**
         * Returns the stored amount as is; it is not recomputed from price, num or discount, so
         * price 10.0 and num 3 do not make it 30.0.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCashback() {
            return cashback;
        }

        public void setCashback(double cashback) {
            this.cashback = cashback;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


    }

    /**
     * Breaks an order's money into goods, activity, coupon, allowance, freight and real_paid
     * doubles. real_paid is stored like the rest and is never worked out here from the other five,
     * so goods 100.0 minus coupon 10.0 plus freight 5.0 does not make it 95.0 unless a caller sets
     * that value.
     */
    public static class AmountBean {

        private double goods;
        private double activity;
        private double coupon;
        private double allowance;
        private double freight;


        public double getGoods() {
            return goods;
        }

        public void setGoods(double goods) {
            this.goods = goods;
        }

        public double getAllowance() {
            return allowance;
        }

        public void setAllowance(double allowance) {
            this.allowance = allowance;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public double getActivity() {
            return activity;
        }

        public void setActivity(double activity) {
            this.activity = activity;
        }

        public double getReal_paid() {
            return real_paid;
        }

        public void setReal_paid(double real_paid) {
            this.real_paid = real_paid;
        }

        /**
         * Declared after its accessors, which Java allows; the field starts at 0.0 until
         * setReal_paid runs.
         */
        private double real_paid;



    }

    /**
     * Keeps order milestone times as Strings with no parsing; each starts null and may stay null
     * if never set. The setters do not check order, so a delivery_time earlier than payment_time
     * is stored as given.
     */
    public static class TimeInfoBean {

        private String add_time;
        private String payment_time;
        private String delivery_time;

        public String getReceipt_time() {
            return receipt_time;
        }

        public void setReceipt_time(String receipt_time) {
            this.receipt_time = receipt_time;
        }

        /**
         * receipt_time is declared after its accessors; finnshed_time keeps that spelling in
         * getFinnshed_time and setFinnshed_time too.
         */
        private String receipt_time;
        private String finnshed_time;
        private String evaluation_time;


        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getFinnshed_time() {
            return finnshed_time;
        }

        public void setFinnshed_time(String finnshed_time) {
            this.finnshed_time = finnshed_time;
        }

        public String getEvaluation_time() {
            return evaluation_time;
        }

        public void setEvaluation_time(String evaluation_time) {
            this.evaluation_time = evaluation_time;
        }


    }

    /**
     * Pre-sale activity data with mixed types: presell_price is a double, but deposit_amount and
     * pay_final_amount are Strings. Adding those two as written concatenates them, so "30" + "70"
     * gives "3070"; they must be parsed, for example with Double.parseDouble, before any
     * arithmetic.
     */
    public static class PresellActivityBean {

        private String activity_id;
        /**
         * start_time, end_time and the pay_final times are Strings; no method compares them, so an
         * end before a start is stored unchanged.
         */
        private String start_time;
        private String end_time;
        private String pay_final_start_time;
        private String pay_final_end_time;
        private double presell_price;
        private String deposit_amount;
        private String pay_final_amount;
        /**
         * deposit_paied and final_paied are separate ints; setting one leaves the other unchanged,
         * and nothing here ties them to the amount strings.
         */
        private int deposit_paied;
        private int final_paied;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPay_final_start_time() {
            return pay_final_start_time;
        }

        public void setPay_final_start_time(String pay_final_start_time) {
            this.pay_final_start_time = pay_final_start_time;
        }

        public String getPay_final_end_time() {
            return pay_final_end_time;
        }

        public void setPay_final_end_time(String pay_final_end_time) {
            this.pay_final_end_time = pay_final_end_time;
        }

        public double getPresell_price() {
            return presell_price;
        }

        public void setPresell_price(double presell_price) {
            this.presell_price = presell_price;
        }

        public String getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(String deposit_amount) {
            this.deposit_amount = deposit_amount;
        }

        public String getPay_final_amount() {
            return pay_final_amount;
        }

        public void setPay_final_amount(String pay_final_amount) {
            this.pay_final_amount = pay_final_amount;
        }

        public int getDeposit_paied() {
            return deposit_paied;
        }

        public void setDeposit_paied(int deposit_paied) {
            this.deposit_paied = deposit_paied;
        }

        public int getFinal_paied() {
            return final_paied;
        }

        public void setFinal_paied(int final_paied) {
            this.final_paied = final_paied;
        }
    }

    /**
     * Three bank account strings, each null until its setter runs; the enclosing bean holds one of
     * these in bank_account.
     */
    public static class BankAccountBean {

        private String title;
        private String bank;
        private String account;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        /**
         * Returns the account string exactly as stored; no masking or formatting is applied.
         */
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
