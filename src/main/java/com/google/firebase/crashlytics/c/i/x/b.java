/*
 * Stateless singleton adapter whose read method forwards the JsonReader to h_2.u and returns that
 * result as-is.
 */
package com.google.firebase.crashlytics.c.i.x;

import android.util.JsonReader;

final class b implements h_2.a {
	private final static b a = new b();

	private b() {
	}

	public static h_2.a a() {
		return a;
	}

	@Override
	public Object a(JsonReader r) {
		try {
			return h_2.u(r);
		} catch (Throwable undeclared$) {
			// The throw keyword here only satisfies the compiler, since rethrow$ itself always
			// throws first.
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
