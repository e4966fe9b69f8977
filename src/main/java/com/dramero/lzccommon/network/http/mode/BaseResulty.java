/*
 * Gson fills the fields by reflection. onSuccess receives the envelope whatever its code, so
 * callers must check getCode themselves.
 */
package com.dramero.lzccommon.network.http.mode;

/** The server's answer envelope: {code, message, data}; code 0 is success. */
public class BaseResulty<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
