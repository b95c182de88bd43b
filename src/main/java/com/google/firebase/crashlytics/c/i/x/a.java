/*
 * Singleton that passes a JsonReader to the static h_2.k and returns its result, letting any
 * exception escape unchanged.
 */
package com.google.firebase.crashlytics.c.i.x;

import android.util.JsonReader;

final class a implements h_2.a {
	private final static a a = new a();

	private a() {
	}

	public static h_2.a a() {
		return a;
	}

	@Override
	public Object a(JsonReader r) {
		try {
			return h_2.k(r);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so checked exceptions propagate unwrapped.
		throw (T) thrown;
	}
}
