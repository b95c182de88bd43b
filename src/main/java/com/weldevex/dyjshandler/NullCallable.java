package com.weldevex.dyjshandler;

import com.weldevex.org.mozilla.javascript.Callable;
import com.weldevex.org.mozilla.javascript.Context;
import com.weldevex.org.mozilla.javascript.Scriptable;

public class NullCallable implements Callable {
    @Override
    public Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        return args[1];
    }
}
