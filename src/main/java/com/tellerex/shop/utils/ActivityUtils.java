package com.tellerex.shop.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Created eagerly, and the private constructor keeps this the only instance.
     */
    private static ActivityUtils activityUtils = new ActivityUtils();

    public void startActivity(Activity activity, Intent intent){
        // Tags the target with the caller's class name relative to the app package, for example
        // "SearchResultActivity".
        intent.putExtra("fromWhere", activity.getLocalClassName());
        activity.startActivity(intent);
    }

    public void startActivity(Activity activity, Intent intent, String fromWhere){
        intent.putExtra("fromWhere", fromWhere);
        activity.startActivity(intent);
    }

    public void startActivityForResult(Activity activity, Intent intent, int requestCode){
        intent.putExtra("fromWhere", activity.getLocalClassName());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Matches the bare name only. Any other name, including one with a subpackage prefix, yields
     * "".
     */
    public String getStringByActivityName(String activityClassName){
        switch (activityClassName){
            case "SearchResultActivity":
                return "搜索结果页";

            default:
                return "";
        }
    }

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance(){
        return activityUtils;
    }
}
