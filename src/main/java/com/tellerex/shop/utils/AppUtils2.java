/*
 * Static helpers for login state, countdown text, QR-code request URLs and launching a WeChat mini
 * program. Login state lives in the "user" preferences group: isLogin reads the user_id that
 * setLoginOut and loginOut reset to 0. The duration helpers each turn a time difference into whole
 * seconds and split it by integer division into days, remaining hours, remaining minutes and
 * sometimes seconds. They differ in input unit, in which argument is subtracted and in whether
 * they return Chinese text or a map of strings.
 */
package com.tellerex.shop.utils;

import android.content.Context;
import android.content.Intent;

import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils2 {
    /**
     * The same app id is used for both API instances in goXcxPath.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static boolean isLogin(Context context) {
        // Any stored user id above 0 counts as logged in, so storing 0 is how both logout methods
        // end a session.
        if (SharedPreferencesUtils.getUserId(context) > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void setLoginOut(Context context) {
        // Resets only user_id and sign; loginOut also clears the WeChat ids, name, phone, notice
        // time, saved WeChat pay order and push alias.
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "user_id", 0);
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "sign", "0000");
    }

    public static void loginOut(Context context) {
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "user_id", 0);
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "sign", "0000");
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "wx_login_id", 0);
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "wx_login_sign", "0000");
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "user_name", "");
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "user_phone", "");
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "app_notice_time", 0L);
        SharedPreferencesUtils.clearKey(context, "user", "wx_pay_order");
        SharedPreferencesUtils.setJpushAlias(context, "");
    }

    public static void toLogin(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("from", "GoodsDeatilActivity"));
    }

    public static boolean isSHow(long time) {
        // Parsed in the device's default time zone, so the window bounds move with it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean lingdangBol = false;
        try {
            Date dta = sdf.parse("2019-11-10 00:00:00");
            Date dtb = sdf.parse("2019-11-13 00:00:00");
            long starTime = dta.getTime();
            long endTime = dtb.getTime();
            LogUtils.i("wdwss", time + "");
            LogUtils.i("wdwss", starTime + "");
            LogUtils.i("wdwss", endTime + "");

            //大于开始时间&&小于结束时间
            if (time > starTime && time < endTime) {
                lingdangBol = true;
            } else
                lingdangBol = false;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lingdangBol;
    }

    public static String getTimeDuring(String DateStr, String DateFristStr) {

        String result = "";
        SimpleDateFormat multiFormatStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat multiFormatEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The second argument minus the first, in milliseconds. If it is 0 or negative, no
            // unit is positive and the result is "".
            long interval = multiFormatStart.parse(DateFristStr).getTime() - multiFormatEnd.parse(DateStr).getTime();
            long day = interval / (1000 * 60 * 60 * 24);
            long hour = interval / (1000 * 60 * 60) - day * 24;
            // 去掉整天后剩余的毫秒数
            long dayRemainder = interval - day * (1000 * 60 * 60 * 24);
            // Example: 90,060,000 ms gives day 1, hour 25−24 = 1 and remainder 3,660,000, so min =
            // (3,660,000 − 3,600,000) / 60,000 = 1 and the text is "1天1小时1分钟后取消".
            long min = (dayRemainder - hour * (1000 * 60 * 60)) / (1000 * 60);
            if (day > 0 || hour > 0 || min > 0) {
                if (day > 0) {
                    result = day + "天" + hour + "小时" + min + "分钟后取消";
                } else {
                    if (hour > 0) {
                        result = hour + "小时" + min + "分钟后取消";
                    } else {
                        result = min + "分钟后取消";
                    }
                }
            }

            LogUtils.e("wdw", "createOrderTime==" + DateStr + "结束时间===" + result);

            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
    }

    public static String getTimeDuring2(String second, String endTime) {

        // Both strings are second counts; a non-numeric string throws NumberFormatException, which
        // is not caught.
        long interval = Long.parseLong(second) - Long.parseLong(endTime);
        if (interval <= 0) {
            return "";
        }
        String result = "";
        LogUtils.e("wdw", "========" + interval);

        long day = interval / (60 * 60 * 24);
        long hour = interval / (60 * 60) - day * 24;
        // Example: 3725 s gives day 0, hour 1 and min (3725 − 3600) / 60 = 2, so the text is
        // "1小时2分钟后取消". Any interval under 60 s leaves every unit 0 and returns "".
        long min = (interval - day * (60 * 60 * 24) - hour * (60 * 60)) / (60);

        if (day > 0 || hour > 0 || min > 0) {
            if (day > 0) {
                result = day + "天" + hour + "小时" + min + "分钟后取消";
            } else {
                if (hour > 0) {
                    result = hour + "小时" + min + "分钟后取消";
                } else {
                    result = min + "分钟后取消";
                }
            }
        }

        return result;
    }


    /**
     * @param strTime 秒
     * @param endTime 秒
     * @return 剩余时间文字，不足一分钟时为空
     */
    public static String getTimeDuring3(long strTime, long endTime) {

        String result = "";
        // Same split as getTimeDuring2 but with longs already in seconds, and the text ends in "后"
        // without "取消".
        long interval = strTime - endTime;
        if (interval <= 0) {
            return "";
        }
        LogUtils.e("wdw", "========" + interval);
        long day = interval / (60 * 60 * 24);
        long hour = interval / (60 * 60) - day * 24;
        long min = (interval - day * (60 * 60 * 24) - hour * (60 * 60)) / (60);

        if (day > 0 || hour > 0 || min > 0) {
            if (day > 0) {
                result = day + "天" + hour + "小时" + min + "分钟后";
            } else {
                if (hour > 0) {
                    result = hour + "小时" + min + "分钟后";
                } else {
                    result = min + "分钟后";
                }
            }
        }

        return result;
    }


    /**
     * @param strTime 毫秒
     * @param endTime 毫秒
     * @return
     * {Day=0, Min=55, Sec=29, Hour=02}
     */
    public static Map getTimeDuring(long strTime, long endTime) {

        // Each millisecond value is truncated to seconds before subtracting, so 1,999 and 1,000 ms
        // both count as 1 s.
        long interval = (strTime / 1000) - (endTime / 1000);
        LogUtils.e("wdw", "========" + interval);
        long day = interval / (60 * 60 * 24);
        long hour = interval / (60 * 60) - day * 24;
        long min = (interval - day * (60 * 60 * 24) - hour * (60 * 60)) / (60);

        // Example: 10,529 s gives day 0, hour 2 and min (10,529 − 7,200) / 60 = 55, leaving 29 s,
        // which the map stores as Day "0", Hour "02", Min "55", Sec "29".
        long seconds = interval - day * (60 * 60 * 24) - hour * (60 * 60) - min * 60;

        Map m = new HashMap();
        m.put("Day", day + "");
        // Hours, minutes and seconds are zero-padded to two digits; Day is never padded.
        if (hour < 10) {
            m.put("Hour", "0" + hour);
        } else {
            m.put("Hour", hour + "");
        }

        if (min < 10) {
            m.put("Min", "0" + min);
        } else {
            m.put("Min", min + "");
        }

        if (seconds < 10) {
            m.put("Sec", "0" + seconds);
        } else {
            m.put("Sec", seconds + "");
        }
        return m;
    }


    /**
     * @param startTime 毫秒
     * @param endTime 毫秒
     * @return
     * {Day=0, Min=55, Sec=29, Hour=02}
     */
    public static Map<String, String> timesBetweenString(long startTime, long endTime) {
        // Here the first argument is subtracted from the second. A start later than the end gives
        // all four fields as unpadded "0", while equal times give "0", "00", "00", "00".
        if (startTime > endTime) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Day", "0");
            map.put("Hour", "0");
            map.put("Min", "0");
            map.put("Sec", "0");
            return map;
        }
        long sec = (endTime - startTime) / 1000;
        // Casting to int keeps the fields in range for any difference up to many years; hour stays
        // 0–23, min 0–59 and s 0–59.
        int day = (int) (sec / 24 / 60 / 60);
        int hour = (int) (sec / 60 / 60 - day * 24);
        int min = (int) (sec / 60 - day * 24 * 60 - hour * 60);
        int s = (int) (sec / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        Map<String, String> map = new HashMap<String, String>();
        map.put("Day", day + "");
        //判断小时是否小于10
        if (hour < 10) {
            map.put("Hour", "0" + hour);
        } else {
            map.put("Hour", hour + "");
        }

        //判断分钟是否小于10
        if (min < 10) {
            map.put("Min", "0" + min);
        } else {
            map.put("Min", min + "");
        }


        if (s < 10) {
            map.put("Sec", "0" + s);
        } else {
            map.put("Sec", s + "");
        }
        return map;
    }


    /**
     * @param millisecond 毫秒
     * @return
     * {Day=0, Min=55, Sec=29, Hour=02}
     */
    public static Map<String, String> timesBetweenStringTwo(long millisecond) {
        // Takes one duration in milliseconds and splits it like timesBetweenString; for example
        // 90,061,000 ms gives Day "1", Hour "01", Min "01", Sec "01".
        long sec = (millisecond) / 1000;
        int day = (int) (sec / 24 / 60 / 60);
        int hour = (int) (sec / 60 / 60 - day * 24);
        int min = (int) (sec / 60 - day * 24 * 60 - hour * 60);
        int s = (int) (sec / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        Map<String, String> map = new HashMap<String, String>();
        map.put("Day", day + "");
        //判断小时是否小于10
        if (hour < 10) {
            map.put("Hour", "0" + hour);
        } else {
            map.put("Hour", hour + "");
        }

        //判断分钟是否小于10
        if (min < 10) {
            map.put("Min", "0" + min);
        } else {
            map.put("Min", min + "");
        }


        if (s < 10) {
            map.put("Sec", "0" + s);
        } else {
            map.put("Sec", s + "");
        }
        return map;
    }


    /**
     * @param millisecond 毫秒
     * @return
     * {Day=0, Min=55, Sec=29, Hour=02}
     */
    public static Map<String, String> orderEndTime(long millisecond) {
        // Same computation as timesBetweenStringTwo, from a millisecond duration to padded
        // Day/Hour/Min/Sec strings.
        long sec = (millisecond) / 1000;
        int day = (int) (sec / 24 / 60 / 60);
        int hour = (int) (sec / 60 / 60 - day * 24);
        int min = (int) (sec / 60 - day * 24 * 60 - hour * 60);
        int s = (int) (sec / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        Map<String, String> map = new HashMap<String, String>();
        map.put("Day", day + "");
        //判断小时是否小于10
        if (hour < 10) {
            map.put("Hour", "0" + hour);
        } else {
            map.put("Hour", hour + "");
        }

        //判断分钟是否小于10
        if (min < 10) {
            map.put("Min", "0" + min);
        } else {
            map.put("Min", min + "");
        }


        if (s < 10) {
            map.put("Sec", "0" + s);
        } else {
            map.put("Sec", s + "");
        }
        return map;
    }


    public static String getXcxQrcodeGoods(Context mContext, String path, int id) {
        String imei = PhoneUtils.getSingleIMEI(mContext);
        // id is concatenated straight after path with no separator, so path "p" with id 12 yields
        // "&path=p12"; path is appended as given.
        return ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Page.getXcxQrcode") + "&path=" + path + id;

    }


    public static String getXcxQrcode(Context mContext, String path) {
        String imei = PhoneUtils.getSingleIMEI(mContext);
        // Same request as getXcxQrcodeGoods without the id suffix.
        return ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Page.getXcxQrcode") + "&path=" + path;

    }

    public static String getXcxQrcodePageDetail(Context mContext, String path, int id) {
        String imei = PhoneUtils.getSingleIMEI(mContext);
        return ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Page.getXcxQrcode") + "&path=" + path + id;

    }
    public static String buildTransaction(final String stringType) {
        // The ternary covers the whole concatenation: null yields just the current millis, and any
        // other type is prefixed to them.
        return (stringType == null) ? String.valueOf(System.currentTimeMillis()) : stringType
                + System.currentTimeMillis();
    }


    /**
     * 跳转小程序某页面
     *
     * @param path
     * @param userOriginId 即小程序原始Id
     */
    public static void goXcxPath(Context mContext, String path, String userOriginId) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        // The first instance, created with check-signature false, only tests whether the WeChat
        // client is installed; if it is not, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID); // 微信Appid
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userOriginId; // 小程序原始id
        req.path = path;    ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        // Always opens the released mini program, never a test build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0 正式 1测试
        Logger.e("path==" + path);
        iwxapi.sendReq(req);//拉起小程序

    }


    public static List<String> getListYczz() {
        // Each call builds a new mutable list of 19 fixed image URLs in a fixed order.
        List<String> url = new ArrayList<>();
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/2/40c97eb4fdd96e88.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/1/59bfc9e32b3d070d.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/0/201f368178f5e2ed.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/4/c580ea700d57ef90.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/1/2f97710c8d68b0f0.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/7/04c4166239b6828c.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/b/16272ed61c6755f9.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/f/9feee34bf1a39831.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/8/5da14b31e82cc47c.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/9/6599f952209f0039.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/a/707d389dbd0d3f02.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/a/483a878212d65324.jpg");

        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/7/d078a60195e679af.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/4/1985ecbe5d9fe716.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/5/499ec91ac90ffc48.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/7/d31cfa64254e7aac.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/4/921e885df9094245.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/b/dd415285fd8af28d.jpg");
        url.add("https://upload.shop.example/promotion/activity/activity-plan.ad/0/015faf4d3088ee15.jpg");
        return url;
    }


    public static void cancleTagAndAlias(Context context) {
        // 不做任何处理
    }
}
