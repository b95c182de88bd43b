/*
 * A Rhino object with no properties of its own and the class name emptyObj. The engine places it
 * at DY.Detectors.
 */
package com.weldevex.dyjshandler;

import org.mozilla.javascript.ScriptableObject;

public class DYJSEmptyObject extends ScriptableObject{
	
	private static final long serialVersionUID = 1L;

	@Override
	public String getClassName() {
		return "emptyObj";
	}

}
