// Stands in for Firebase Performance Monitoring's FirebasePerfUrlConnection (com.google.firebase:firebase-perf,
// not served): instrument() hands the connection back unchanged, without recording network metrics.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
