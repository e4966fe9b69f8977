package com.dramero.lzccommon.log.config;

/** Settings of ViseLog: whether anything is logged, and whether messages are boxed in borders. */
public class LogConfig {

    private boolean allowLog = true;
    private boolean showBorders;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }

    public boolean isShowBorders() {
        return showBorders;
    }
}
