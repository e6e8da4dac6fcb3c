package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON解析工具类，默认使用Gson
 */

public final class JSONUtil {

    /**
     * One shared Gson with lenient number adapters. For Integer, Long and Double, boxed and
     * primitive, an empty string or the text "null" reads as 0 instead of failing.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(Long.class, new LongDefault0Adapter())
            .registerTypeAdapter(long.class, new LongDefault0Adapter())
            .create();


    /**
     * Returns JSON text, or null if serialization throws. A null obj gives the JSON literal null.
     */
    public static String toJson(Object obj) {
        try {
            if (obj == null) {
                StringWriter writer = new StringWriter();
                gson.toJson(JsonNull.INSTANCE, writer);
                return writer.toString();
            }
            // Uses the runtime class, so subclass fields are written even when the declared type
            // is a supertype.
            Type objType = obj.getClass();
            StringWriter writer = new StringWriter();
            gson.toJson(obj, objType, writer);
            return writer.toString();
        } catch (Throwable t) {
            SdkLogger.error("JSONUtil", "toJson throwable " + t.toString());
            return null;
        }
    }

    /**
     * Returns null for empty input or any failure, including a top-level value that is not an
     * array. Elements are converted one by one with cls.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            SdkLogger.warn("JSONUtil", "fromJsonList json isEmpty");
            return null;
        }
        try {
            ArrayList<T> arr = new ArrayList<>();
            JsonParser parser = new JsonParser();
            JsonElement array = parser.parse(new StringReader(json));
            Iterator items = array.getAsJsonArray().iterator();
            while (items.hasNext()) {
                JsonElement item = (JsonElement) items.next();
                // A null item is added as null instead of being converted.
                Object obj = item == null ? null : gson.fromJson(new JsonTreeReader(item), cls);
                // Primitives.wrap lets cls be a primitive class such as int.class. The cast then
                // goes through the boxed type.
                arr.add(Primitives.wrap(cls).cast(obj));
            }
            return arr;
        } catch (Throwable t) {
            SdkLogger.error("JSONUtil", "fromJsonList throwable " + t.toString());
            return null;
        }
    }

    /**
     * Returns null on empty input or on any parse or cast failure. Errors are logged, never
     * thrown.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            SdkLogger.warn("JSONUtil", "fromJson json isEmpty");
            return null;
        }
        try {
            // The Type cast selects the overload that returns Object, and the typed cast follows.
            Object obj = gson.fromJson(json, (Type) cls);
            return Primitives.wrap(cls).cast(obj);
        } catch (Throwable t) {
            SdkLogger.error("JSONUtil", "fromJson throwable " + t.toString());
            return null;
        }
    }

    /**
     * Empty input and failures both give a new empty HashMap instead of null.
     */
    public static Map<String, String> getMapFromJson(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return new HashMap<>();
        }
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            return gson.fromJson(jsonData, type);
        } catch (Throwable t) {
            SdkLogger.error("JSONUtil", "getMapFromJson throwable " + t.toString());
            return new HashMap<String, String>();
        }
    }

    /**
     * Registered for both Long and long, so a blank value in either field type reads as 0L.
     */
    private static class LongDefault0Adapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive((Long) src);
        }

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return readLong(json);
        }

        private static Long readLong(JsonElement jsonElement) throws JsonParseException {
            try {
                // An empty string or the literal text null reads as 0L, so blank fields never fail
                // parsing.
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {
                    return 0L;
                }
            } catch (Exception e) {
                // elements without a string form fall through to the numeric read
            }
            try {
                return jsonElement.getAsLong();
            } catch (NumberFormatException e2) {
                // Non-numeric text becomes a JsonSyntaxException. JSONUtil's public methods catch
                // it, log it, and return null or an empty map.
                throw new JsonSyntaxException(e2);
            }
        }

    }

    private static class DoubleDefault0Adapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive((Double) src);
        }

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return readDouble(json);
        }

        private static Double readDouble(JsonElement jsonElement) throws JsonParseException {
            try {
                // Same blank rule as readLong, with 0.0 as the default.
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {
                    return 0.0;
                }
            } catch (Exception e) {
                // elements without a string form fall through to the numeric read
            }
            try {
                return jsonElement.getAsDouble();
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException(e2);
            }
        }

    }

    private static class IntegerDefault0Adapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive((Integer) src);
        }

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return readInteger(json);
        }

        private static Integer readInteger(JsonElement jsonElement) throws JsonParseException {
            try {
                // Same blank rule as readLong, with 0 as the default.
                if (jsonElement.getAsString().equals("") || jsonElement.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception e) {
                // elements without a string form fall through to the numeric read
            }
            try {
                return jsonElement.getAsInt();
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException(e2);
            }
        }

    }

}
