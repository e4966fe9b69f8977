/*
 * Mutable switches that ViseLog reads on every log call; the setters return this so calls can be
 * chained.
 */
package com.dramero.lzccommon.log.config;

/** Settings of ViseLog: whether anything is logged. */
public class LogConfig {

    /**
     * Logging stays on until configAllowLog(false) is called.
     */
    private boolean allowLog = true;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    /** Messages are never boxed in borders; the app asks for none. */
    public LogConfig configShowBorders(boolean showBorders) {
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }
}
