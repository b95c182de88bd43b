/*
 * Combines and converts org.json objects: merges several into one new object, copies one into a
 * map of strings, and parses a string into an object, returning null when parsing fails.
 */
package com.weldevex.dyutils.json;

import com.weldevex.dylogger.DYLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DYJsonHelper
{
    /**
     * Merge several JsonObjects into one
     * @param aJsonObjects JsonObjects to merge
     * @return aJsonObjects merged
     */
    public static JSONObject mergeJsonObjects( JSONObject... aJsonObjects )
    {
        JSONObject aDestObj = new JSONObject();

        // Objects are copied in argument order, so a key present in several keeps the value from
        // the last one; for example {a:1} and {a:2,b:3} merge into {a:2,b:3}.
        for (JSONObject aJsonObj : aJsonObjects)
        {
            Iterator<String> iterator = aJsonObj.keys();
            while ( iterator.hasNext() )
            {
                String keyStr = iterator.next();
                Object keyValue;
                try
                {
                    keyValue = aJsonObj.get(keyStr);
                    aDestObj.put(keyStr, keyValue);
                }
                catch( JSONException e )
                {
                    // A key that fails to copy is logged and skipped, and the merge goes on with
                    // the remaining keys.
                    DYLogger.w("Merging json objects failed!");
                }
            }

        }
        return aDestObj;
    }

    public static Map<String,String> toMap( JSONObject anObject )
    {
        Map<String,String> aResult = new HashMap<String,String>();
        for( Iterator<String> iter = anObject.keys(); iter.hasNext(); )
        {
            String aKey = iter.next();
            aResult.put( aKey, anObject.optString( aKey ) );
        }

        return aResult;
    }

    public static JSONObject validJsonObject ( String str )
    {
        JSONObject aJsonObj = null;
        try {
            aJsonObj = new JSONObject( str );
        }
        catch ( Exception e ) { }

        // Null here means the string could not be parsed as a JSON object; any exception is
        // swallowed.
        return aJsonObj;
    }

}
