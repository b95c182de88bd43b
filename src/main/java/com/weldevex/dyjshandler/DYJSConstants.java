/*
 * Holds two JavaScript sources that define timer functions inside a Rhino scope. The first runs
 * setTimeout and setInterval directly on a one-thread Java scheduled executor through JavaAdapter.
 * The second hands scheduling to a Java object reachable as `gateway` and keeps each callback in a
 * handle-keyed table until timeoutCallback runs it.
 */
package com.weldevex.dyjshandler;

public class DYJSConstants {
    //this script overrides JS setTimeout and setInterval with a Java scheduled executor.
    public static String JAVASCRIPT_TIME_FUNCTIONS = "var setTimeout, clearTimeout, setInterval, clearInterval;\n" +
    "\n" +
    "(function () {\n" +
    "    var executor = new java.util.concurrent.Executors.newScheduledThreadPool(1);\n" +
    "    var counter = 1;\n" +
    "    var ids = {};\n" +
    "\n" +
    "    setTimeout = function (fn,delay) {\n" +
    "        var id = counter++;\n" +
    "        var runnable = new JavaAdapter(java.lang.Runnable, {run: fn});\n" +
    "        ids[id] = executor.schedule(runnable, delay, \n" +
    "            java.util.concurrent.TimeUnit.MILLISECONDS);\n" +
    "        return id;\n" +
    "    }\n" +
    "\n" +
    "    clearTimeout = function (id) {\n" +
    "        ids[id].cancel(false);\n" +
    "        executor.purge();\n" +
    "        delete ids[id];\n" +
    "    }\n" +
    "\n" +
    "    setInterval = function (fn,delay) {\n" +
    "        var id = counter++;\n" +
    "        var runnable = new JavaAdapter(java.lang.Runnable, {run: fn});\n" +
    "        ids[id] = executor.scheduleAtFixedRate(runnable, delay, delay, \n" +
    "            java.util.concurrent.TimeUnit.MILLISECONDS);\n" +
    "        return id;\n" +
    "    }\n" +
    "\n" +
    "    clearInterval = clearTimeout;\n" +
    "\n" +
    "})()";


    /**
     * getTimeoutHandle resets the counter to 0 once it passes 2000000000, so the next handle is 1
     * again. For example, at 2000000001 it resets and returns 1. timeoutCallback removes the entry
     * before invoking it, so a handle that was cleared or has already fired finds no callback and
     * does nothing.
     */
    public static String TIME_OUT_FUNCTIONS = "DYmobile_timeouts = {};\n"+
        "DYmobile_timeout_count = 0; var timeoutCallback; var setTimeout; var getTimeoutHandle; var clearTimeout;  \n"+
        "\n"+
        "getTimeoutHandle = function ()\n"+
        "{\n"+
        "    if (DYmobile_timeout_count > 2000000000) {\n"+
        "        DYmobile_timeout_count = 0;\n"+
        "    }\n"+
        "    return ++DYmobile_timeout_count;\n"+
        "};\n"+
        "\n"+
        "setTimeout = function (cb, to, handle) {\n"+
        "    var handle = getTimeoutHandle();    \n"+
        "    gateway.JS_setTimeout(to, handle);  \n"+
        "    DYmobile_timeouts[handle] = cb;\n"+
        "    return handle;\n"+
        "};\n"+
        "\n"+
        "clearTimeout = function (handle) {\n"+
        "    gateway.JS_clearTimeout(handle);\n"+
        "    delete DYmobile_timeouts[handle];\n"+
        "};\n"+
        "\n"+
        "timeoutCallback = function (handle) {\n"+
        "    var cb = DYmobile_timeouts[handle];\n"+
        "    delete DYmobile_timeouts[handle];\n"+
        "    if (cb) {\n"+
        "        cb();\n"+
        "    }\n"+
        "};";

}
