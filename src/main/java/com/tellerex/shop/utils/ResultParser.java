/*
 * Converts a JSON string into an object using the Gson instance from GsonUtils, returning null for
 * an empty body, a null type or malformed JSON instead of throwing.
 */
package com.tellerex.shop.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class ResultParser {

    private static Gson gson = new Gson();

    public static <T> T parseJSON(String body, Class<T> classType) {

        T result = null;
        if (AndroidUtils.isEmpty(body)) return result;
        if (classType == null) return result;

        try {
            result = GsonUtils.buildGson().fromJson(body, classType);
        }
        catch (JsonSyntaxException e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * TypeToken overload for generic targets such as a List of beans, which a plain Class cannot
     * describe.
     */
    public static <T> T parseJSON(String body, TypeToken<T> typeToken) {

        T result = null;
        if (AndroidUtils.isEmpty(body)) return result;
        if (typeToken == null) return result;

        try {
            // getType() keeps the generic type arguments so Gson builds the right element types.
            result = GsonUtils.buildGson().fromJson(body, typeToken.getType());
        }
        catch (JsonSyntaxException e) {

            e.printStackTrace();
            return result;
        }
        return result;
    }

}
