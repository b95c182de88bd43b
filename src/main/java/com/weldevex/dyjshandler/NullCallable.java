/*
 * A Rhino Callable that ignores the context, scope and receiver and returns the second argument it
 * is given.
 */
package com.weldevex.dyjshandler;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class NullCallable implements Callable {
    @Override
    public Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        return args[1];
    }
}
