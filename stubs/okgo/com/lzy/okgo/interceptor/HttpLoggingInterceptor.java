// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.interceptor.HttpLoggingInterceptor.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp interceptor that writes each request and response to a java.util.logging logger
 * named by the tag, at the colour level: OkHttp's own logging interceptor does the writing.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private final Logger logger;
    private final okhttp3.logging.HttpLoggingInterceptor delegate;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    /** How much is logged: nothing, or everything including text bodies. */
    public enum Level {
        NONE, BODY
    }

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
        delegate = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.log(colorLevel, message);
            }
        });
    }

    public void setPrintLevel(Level level) {
        delegate.setLevel(level == Level.BODY ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
