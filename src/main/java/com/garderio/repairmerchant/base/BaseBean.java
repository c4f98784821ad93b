package com.garderio.repairmerchant.base;

/**
 * The backend's reply: whether the call succeeded, its message and its data.
 */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
