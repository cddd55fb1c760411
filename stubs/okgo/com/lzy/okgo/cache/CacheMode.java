// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.cache.CacheMode.
package com.lzy.okgo.cache;

/** Cache modes a request can be given (only the one the app sets). */
public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
