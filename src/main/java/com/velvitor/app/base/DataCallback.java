/*
 * Async result callback: onFiled gets a failure code and message, onSuccess gets the data.
 */
package com.velvitor.app.base;

public interface DataCallback<T> {
    void onFiled(int resultCode , String message);
    void onSuccess(T data);
}
