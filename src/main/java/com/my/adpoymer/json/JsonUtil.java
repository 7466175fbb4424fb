/*
 * Converts between JSON text and model objects by reflection, using each field's ApiField key.
 * fromJson builds the target through its no-argument constructor and fills fields through
 * fromValue, which coerces numbers, strings and booleans, walks lists by their declared element
 * type and recurses into nested objects; toJson walks the same field set back through toValue.
 * Both entry points catch every exception, print it and return null, so a null result means bad
 * input or an unmappable class.
 */
package com.my.adpoymer.json;

import com.my.adpoymer.annotation.ApiField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps model objects to JSON and back through their ApiField keys. Fields without ApiField are left
 * out; a key missing from the JSON leaves the field at its default.
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty text gives null without parsing.
        if (json == null || json.length() == 0) return null;
        try {
            return fromObject(new JSONObject(json), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        if (obj == null) return null;
        try {
            return toObject(obj).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        // Walks up to Object so annotated fields inherited from a base model are mapped too,
        // subclass fields first; static fields are skipped.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getAnnotation(ApiField.class) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static <T> T fromObject(JSONObject json, Class<T> clazz) throws Exception {
        // The class needs a no-argument constructor; without one this throws and fromJson returns
        // null.
        T obj = clazz.getDeclaredConstructor().newInstance();
        for (Field f : fields(clazz)) {
            String key = f.getAnnotation(ApiField.class).key();
            // An absent key or JSON null leaves the field at its initial value, so an int stays 0
            // and a String stays null.
            if (!json.has(key) || json.isNull(key)) continue;
            f.set(obj, fromValue(json.get(key), f.getType(), f.getGenericType()));
        }
        return obj;
    }

    private static Object fromValue(Object value, Class<?> type, Type generic) throws Exception {
        // Any JSON value becomes text, so the number 5 becomes "5" and a nested object becomes its
        // JSON string.
        if (type == String.class) return String.valueOf(value);
        // Numbers are narrowed, so 3.9 becomes 3; strings are parsed, so "12" becomes 12, while
        // "abc" throws and fails the whole parse.
        if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        // A non-Boolean goes through parseBoolean, so only "true" in any case gives true; the
        // number 1 gives false.
        if (type == boolean.class || type == Boolean.class) return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        if (List.class.isAssignableFrom(type)) {
            // For List<Foo> the element class is Foo; a raw List or a nested generic such as
            // List<List<Foo>> falls back to Object, and those elements are kept as raw JSON
            // values.
            Type item = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> itemClass = item instanceof Class ? (Class<?>) item : Object.class;
            // A non-array value for a List field throws ClassCastException, which makes fromJson
            // return null.
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                Object v = array.get(i);
                list.add(itemClass == Object.class ? v : fromValue(v, itemClass, itemClass));
            }
            return list;
        }
        // Any other value is stored as is, so it must already fit the field's type or f.set
        // throws.
        if (value instanceof JSONObject) return fromObject((JSONObject) value, type);
        return value;
    }

    private static JSONObject toObject(Object obj) throws Exception {
        JSONObject json = new JSONObject();
        for (Field f : fields(obj.getClass())) {
            Object v = f.get(obj);
            // Null fields are left out rather than written as JSON null; primitives come back
            // boxed, so 0 and false are always written.
            if (v != null) json.put(f.getAnnotation(ApiField.class).key(), toValue(v));
        }
        return json;
    }

    private static Object toValue(Object v) throws Exception {
        // Strings, numbers and booleans pass through; null list entries become JSON null; anything
        // else is treated as a model and written as an object of its ApiField fields, which is {}
        // for a class with none.
        if (v instanceof String || v instanceof Number || v instanceof Boolean) return v;
        if (v instanceof List) {
            JSONArray array = new JSONArray();
            for (Object o : (List<?>) v) array.put(o == null ? JSONObject.NULL : toValue(o));
            return array;
        }
        return toObject(v);
    }
}
