/*
 * Singleton read adapter that returns h_2.q applied to the JsonReader, passing exceptions through
 * without wrapping.
 */
package com.google.firebase.crashlytics.c.i.x;

import android.util.JsonReader;

final class f_2 implements h_2.a {
	private final static f_2 a = new f_2();

	private f_2() {
	}

	public static h_2.a a() {
		// Returns the single eager instance, so every caller shares the same stateless adapter.
		return a;
	}

	@Override
	public Object a(JsonReader r) {
		try {
			return h_2.q(r);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
