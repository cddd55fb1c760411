// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.model.Response.
package com.lzy.okgo.model;

/**
 * The outcome of a request as the callbacks see it: the converted body on success, or the
 * exception that made it fail.
 */
public final class Response<T> {

    private T body;
    private Throwable throwable;

    private Response() {
    }

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    /** True when the request got an answer that was converted; false after any failure. */
    public boolean isSuccessful() {
        return throwable == null;
    }
}
