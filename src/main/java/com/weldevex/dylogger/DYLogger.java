/*
 * v, d, w and e all pass through log, which filters by the static level, writes to Logcat under
 * one tag and, when enabled, to the log file; developer output skips the level and goes to its own
 * file. All file writes go through one synchronized method that deletes an oversized file and
 * appends a timestamped line. The level and the two switches are static, start from the settings
 * default and can be changed at any time through the setters.
 */
package com.weldevex.dylogger;

import android.util.Log;

import com.weldevex.dyconstants.DYConstants;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.settings.DYSettingsDefaults;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The SDK's logger.
 * Log levels: 0 - off, 1 - verbose, 2 - debug, 3 - warnings, 4 - errors only.
 * A message is logged when its level is at least the current log level.
 * When writing to file is on, the logged lines are also appended to the log file,
 * which starts over once it passes MAX_LOG_FILE_SIZE KB.
 * Developer logs are shown apart from the log level, when turned on, and kept in their own file.
 */
public class DYLogger {

    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int WARN = 3;
    private static final int ERROR = 4;

    /**
     * Taken when the class is first loaded; it is the base for getTimeSinceStartImMillis.
     */
    private static final long sStartTime = System.currentTimeMillis();
    private static int sLogLevel = Integer.parseInt(DYSettingsDefaults.LOG_LEVEL);
    private static boolean sWriteLogsToFile = false;
    private static boolean sShowDeveloperLogs = false;

    public static void v(Object... msgs) {
        log(VERBOSE, null, msgs);
    }

    public static void d(Object... msgs) {
        log(DEBUG, null, msgs);
    }

    public static void w(Object... msgs) {
        log(WARN, null, msgs);
    }

    public static void e(Throwable t, Object... msgs) {
        log(ERROR, t, msgs);
    }

    public static void developer(Object... msgs) {
        // Only the developer switch controls these lines; the log level has no effect here.
        if (!sShowDeveloperLogs) {
            return;
        }
        String msg = DYStrUtils.buildStr(msgs);
        Log.i(DYConstants.LOG_PREFIX, msg);
        appendToFile(DYConstants.DEV_LOG_FILE_NAME, msg);
    }

    /** Logs the error and reports it to the server */
    public static void sendErrorLogMsg(Throwable t, Object... msgs) {
        // The error is logged locally even when no throwable is given, but only a throwable is
        // reported to the server; a failing dispatch is swallowed, so reporting never throws to
        // the caller.
        e(t, msgs);
        if (t == null) {
            return;
        }
        try {
            DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXCEPTION_HAPPENED, new DYErrorLogMsg(t)));
        } catch (Throwable ignore) {
        }
    }

    private static void log(int level, Throwable t, Object... msgs) {
        // With level 3, v (1) and d (2) are dropped while w (3) and e (4) pass; level 0 drops
        // everything.
        if (sLogLevel == 0 || level < sLogLevel) {
            return;
        }
        String msg = DYStrUtils.buildStr(msgs);
        switch (level) {
            case VERBOSE:
                Log.v(DYConstants.LOG_PREFIX, msg);
                break;
            case DEBUG:
                Log.d(DYConstants.LOG_PREFIX, msg);
                break;
            case WARN:
                Log.w(DYConstants.LOG_PREFIX, msg);
                break;
            // ERROR and any other level go to Log.e, the only call that carries the throwable.
            default:
                Log.e(DYConstants.LOG_PREFIX, msg, t);
                break;
        }
        if (sWriteLogsToFile) {
            // In the file, the throwable's full stack trace is appended after the message.
            appendToFile(DYConstants.LOG_FILE_NAME, t == null ? msg : DYStrUtils.buildStr(msg, " ", getStackTrace(t)));
        }
    }

    /**
     * Synchronized so that the size check, delete and append from different threads do not
     * interleave.
     */
    private static synchronized void appendToFile(String fileName, String msg) {
        try {
            File folder = DYFilePaths.getLogsFolder();
            if (folder == null) {
                return;
            }
            File file = new File(folder, fileName);
            // The file is deleted once it is already past the limit in bytes, and this line starts
            // the new file; 1024L keeps the product in long.
            if (file.length() > DYSettingsDefaults.MAX_LOG_FILE_SIZE * 1024L) {
                file.delete();
            }
            DYFileWriter.appendToEOF(file.getPath(), DYStrUtils.buildStr(DYTime.getCurrentTimeAndDate(), " ", msg));
        } catch (Throwable ignore) {
        }
    }

    public static String getDevLog() {
        try {
            // Any failure, such as a missing or unreadable file, gives null.
            return DYFileReader.getStringFromFile(new File(DYFilePaths.getLogsFolder(), DYConstants.DEV_LOG_FILE_NAME));
        } catch (Throwable t) {
            return null;
        }
    }

    public static long getTimeSinceStartImMillis() {
        return System.currentTimeMillis() - sStartTime;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void setWriteLogsToFile(boolean writeLogsToFile) {
        sWriteLogsToFile = writeLogsToFile;
    }

    public static void setShowDeveloperLogs(boolean showDeveloperLogs) {
        sShowDeveloperLogs = showDeveloperLogs;
    }

    public static boolean isDeveloperLogsOn() {
        return sShowDeveloperLogs;
    }

    /**
     * Returns an empty string for null so callers can append the result without checking.
     */
    public static String getStackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
