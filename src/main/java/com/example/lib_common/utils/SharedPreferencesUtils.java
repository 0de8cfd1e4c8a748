/*
 * Stores and reads small values in Android SharedPreferences, always with MODE_PRIVATE and a
 * synchronous commit. The generic writers, getPreferences and clearKey take a file name and key,
 * and the named accessors below are thin wrappers over them. Most wrappers use the file "user"
 * with a fixed key, while the invoice ones use a per-user file named invoice plus the stored user
 * id. Those invoice methods therefore call getUserId first and switch files whenever the id
 * changes. Every getter passes a default that is returned when the key is absent.
 */
package com.example.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * Prefix of the per-user file name: a user id of 42 gives the file "invoice42", and a missing
     * id gives "invoice0"; because the field is public and not final, reassigning it moves every
     * invoice read, write and clear to another file.
     */
    public static String invoice="invoice";
    /**
     * Writes one string under key in the file fileKey, replacing any earlier value for that key.
     */
    public static void setPreferencesPrivate(Context ctx, final String fileKey,
                                             String key, String values) {
        SharedPreferences settings = ctx.getSharedPreferences(fileKey,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, values);
        // commit writes to disk on the calling thread before returning; its boolean result is not
        // checked here.
        editor.commit();
    }

    /**
     * Same write path as setPreferencesPrivate; putString replaces the old value under key rather
     * than adding to it.
     */
    public static void setPreferencesAppend(Context ctx, final String fileKey,
                                            String key, String values) {
        SharedPreferences settings = ctx.getSharedPreferences(fileKey,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, values);
        editor.commit();
    }

    /**
     * Java picks this overload from the static type of values, so setCartSize and the other int
     * setters land here; the key must later be read with getInt, since SharedPreferences throws
     * ClassCastException when a stored int is read with getLong or getString.
     */
    public static void setPreferencesAppend(Context ctx, final String fileKey,
                                            String key, int values) {
        SharedPreferences settings = ctx.getSharedPreferences(fileKey,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, values);
        editor.commit();
    }
    /**
     * Wipes only the current user's invoice file, for example "invoice42", and leaves the "user"
     * file alone; the id is read at call time, so this must run before user_id changes or the
     * wrong file is cleared.
     */
    public static void clear(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(invoice+getUserId(ctx),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Long overload used by the time setters; a plain int literal such as 5 would pick the int
     * overload instead, and a later getLong on that key would throw ClassCastException.
     */
    public static void setPreferencesAppend(Context ctx, final String fileKey,
                                            String key, long values) {
        SharedPreferences settings = ctx.getSharedPreferences(fileKey,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, values);
        editor.commit();
    }

    /**
     * Android keeps one SharedPreferences instance per file name within the process, so repeated
     * calls with the same fileKey read the same data.
     */
    public static SharedPreferences getPreferences(Context ctx, String fileKey) {
        return ctx.getSharedPreferences(fileKey, Context.MODE_PRIVATE);

    }

    /**
     * 删除key
     *
     * @param ctx
     * @param fileKey
     * @param key
     */
    public static void clearKey(Context ctx, final String fileKey, String key) {
        // Removing an absent key changes nothing; after removal, getters return their own default
        // for that key.
        SharedPreferences settings = ctx.getSharedPreferences(fileKey,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void setDownTime(Context context, long downTime) {
        // Stored as a long under down_time in the "user" file.
        setPreferencesAppend(context, "user", "down_time", downTime);
    }

    /**
     * Returns 0 when down_time was never written.
     */
    public static long getDowmTime(Context ctx) {
        return getPreferences(ctx, "user").getLong("down_time", 0);
    }

    /**
     * 获得sign
     *
     * @param ctx
     * @return
     */
    public static String getUserSign(Context ctx) {
        return getPreferences(ctx, "user").getString("sign", "");
    }

    /**
     * 获得用户id
     *
     * @param ctx
     * @return
     */
    public static Integer getUserId(Context ctx) {
        // Reads user_id as an int and boxes it, so the result is never null and is 0 when unset;
        // it is also the suffix for every invoice file name.
        return getPreferences(ctx, "user").getInt("user_id", 0);
    }

    /**
     * 获得用户sign
     *
     * @param ctx
     * @return
     */
    public static String getSign(Context ctx) {
        // Reads the same sign key as getUserSign but falls back to "0000" instead of an empty
        // string, so the two return different values only when sign is unset.
        return getPreferences(ctx, "user").getString("sign", "0000");
    }

    /**
     * 设置用户昵称*
     */
    public static void setNickName(Context ctx, String nickName) {
        setPreferencesAppend(ctx, "user", "user_name", nickName);
    }

    public static String getNickName(Context ctx) {
        // Falls back to a fixed placeholder nickname when user_name has not been stored.
        return getPreferences(ctx, "user").getString("user_name", "未知昵称");
    }

    public static String getUserImage(Context ctx) {
        // Empty string when no image has been saved.
        return getPreferences(ctx, "user").getString("user_image", "");
    }

    public static void setUserImage(Context ctx, String image) {
        setPreferencesAppend(ctx, "user", "user_image", image);
    }

    public static void setCartSize(Context ctx, int size) {
        setPreferencesAppend(ctx, "user", "cartsize", size);
    }

    public static int getCartSize(Context ctx) {
        // Cart size is stored as an int and reads as 0 when never set.
        return getPreferences(ctx, "user").getInt("cartsize", 0);
    }

    public static void setAddressPer(Context ctx, int value) {
        // address_per, audio_per, camera_per and read_write_per are each plain ints in the "user"
        // file, read back as 0 when never written.
        setPreferencesAppend(ctx, "user", "address_per", value);
    }

    public static int getAddressPer(Context ctx) {
        return getPreferences(ctx, "user").getInt("address_per", 0);
    }

    public static void setAudioPer(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "audio_per", value);
    }

    public static int getAudioPer(Context ctx) {
        return getPreferences(ctx, "user").getInt("audio_per", 0);
    }

    public static void setCameraPer(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "camera_per", value);
    }

    public static int getCameraPer(Context ctx) {
        return getPreferences(ctx, "user").getInt("camera_per", 0);
    }

    public static void setReadWritePer(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "read_write_per", value);
    }

    public static int getReadWritePer(Context ctx) {
        return getPreferences(ctx, "user").getInt("read_write_per", 0);
    }

    public static void setPromotionMess(Context ctx, int value) {
        // promotion_num and notice_num are int counters with default 0.
        setPreferencesAppend(ctx, "user", "promotion_num", value);
    }

    public static int getPromotionMess(Context ctx) {
        return getPreferences(ctx, "user").getInt("promotion_num", 0);
    }

    public static void setBankPayTime(Context ctx, int value) {
        // bank_close_time is stored as an int, unlike the long time keys, so it must be read with
        // getInt as done below.
        setPreferencesAppend(ctx, "user", "bank_close_time", value);
    }

    public static int getBankPayTime(Context ctx) {
        return getPreferences(ctx, "user").getInt("bank_close_time", 0);
    }

    public static void setNoticeMess(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "notice_num", value);
    }

    public static int getNoticeMess(Context ctx) {
        return getPreferences(ctx, "user").getInt("notice_num", 0);
    }

    public static void setPromotionReceive(Context ctx, int value) {
        // The four *_receive keys are ints in the "user" file and read as 0 until a setter writes
        // them.
        setPreferencesAppend(ctx, "user", "promotion_receive", value);
    }

    public static int getPromotionReceive(Context ctx) {
        return getPreferences(ctx, "user").getInt("promotion_receive", 0);
    }

    public static void setOrderReceive(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "order_receive", value);
    }

    public static int getOrderReceive(Context ctx) {
        return getPreferences(ctx, "user").getInt("order_receive", 0);
    }

    public static void setExpReceive(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "exp_receive", value);
    }

    public static int getExpReceive(Context ctx) {
        return getPreferences(ctx, "user").getInt("exp_receive", 0);
    }

    public static void setServerReceive(Context ctx, int value) {
        setPreferencesAppend(ctx, "user", "server_receive", value);
    }

    public static int getServerReceive(Context ctx) {
        return getPreferences(ctx, "user").getInt("server_receive", 0);
    }

    public static void setSnaupRefreshTime(Context ctx, long value) {
        setPreferencesAppend(ctx, "user", "snaup_refresh_time", value);
    }

    public static long getSnaupRefreshTime(Context ctx) {
        // Default is -1 rather than 0, so a caller can tell a never-set refresh time apart from a
        // stored 0.
        return getPreferences(ctx, "user").getLong("snaup_refresh_time", -1);
    }

    public static void setAppNoticeTime(Context ctx, long value) {
        setPreferencesAppend(ctx, "user", "app_notice_time", value);
    }

    public static long getAppNoticeTime(Context ctx) {
        // app_notice_time is a long and reads as 0 when unset.
        return getPreferences(ctx, "user").getLong("app_notice_time", 0);
    }

    public static void setPayType(Context ctx, String value) {
        // Stored under the key pay_ums; reads as an empty string when unset.
        setPreferencesAppend(ctx, "user", "pay_ums", value);
    }

    public static String getPayType(Context ctx) {
        return getPreferences(ctx, "user").getString("pay_ums", "");
    }

    public static void setCz(Context ctx, String value) {
        // Stored under pay_cz; empty string by default.
        setPreferencesAppend(ctx, "user", "pay_cz", value);
    }

    public static String getCz(Context ctx) {
        return getPreferences(ctx, "user").getString("pay_cz", "");
    }

    public static void setUserRule(Context ctx, int value) {
        // user_rule is an int with default 0.
        setPreferencesAppend(ctx, "user", "user_rule", value);
    }

    public static int getUserRule(Context ctx) {
        return getPreferences(ctx, "user").getInt("user_rule", 0);
    }

    public static void setJpushAlias(Context ctx, String value) {
        // String under its own key in the "user" file; empty string when unset.
        setPreferencesAppend(ctx, "user", "JPush_Alias", value);
    }

    public static String getJpushAlias(Context ctx) {
        return getPreferences(ctx, "user").getString("JPush_Alias", "");
    }

    public static void saveTitle3(Context ctx, String value) {
        // Each save reads the user id first and writes into that user's invoice file, so with id 7
        // the value goes to "invoice7" and is not seen after the id changes.
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "title3", value);
    }
    public static void saveTitle4(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "title4", value);
    }
    public static void saveTax4(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "tax4", value);
    }
    public static void saveTitle(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "title", value);
    }
    public static void saveTax(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "tax", value);
    }
    public static void saveRegisterAddress(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "RegisterAddress", value);
    }
    public static void saveRegisterTel(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "RegisterTel", value);
    }
    public static void saveBank(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "bank", value);
    }
    public static void saveAccount(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "account", value);
    }
    public static void saveRecName(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "RecName", value);
    }
    public static void saveRecTel(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "RecTel", value);
    }
    public static void saveAddress(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "address", value);
    }
    public static void saveRecAddDetail(Context ctx, String value) {
        setPreferencesAppend(ctx, invoice+getUserId(ctx), "RecAddDetail", value);
    }
    public static String getTitle3(Context ctx) {
        // Each invoice getter reads the current user's invoice file and returns an empty string
        // when the key was never saved or after clear.
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("title3", "");
    }
    public static String getTitle4(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("title4", "");
    }
    public static String getTax4(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("tax4", "");
    }
    public static String getTitle(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("title", "");
    }
    public static String getTax(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("tax", "");
    }
    public static String getRegisterAddress(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("RegisterAddress", "");
    }
    public static String getRegisterTel(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("RegisterTel", "");
    }
    public static String getBank(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("bank", "");
    }
    public static String getAccount(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("account", "");
    }

    public static String getRecName(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("RecName", "");
    }
    public static String getRecTel(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("RecTel", "");
    }
    public static String getAddress(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("address", "");
    }
    public static String getRecAddDetail(Context ctx) {
        return getPreferences(ctx, invoice+getUserId(ctx)).getString("RecAddDetail", "");
    }
}
