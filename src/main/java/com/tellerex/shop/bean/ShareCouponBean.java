package com.tellerex.shop.bean;

import java.io.Serializable;

public class ShareCouponBean implements Serializable {
}
