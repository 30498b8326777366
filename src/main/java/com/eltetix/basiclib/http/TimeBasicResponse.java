package com.eltetix.basiclib.http;

import java.io.Serializable;

/**
 * The server's envelope: every endpoint answers {code, msg, data, success}. Code 200 is success;
 * 220/221/230 mean the session has expired (RxUtils logs out on them).
 */
public class TimeBasicResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
