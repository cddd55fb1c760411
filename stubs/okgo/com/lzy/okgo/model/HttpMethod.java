// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.model.HttpMethod.
package com.lzy.okgo.model;

/** HTTP methods a request can use (only the one the app uses). */
public enum HttpMethod {
    POST("POST");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
