/*
 * Static string helpers that keep no state: joining path segments through File, concatenating
 * mixed values, building UTF-8 form-encoded query strings, dumping an object's declared fields as
 * JSON, and a null-tolerant emptiness test. buildUrlWithParams chains encodeParameters into
 * buildStr.
 */
package com.weldevex.dyutils.str;

import com.weldevex.dylogger.DYLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYStrUtils {

    /**
     * Returns null for a null or empty array; otherwise each segment is resolved under the
     * previous File, so ("a", "b", "c") gives a/b/c with the platform separator.
     */
    public static String buildPath(String... pathArr){
        File file = null;
        if (pathArr == null){
            return null;
        }
        if (pathArr.length <= 0){
            return null;
        }
        if (pathArr.length == 1){
            file = new File(pathArr[0]);    
        }else{
            for (int i = 0; i < pathArr.length; i++) {
                if (i == 0){
                    file = new File(pathArr[i]);    
                }else{
                    file = new File(file, pathArr[i]);    
                }
            }
        }
        if (file != null){
            return file.toString();            
        }else{
            return null;
        }        
    }
    
    public static String buildStr(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            // Nulls become the literal text Null instead of being skipped.
            if (value == null){
                sb.append("Null");
            }
            else if (value instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) value;
                try {
                    // Indent factor 1 spreads the object over several lines; if toString throws
                    // JSONException, the object adds nothing.
                    sb.append(jsonObject.toString(1));
                } catch (JSONException throwable) {
                }
            } else {
                sb.append(value);
            }
        }
        return sb.toString();
    }
    public static String buildUrlWithParams(String url, Map<String,String> params){
        // The ? is appended even for an empty map, so the result then ends with a bare ?.
        return buildStr(url, "?", encodeParameters(params));
    }

    public static String encodeParameters(Map<String,String> params) {
        StringBuilder buf = new StringBuilder();
        try {
            // Each pair is written as key=value& in map iteration order, so {"a":"b c"} gives
            // a=b+c&; any exception stops the loop and returns the text built so far.
            for (Map.Entry<String,String> entry : params.entrySet()) {
                buf.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                buf.append('=');
                buf.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                buf.append('&');
            }
        } catch (Throwable t) {
        }
        return buf.toString();
    }
    
    public static String getLineSeparator(){
        return System.getProperty("line.separator");
    }
    
    public static String getMembersAsString(Object obj){
        // Only fields declared on the runtime class are read, not inherited ones; a field whose
        // read throws is logged and left out.
        Field[] fields = obj.getClass().getDeclaredFields();
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            try {
                jsonObject.put(field.getName(), field.get(obj));
            } catch (Exception e) {
                DYLogger.e(e, buildStr("DYStrUtils getMembersAsString err=", e));
            }
        }
        return jsonObject.toString();
    }
    
    public static boolean isEmpty(String value){
        if (value == null){
            return true;
        }
        return value.isEmpty();        
    }
}
