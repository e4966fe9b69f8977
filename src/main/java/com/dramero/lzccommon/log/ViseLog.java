/*
 * Every log call goes out through one static fan-out. Trees are planted once at startup, then each
 * log call checks the shared LogConfig and hands the message to every tree in the order they were
 * planted. With no trees planted, messages are dropped.
 */
package com.dramero.lzccommon.log;

import com.dramero.lzccommon.log.config.LogConfig;
import com.dramero.lzccommon.log.inner.ITree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Library logger: sends each message to every planted tree while the config allows logging. */
public final class ViseLog {

    private static final LogConfig CONFIG = new LogConfig();
    /**
     * Copy-on-write lets log calls from any thread iterate without locking while plant adds a
     * tree; each add copies the array.
     */
    private static final List<ITree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(ITree tree) {
        TREES.add(tree);
    }

    /** priority is an android.util.Log level. */
    public static void log(int priority, String tag, String message) {
        if (!CONFIG.isAllowLog()) {
            return;
        }
        // String.valueOf turns a null message into the text "null", so trees never receive null.
        String text = String.valueOf(message);
        for (ITree tree : TREES) {
            tree.log(priority, tag, text);
        }
    }
}
