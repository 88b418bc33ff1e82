package com.lin.xhfcutocr.Util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Thin Gson wrappers; each call builds a new Gson.
 */
public class ArrayGson {
    /**
     * json 转 Bean
     * @param json 原始json
     * @param clz Bean类
     * @param <T> Bean类型
     * @return Bean，解析失败返回null
     */
    public <T> T fromJson(String json, Class<T> clz) {
        T t = null;
        try {
            t = new Gson().fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Unlike the readers, exceptions here are not caught.
     */
    public String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * json 转 Bean集合
     * @param json 原始数据是数组的json就行,这里不再添加种种包装或者检验
     * @param clz Bean类
     * @param <T> Bean类型
     * @return List<Bean>
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clz) {
        // Returns null, not a partial list, if the text is not a JSON array or any element fails
        // to convert. "[]" gives an empty list.
        ArrayList<T> ts = null;
        try {
            ts = new ArrayList<T>();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                ts.add(new Gson().fromJson(element, clz));
            }
        } catch (Exception e) {
            return null;
        }
        return ts;
    }
}
