/*
 * Holds fixed identifiers for two app registrations and a customer service page address.
 */
package com.example.lib_common.setting;

public class AppConst {


    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String QW_APP_ID = "YOUR_QW_APP_ID";

    public static final String KE_FU_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";



}
