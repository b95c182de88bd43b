/*
 * Owns one Rhino scope that holds the loaded scripts, and forwards Java calls to functions on the
 * JavaScript objects DY, DYO and DYMobile. Calls must come in this order: first resetJsScope,
 * which creates the standard objects, window and console, and then Load, which defines DY,
 * evaluates static.bin and the other files, and installs stubs, storage bridges and timers. Each
 * call enters a Context in interpreted mode, finds its target object, invokes the function through
 * executeFunction, converts the result to JSON or a string, and exits the Context in finally.
 * Failures are logged and become null or a default value instead of being thrown.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dylogger.DYLogger;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import com.weldevex.state.DYExperimentsState;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYJSEngine {
    private static final String SEQS = "Seqs";
    private static final String DYMOBILE = "DYMobile";
    private static final String DY = "DY";
    private static final String DYO = "DYO";
    private static final String SET_VARIATION = "setVariation";
    private static final String GET_DYNAMIC_VARIABLE_VALUE = "getDynamicVariableValue";
    private static final String PAGE_LOAD = "pageLoad";
    private static final String OVERRIDE_OVERLAY_PARAMS = "overideOverlayParams";


    /**
     * Key of the files map that is always evaluated before every other script.
     */
    private static final String STATIC_FILE = "static.bin";


    /**
     * Top-level scope shared by every call. It is null until resetJsScope runs and again after
     * deleteScope, and in that state each call fails inside its own try block and logs the error.
     */
    private Scriptable mJsScope;
    /**
     * Becomes true only at the end of a successful Load. resetJsScope and deleteScope clear it.
     */
    private boolean mReady = false;

    /**
     * Does nothing; the scope is created later by resetJsScope.
     */
    DYJSEngine() {

    }

    /*
    *
    *  Load the script into current engine
    *  files - map of the file names to the paths of the files we would like to load into the engine
    *  sectionId - the section Id of the user
    * */
    void Load(HashMap<String, String> files, String sectionId) {
        // When a file fails, setup is skipped and mReady stays false. Exceptions from the setup
        // steps are logged, and the Context is exited on every path.
        try {
            Context context = openJsContext();
            initDyObject(context, sectionId);
            if (loadFiles(files, context)) {
                setupObjectsAndCompileFunctions(context);
                callSetupFunctions(context);
                mReady = true;
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "Error in loading javascript files sectionId=" + sectionId);
            DYLogger.e(t, "Falid to Load jsEngine err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    private void initDyObject(Context context, String sectionId) {
        // Initialize the "DY" object before the script files are loaded
        String code = String.format("DY = {scsec : %s ,API: function(){(DY.API.actions = DY.API.actions || []).push(arguments)}};", sectionId);
        context.evaluateString(mJsScope, code, null, 1, null);
    }

    /**
     * Removes static.bin from the caller's map, so the map is changed. The other files load in
     * HashMap iteration order, which is unspecified. The first failure stops the loop, and the log
     * names the file in currentFile along with thread counts. If there is no static.bin entry, the
     * path is null and FileInputStream throws, so loading fails.
     */
    private boolean loadFiles(HashMap<String, String> files, Context context) {
        boolean loadSuccess = true;
        DYLogger.d("Start loading js files");
        String currentFile = STATIC_FILE;
        try {
            String staticFilePath = files.get(STATIC_FILE);
            loadScriptFromFile(staticFilePath, STATIC_FILE, context);
            files.remove(STATIC_FILE); //Set static file as loaded.
            Iterator<Map.Entry<String, String>> iterator = files.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> filePair =  iterator.next();
                String scriptFilePath = filePair.getValue();
                currentFile = filePair.getKey();
                loadScriptFromFile(scriptFilePath, currentFile, context);
            }
        } catch (Throwable e) {
            String errorMsg = "Error loading javaScript filename=" + currentFile + ", err=" + e.getMessage();
            errorMsg += ", threadsNum=" + getNumberOfThreads() + ", activeThreads=" + getNumberOfActiveThreads();
            DYLogger.sendErrorLogMsg(e, errorMsg);
            DYLogger.e(e, errorMsg);
            loadSuccess = false;
        }
        DYLogger.d("Loading js files done success=", loadSuccess);
        return loadSuccess;
    }

    /**
     * Load script from external file and evaluate it
     **/
    private void loadScriptFromFile(String scriptFilePath, String fileName, Context context) throws Exception {
        DYLogger.d("Loading JS file=", fileName);
        InputStream stream = null;
        try {
            stream = new FileInputStream(scriptFilePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            StringBuilder strBuilder = new StringBuilder();
            String strLine;
            while ((strLine = br.readLine()) != null) {
                strBuilder.append(strLine);
                strBuilder.append("\n");
            }
            br.close();
            context.evaluateString(mJsScope, strBuilder.toString(), fileName, 0, null);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {}
            }
        }
    }

    /**
     * Needs DYO to have been defined by the loaded scripts; otherwise the MobileBridge assignment
     * throws and Load logs the failure.
     */
    private void setupObjectsAndCompileFunctions(Context context) {
        // Setup JS objects and compile JS functions
        context.evaluateString(mJsScope, "document = { location: '' }", null, 1, null);
        context.evaluateString(mJsScope, "location = { href: '' }", null, 1, null);
        context.evaluateString(mJsScope, "window.DY = DY", null, 1, null);
        context.evaluateString(mJsScope, "DYO.MobileBridge = com.weldevex.dyjshandler.DYMobileBridge;", null, 1, null);
        compileStorageUtils(context, "DYO");
        compileStorageUtils(context, "DY");

        // The timeout helper wraps this scope and is bound as the global gateway that the JS
        // setTimeout and clearTimeout, defined on the next lines, call into.
        DYJSTimeoutUtils timeoutUtils = new DYJSTimeoutUtils(mJsScope);
        ScriptableObject.putProperty(mJsScope, "gateway", Context.javaToJS(timeoutUtils, mJsScope));
        context.evaluateString(mJsScope, DYJSConstants.TIME_OUT_FUNCTIONS, null, 1, null);
        Scriptable DyObj = (Scriptable) ScriptableObject.getProperty(mJsScope, "DY");
        // DY.Detectors gets an empty object, while defineClass below registers DYJSDetectors as a
        // global Detectors constructor with a static ua function.
        ScriptableObject.putProperty(DyObj, "Detectors", new DYJSEmptyObject());
        try {
            ScriptableObject.defineClass(mJsScope, DYJSDetectors.class);
        } catch (Throwable t) {
            // Failing to define the Detectors class is ignored
        }
    }

    /**
     * Expects key.StorageUtils to exist already in the loaded scripts. Each bridge function
     * forwards to the static Java methods of DYJSStorageUtils.
     */
    private void compileStorageUtils(Context context, String key) {
        String compileF = key + ".StorageUtils.get = function(name,storage,options) {\n" +
                "return com.weldevex.dyjshandler.DYJSStorageUtils.get(name,storage,options);\n" +
                "};";
       context.evaluateString(mJsScope, compileF, "", 1, null);
        compileF = key + ".StorageUtils.set = function(name,value,storage,options) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage,options);\n" +
                "};";
        context.evaluateString(mJsScope, compileF, "", 1, null);
        // This assignment replaces the four-argument set defined just above, so
        // key.StorageUtils.set ends up calling the three-argument Java method.
        compileF = key + ".StorageUtils.set = function(name,value,storage) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage);\n" +
                "};";
        context.evaluateString(mJsScope, compileF, "", 1, null);
        compileF = key + ".StorageUtils.remove = function(name,storage,options) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.remove(name,storage,options);\n" +
                "};";
        context.evaluateString(mJsScope, compileF, "", 1, null);
        compileF = key + ".StorageUtils.forceCookies = function(force) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.forceCookies(force);\n" +
                "};";
        context.evaluateString(mJsScope, compileF, "", 1, null);
    }

    /**
     * Runs DYO.Seqs.loadSequences(-1) only while the experiments state is DY_NOT_READY.
     */
    private void callSetupFunctions(Context context) {
        Scriptable DYObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
        Scriptable seqs = (Scriptable) ScriptableObject.getProperty(DYObject, SEQS);


        if (DYJSHandler.getInstance().getExpState() == DYExperimentsState.DY_NOT_READY) {
            this.executeFunction("loadSequences", new Object[]{-1},context, seqs);
        }
    }

    /**
     * Counts every live thread; used only for the load-failure log message.
     */
    private int getNumberOfThreads() {
        return Thread.getAllStackTraces().keySet().size();
    }

    /**
     * Counts only threads in RUNNABLE state; also used only for diagnostics.
     */
    private int getNumberOfActiveThreads() {
        Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        int activeThreads = 0;
        Iterator<Thread> iterator = threadMap.keySet().iterator();
        while (iterator.hasNext()) {
            Thread th = iterator.next();
            if (th.getState() == Thread.State.RUNNABLE) {
                activeThreads++;
            }
        }
        return activeThreads;
    }


    /**
     * Clear js engine and init js scope.
     *
     * @return true if succeed
     */
    boolean resetJsScope() {
        // Clears readiness and the scope first, so a later failure never leaves the engine marked
        // ready.
        mReady = false;
        mJsScope = null;
        boolean bSuccess = true;
        try {
            try {
                Context context = openJsContext();
                mJsScope = context.initStandardObjects();
                // We need "window" to exist BEFORE loading the files
                context.evaluateString(mJsScope, "window = { }", null, 1, null);
                // Sends console.log output from the scripts to the debug log with a JSLogger
                // prefix.
                String code = "console = { log : function(msg) {\n" +
                        "com.weldevex.dylogger.DYLogger.d('JSLogger: ' + msg);\n" +
                        "} }";
                context.evaluateString(mJsScope, code, null, 1, null);
            } catch (Throwable t) {
                // Marks the failure and rethrows to the outer catch, which logs it; the method
                // then returns false.
                bSuccess = false;
                throw t;
            }
            DYLogger.d("JS scope was reset");
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "Error in resetJsScope");
            DYLogger.e(t, "Falid to reset sEngine err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return bSuccess;
    }

    /**
     * Set page variation values
     *
     * @param params
     */
    public void setVariation(Object[] params) {
        try {
            Context context = openJsContext();
            Scriptable DYObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            executeFunction(SET_VARIATION, params, context, DYObject);
            DYLogger.d(SET_VARIATION + " called with no errors");
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call setVariation err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    /**
     * Send page loaded
     */
    void pageLoad(String adId) {
        // With an adId the function gets one JSON string argument. For example, "home" gives
        // '{"screenId":"home"}'. A null adId means the function is called with no arguments.
        try {
            Object[] params = new Object[0];
            if (adId != null)
            {
                params = new Object[1];
                JSONObject jsonAdId = new JSONObject().putOpt("screenId",adId);
                params[0] = jsonAdId.toString();
            }
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            this.executeFunction(PAGE_LOAD, params, context, DYMobileObject);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call pageLoad err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    /**
     * Get audiences to report to server
     *
     * @return audiences json arr
     */
    JSONArray getAudiences() {
        JSONArray ret = new JSONArray();

        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);

            // If the JS call fails, executeFunction returns null, toArray then throws, and the
            // method returns the empty array.
            Object oAuds = executeFunction("getAudiencesToReport", new Object[0], context, DYMobileObject);
            Object[] auds = ((NativeArray) oAuds).toArray();

            if (auds != null) {
                for (Object elem : auds) {
                    ret.put(elem);
                }
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getAudiences err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return ret;
    }

    /**
     * Get dynamic variable value
     *
     * @param params
     * @return
     */
    Object getDynamicVariableValue(Object[] params) {
        // Returns the raw JavaScript value without conversion, or null on failure.
        Object result = null;
        try {
            Context context = openJsContext();
            Scriptable DYObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            result = this.executeFunction(GET_DYNAMIC_VARIABLE_VALUE, params, context, DYObject);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getDynamicVariableValue err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return result;
    }

    /**
     * Pass the user init data to the js engine
     * @param params
     */
    void setUserInitData(Object[] params) {
        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            this.executeFunction("setUserInitData", params, context, DYMobileObject);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("setUserInitData") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    /**
     * Pass a tracked event to the js engine
     * @param params
     */
    void fireEvent(Object[] params) {
        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            this.executeFunction("fireEvent", params, context, DYMobileObject);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("fireEvent") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    void setUserConditions(Object[] params) {
        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            // The Java method name differs from the JavaScript function it calls,
            // setUserConditionsState.
            this.executeFunction("setUserConditionsState", params, context, DYMobileObject);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("setUserConditions") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
    }

    JSONObject logVariations(Object[] params) {
        JSONObject jObj = null;
        try {
            Context context = openJsContext();

            // params[4] must be a Java Object[]. It is replaced in the caller's array by a
            // JavaScript array so the script receives a real array.
            Object[] variants = (Object[]) params[4];    //variants
            Scriptable variantsArr = context.newArray(this.mJsScope, variants);
            params[4] = variantsArr;

            Scriptable vars = this.getLastNestedFunctionScpoe("DY.Experiments");
            Object res = this.executeFunction("logVariations", params, context, vars);

            // The result is serialized with JSON.stringify and parsed back, so only
            // JSON-representable data reaches Java.
            String jsonStr = (String) NativeJSON.stringify(context, mJsScope, res, null, null);
            jObj = new JSONObject(jsonStr);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("logVariations") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return jObj;
    }

    String getExperiments(Object[] params) {
        String jsonStr = null;
        try {
            Context context = openJsContext();
            Scriptable experiments = getLastNestedFunctionScpoe("DY.Experiments");
            Object result = executeFunction("getExperiments", params, context, experiments);
            // A result that is neither a String nor a ConsString throws ClassCastException, which
            // leaves jsonStr null.
            jsonStr = safeStringConversion(result);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getExperiments err=" + t.getMessage() + ", jsonString=" + jsonStr);
        } finally {
            closeJsContext();
        }
        return jsonStr;
    }

    private String safeStringConversion(Object res) {
        String jsonStr = null;
        // ConsString is Rhino's lazily concatenated string; Context.toString flattens it. A null
        // result passes through as null.
        if (res instanceof ConsString) {
            jsonStr = Context.toString(res); // In case in some API's we get a ConsString result and not String.
        } else {
            jsonStr = (String)res;
        }
        return jsonStr;
    }

    JSONObject getSmartObject(Object[] params) {
        JSONObject jObj = null;
        try {
            Context context = openJsContext();
            Scriptable DYObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            Object result = this.executeFunction("smartObject", params, context, DYObject);

            String jsonStr = (String) NativeJSON.stringify(context, mJsScope, result, null, null);
            jObj = new JSONObject(jsonStr);

        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("smartObject") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return jObj;
    }

    /**
     * Get product activity data request
     *
     * @param params - js function params
     * @return request json object, null on failure
     */
    JSONObject getProductActivityDataRequest(Object[] params) {
        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            Object jsRes = executeFunction("getProductActivityData", params, context, DYMobileObject);
            // Expects the script to return JSON text, not an object.
            return new JSONObject((String) jsRes);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getProductActivityDataRequest err=" + t.getMessage());
            return null;
        } finally {
            closeJsContext();
        }
    }

    JSONObject getWidgetById(Object[] params) {
        JSONObject jObj = null;
        try {
            Context context = openJsContext();
            Scriptable DYMobileObject = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            Object result = this.executeFunction("getWidgetById", params, context, DYMobileObject);

            // A Boolean result is treated as no widget and leaves the method returning null.
            if (!(result instanceof Boolean)) {
                String jsonStr = (String) NativeJSON.stringify(context, mJsScope, result, null, null);
                jObj = new JSONObject(jsonStr);
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getWidgetById err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return jObj;
    }


    String getSesLoadSeq() {
        String sesLoadSeq = "-1";
        try {
            openJsContext();
            Scriptable str = getLastNestedFunctionScpoe("DYO.Seqs");
            // Reads a plain property rather than calling a function. A value that is not a String
            // is converted with String.valueOf, and any failure keeps the default "-1".
            Object result = str.get("sesLoadSeq", str);
            if (result instanceof String) {
                sesLoadSeq = (String) result;
            } else {
                sesLoadSeq = String.valueOf(result);
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("smartObject") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return sesLoadSeq;
    }

    JSONObject sanitizeOverlayParams(JSONObject dyOverlayParams) {
        JSONObject result = dyOverlayParams;
        try {
            Context context = openJsContext();
            Scriptable dyo = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            // The overlay JSON is turned into a JavaScript object with NativeJSON.parse, and
            // NullCallable is passed as its reviver. The script's result is stringified back. On
            // any failure the input object is returned unchanged.
            Object objResult = executeFunction(OVERRIDE_OVERLAY_PARAMS, new Object[] {
                    NativeJSON.parse(context, mJsScope, dyOverlayParams.toString(), new NullCallable())
            }, context, dyo);
            result = new JSONObject((String) NativeJSON.stringify(context, mJsScope, objResult, null, null));
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call sanitizeOverlayParams err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return result;
    }


    double getScriptVersion() {
        double version = -1;
        try {
            openJsContext();
            Scriptable dyo = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            // The property must be held as a Double; anything else throws and the method returns
            // -1.
            version = (Double)dyo.get("version",dyo);
            DYLogger.d("getScriptVersion returnd id=",version);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call getScriptVersion err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return version;
    }

    String getSpv(Object[] params) {
        String spv = null;
        try {
            Context context = openJsContext();
            Scriptable dataCollection = getLastNestedFunctionScpoe("DY.DataCollection");
            // Calls DY.DataCollection.spv and expects a String, or null on failure.
            spv = (String)executeFunction("spv", params, context, dataCollection);
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to call ".concat("spv") + " err=" + t.getMessage());
        } finally {
            closeJsContext();
        }
        return spv;    }

    boolean isReady() {
        return mReady;
    }

    /**
     * Delete js scope
     */
    void deleteScope() {
        mReady = false;
        if (mJsScope != null) {
            // Each top-level name is deleted on its own, and its exception is ignored, so one
            // failure does not stop the other deletions.
            String attr[] = {DY, DYO, DYMOBILE};
            for (String a : attr) {
                try {
                    mJsScope.delete(a);
                } catch (Exception e) {
                }
            }
            mJsScope = null;
        }
    }

    /**
     * Execute js function in scope
     *
     * @param name       - function name
     * @param jsParams   - params
     * @param ctx        - js context
     * @param jsCallbObj - the object which on which the function will be apply on
     * @return result of js function
     */
    private Object executeFunction(String name, Object[] jsParams, Context ctx, Scriptable jsCallbObj) {
        Object result = null;
        // The lookup sits outside the try. A missing function makes the cast throw to the caller,
        // which logs it, while errors raised inside the call are logged here and produce null. The
        // function runs with mJsScope as its scope and jsCallbObj as `this`.
        Function method = (Function) jsCallbObj.get(name, jsCallbObj);
        try {
            result = method.call(ctx, mJsScope, jsCallbObj, jsParams);
        } catch (Throwable t) {
            DYLogger.e(t, "Error executing JS function err=" + t.getMessage());
        }
        return result;
    }


    /**
     *
     * @param scope - scope path (dot notation eg object1.innerObject2 ...)
     * @return the final scope object
     */
    private Scriptable getLastNestedFunctionScpoe (String scope) {
        if (scope == null) {
            return null;
        }
        // Walks dot-separated names from the top scope. For example, "DY.Experiments" resolves DY
        // and then its Experiments property. A single name gives the same result as the loop. A
        // missing segment yields Rhino's not-found tag, and the cast to Scriptable throws.
        String[] scopes = scope.split("\\.");
        Scriptable lastScope = null;
        if (scopes.length == 1) {
            lastScope = (Scriptable) ScriptableObject.getProperty(mJsScope, scopes[0]);
        } else {
            lastScope = mJsScope;
            for (String curScope : scopes) {
                lastScope = (Scriptable) ScriptableObject.getProperty(lastScope, curScope);
            }
        }
        return lastScope;
    }

    private void closeJsContext() {
        // Must pair with each Context.enter on the same thread, which is why every caller runs it
        // in finally.
        Context.exit();
    }

    /**
     * Open js context
     *
     * @return context
     */
    private Context openJsContext() {
        // Enter binds a Context to the current thread, nesting if one is already bound.
        Context context = Context.enter();
        context.setOptimizationLevel(-1); // Run scripts in interpreted mode
        // Java strings and numbers returned from Java calls reach scripts as JavaScript primitives
        // instead of wrapped Java objects.
        context.getWrapFactory().setJavaPrimitiveWrap(false);
        return context;
    }
}
