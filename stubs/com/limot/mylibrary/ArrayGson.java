// Stand-in for a small JSON helper library (not served): hands on to Gson.
package com.limot.mylibrary;

import com.google.gson.Gson;

public class ArrayGson {
    public <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
