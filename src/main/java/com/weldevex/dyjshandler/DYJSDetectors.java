/*
 * A Rhino host class registered in JavaScript as Detectors, whose static ua function returns an
 * empty Java array.
 */
package com.weldevex.dyjshandler;

import org.mozilla.javascript.ObjArray;
import org.mozilla.javascript.ScriptableObject;

public class DYJSDetectors extends ScriptableObject {
	private static final long serialVersionUID = 1L;
	
	public static Object[] jsStaticFunction_ua() {
        return new ObjArray[0];
    }
	
	@Override
	public String getClassName() {
		return "Detectors";
	}
}
