package com.tellerex.shop.utils;

import com.google.gson.reflect.TypeToken;
import com.tellerex.shop.bean.Result;

import java.lang.reflect.Type;

/**
 * Gson types of the reply envelope for a given payload class.
 */
public class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Result&lt;clz&gt;, e.g. Result&lt;UserBean&gt;.
     */
    public static <T> Type getResultType(Class<T> clz) {
        return TypeToken.getParameterized(Result.class, clz).getType();
    }

    /**
     * Result&lt;parent&lt;clz&gt;&gt;, e.g. Result&lt;List&lt;GoodsBean&gt;&gt; for (List.class, GoodsBean.class).
     */
    public static <P, T> Type getResultType(Class<P> parent, Class<T> clz) {
        Type inner = TypeToken.getParameterized(parent, clz).getType();
        return TypeToken.getParameterized(Result.class, inner).getType();
    }
}
