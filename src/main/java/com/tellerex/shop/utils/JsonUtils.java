package com.tellerex.shop.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The app's shared Gson for server replies (ApiUtils and the Retrofit client).
 */
public class JsonUtils {

    private static Gson gson;

    private JsonUtils() {
    }

    /**
     * A String field also takes a JSON object or array, as its JSON text; that lets
     * Result&lt;String&gt; carry any payload, which is then parsed into its own type.
     */
    private static final TypeAdapter<String> LENIENT_STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    return JsonParser.parseReader(in).toString();
                default:
                    return in.nextString();
            }
        }
    };

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, LENIENT_STRING)
                    .create();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return getGson().fromJson(json, clz);
    }
}
