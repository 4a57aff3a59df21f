package com.garbetro.ytlike.models.general;

import com.google.gson.annotations.SerializedName;

/**
 * Every backend answer wraps its payload in "data".
 */
public class BaseResponse<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
