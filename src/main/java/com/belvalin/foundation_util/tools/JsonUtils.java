/*
 * Parses JSON array text into a List of the given element type with Gson, building the List<T>
 * type at run time because the generic type is erased.
 */
package com.belvalin.foundation_util.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    public static <T> List<T> parseArray(Class<T> type, String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
