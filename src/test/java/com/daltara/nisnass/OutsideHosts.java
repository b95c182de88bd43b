package com.daltara.nisnass;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Servers outside this machine are out of reach: https calls to them fail, as with no network, except
 * Facebook's Graph server's, which go to the backend stand-in that answers for it.
 */
public final class OutsideHosts {

    private OutsideHosts() {
    }

    public static void routeToStandIn() {
        try {
            // The factory answers only for https. Returning null for any other protocol leaves the
            // JVM's built-in handlers in place for http, file, jar and the rest.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Graph calls, and the stand-in's own images, which later tests of this JVM load too
                    if (!url.getHost().startsWith("graph.") && !url.getHost().equals("127.0.0.1")) {
                        // Every other https host fails at once with an IOException, as it would
                        // with no network, instead of waiting on a timeout.
                        throw new IOException(url.getHost() + " is out of reach");
                    }
                    // The host is dropped and the path and query are kept. The leading slash is
                    // cut because the backend URL is joined directly. For example,
                    // /me?fields=email becomes the backend URL followed by me?fields=email.
                    URL standIn = new URL(AppRun.backend().getUrl() + url.getFile().substring(1));
                    return new Forwarded(url, (HttpURLConnection) standIn.openConnection());
                }
            });
        } catch (Error alreadyRouted) {
            // one factory per JVM: an earlier test set it
        }
    }

    /** The SDK's connection, sent on to the stand-in; the JVM's client sends a GET without a streamed body. */
    private static final class Forwarded extends HttpURLConnection {
        /**
         * Only the methods overridden below reach this connection. Anything else, such as timeouts
         * or the header map, acts on this wrapper's own unused state.
         */
        private final HttpURLConnection to;

        Forwarded(URL url, HttpURLConnection to) {
            super(url);
            this.to = to;
        }

        /**
         * This is left empty on purpose. The inner connection then never switches to chunked
         * streaming, as the class note requires.
         */
        @Override
        public void setChunkedStreamingMode(int chunkLength) {
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            // The method is checked and kept here too, so this wrapper's getRequestMethod agrees
            // with the inner one. An unknown method throws before anything is forwarded.
            super.setRequestMethod(method);
            to.setRequestMethod(method);
        }

        @Override
        public void setRequestProperty(String key, String value) {
            // Headers go only to the inner connection. Reading them back from this wrapper gives
            // nothing.
            to.setRequestProperty(key, value);
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            to.setDoOutput(doOutput);
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return to.getOutputStream();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return to.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return to.getErrorStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return to.getResponseCode();
        }

        @Override
        public String getHeaderField(String name) {
            return to.getHeaderField(name);
        }

        @Override
        public void connect() throws IOException {
            to.connect();
        }

        @Override
        public void disconnect() {
            to.disconnect();
        }

        @Override
        public boolean usingProxy() {
            // Always false: the traffic goes to the local backend directly.
            return false;
        }
    }
}
