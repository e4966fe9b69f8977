/*
 * An output target for ViseLog; when called from ViseLog, message is never null.
 */
package com.dramero.lzccommon.log.inner;

/** A log output planted with ViseLog.plant. */
public interface ITree {

    void log(int priority, String tag, String message);
}
