/*
 * Read-only generic envelope whose payload type T is chosen at each use site; it exposes getters
 * only.
 */
package com.velvitor.app.base;

/**
 * 服务器的统一回复：status 1 成功，message 提示文字，data 数据。
 */
public class BaseBean<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
