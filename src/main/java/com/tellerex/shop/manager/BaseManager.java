/*
 * Base class for manager classes. It fixes the page size and turns a list position into a page
 * number. Every request wrapper hands its method name, parameter map, result Type and callback
 * unchanged to the matching static helper in ApiUtils. The getResultType pair builds the Type
 * argument through TypeUtils, so a subclass typically combines one of those with a request
 * wrapper.
 */
package com.tellerex.shop.manager;

import com.tellerex.shop.api.Api;
import com.tellerex.shop.api.ApiFactory;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.Result;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.TypeUtils;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class BaseManager {
    /**
     * Page size that getPage divides by; changing it shifts every page number getPage returns.
     */
    public static final int ROWS = 10;

    /**
     * Asks the factory singleton for the Api on every call; no reference is kept in this class.
     */
    protected Api api() {
        return ApiFactory.getInstance().getApi();
    }

    /**
     * Positions below 1, including 0 and negatives, give page 1; otherwise integer division gives
     * (position - 1) / 10 + 2, so 1 to 10 give 2 and 11 to 20 give 3.
     */
    public static int getPage(int position) {
        if (position < 1) {
            return 1;
        }
        return (position - 1) / ROWS + 2;
    }

    protected <T> void retrofit2(Observable<Result<String>> observable, Type type, Callback<T> callback) {
        ApiUtils.retrofit2(observable, type, callback);
    }

    protected <T> void xutils(String method, Map<String, Object> params, final Type type, Callback<T> callback) {
        ApiUtils.xutils(method, params, type, callback);
    }

    protected <T> void xutils2(String method, Map<String, Object> params, final Type type, Callback2<T> callback) {
        ApiUtils.xutils2(method, params, type, callback);
    }

    /**
     * Overload that passes list-valued parameters in a separate map from the scalar ones; its
     * callback is typed to a raw Map.
     */
    protected void xutils(String method, Map<String, Object> params, final Map<String, ArrayList<String>> listParams, Callback<Map> callback) {
        ApiUtils.xutils(method, params, listParams, callback);
    }

    protected void xutils(String method, Map<String, Object> params, Callback<Map> callback) {
        ApiUtils.xutils(method, params, callback);
    }

    protected void xutilsString(String method, Map<String, Object> params, Callback<String> callback) {
        ApiUtils.xutilsString(method, params, callback);
    }

    protected void xutilsImage(String method, Map<String, Object> params, Callback<Map> callback) {
        ApiUtils.xutilsImage(method, params, callback);
    }

    protected void xutilsImgUpload(String method, Map<String, Object> params, Callback<String> callback) {
        ApiUtils.xutilsImageUpload(method, params, callback);
    }


    protected void xutils2(String method, Map<String, Object> params, Callback<String> callback) {
        ApiUtils.xutils2(method, params, callback);
    }

    /**
     * Both getResultType overloads are static, so callers outside a manager can build the same
     * Types.
     */
    public static <T> Type getResultType(Class<T> clz) {
        return TypeUtils.getResultType(clz);
    }

    public static <P, T> Type getResultType(Class<P> parent, Class<T> clz) {
        return TypeUtils.getResultType(parent, clz);
    }
}
