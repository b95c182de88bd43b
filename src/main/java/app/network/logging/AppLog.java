/*
 * Writes messages to Android's Log using one static LogConfig that holds the tag, the threshold
 * level and the charset. setConfig must run before any other method, since every method reads
 * config and it starts out null. A config level of NONE silences every path, and empty messages
 * are dropped. Messages under 4000 bytes go out in one println call. Longer ones are re-encoded in
 * the configured charset and printed in 4000-byte slices.
 */
package app.network.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A simple logging framework to log messages to proper channel depending on the severity level.
 */
public final class AppLog {
    private static LogConfig config;

    public static void log(String message) {
        logWithTag(config.tag, message);
    }

    public static void logWithTag(String tag, String message) {
        // The configured level is also used as the print priority, so log and logWithTag always
        // print at config.level.
        logWithLevel(tag, message, config.level);
    }

    public static void logWithLevel(String tag, String message, LogLevel level) {
        // The gate checks the config's level; the level argument only chooses the priority passed
        // to Log.println. TextUtils.isEmpty treats null as empty.
        if (config.level == LogLevel.NONE || TextUtils.isEmpty(message)) {
            return;
        }

        // This size check uses the platform default charset. The slices below are cut from a
        // re-encoding in config.charset.
        byte[] buf = message.getBytes();
        if (buf.length < 4000) {
            Log.println(level.getValue(), tag, message);
        } else {
            try {
                buf = message.getBytes(config.charset);
                final int max = 4000;
                // Example: 9000 bytes gives i = 0, 1, 2 and slices of bytes 0–4000, 4000–8000 and
                // 8000–9000, each printed as its own log line.
                for (int i = 0; i <= buf.length / max; ++i) {
                    byte[] slice = Arrays.copyOfRange(buf, i * max, Math.min((i + 1) * max, buf.length));
                    Log.println(level.getValue(), tag, new String(slice, config.charset));
                }
            } catch (UnsupportedEncodingException e) {
                // An unknown charset name means nothing of the message is printed; only this error
                // line is logged.
                Log.e(tag, "Log message parsing exception!", e);
            }
        }
    }

    public static void setConfig(LogConfig config) {
        // A null argument is replaced by the defaults: tag ATDNetwork, level ERROR and charset
        // UTF-8.
        if (null == config) {
            config = LogConfig.defaultConfig();
        }
        AppLog.config = config;
    }

    public static boolean isEnabled() {
        return config.level != LogLevel.NONE;
    }

    public enum LogLevel {
        NONE(-1),
        DEBUG(3),
        INFO(Log.INFO),
        WARNING(Log.WARN),
        ERROR(Log.ERROR);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LogFormat {
        JSON, XML,
    }

    public static final class LogConfig {
        private static final LogLevel defaultLevel = LogLevel.ERROR;
        private static final LogFormat defaultFormat = LogFormat.JSON;

        private final String tag;
        private final LogLevel level;
        private final String charset;

        public LogConfig(String tag, LogLevel level, LogFormat format, String charset) {
            // Each null argument falls back to its default separately. The format argument is not
            // stored.
            this.tag = null == tag ? "ATDNetwork" : tag;
            this.level = null == level ? defaultLevel : level;
            this.charset = null == charset ? "UTF-8" : charset;
        }

        public static LogConfig defaultConfig() {
            return new LogConfig(null, null, null, null);
        }
    }
}
