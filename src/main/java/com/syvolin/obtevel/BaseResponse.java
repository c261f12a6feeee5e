package com.syvolin.obtevel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import com.syvolin.base.http.Response;

/**
 * The baby service's reply: a result code, its message and the data. The code means success by
 * the servers' one success code (Response.SuccessCode); an empty reply, as the error fallbacks
 * make, is a failure with no data.
 */
@Keep
public class BaseResponse<T> {
    @Expose
    private int code;
    @Expose
    private String msg;
    @Expose
    private T data;

    public boolean isSuccess() {
        return code == Response.getSuccessCode();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
