/*
 * BaseHttpRequest reads the type argument by reflection, so callers must subclass directly with a
 * concrete type, for example new ACallback<BaseResulty<String>>() {}.
 */
package com.dramero.lzccommon.network.http.callback;

/**
 * Answer of a request, on the main thread. The type argument of the (anonymous) subclass decides how
 * the body is parsed. onSuccess gets every parsed body, whatever its code; onFail gets transport, HTTP
 * and parse errors, with a non-zero code and a message.
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
