// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.cookie.store.MemoryCookieStore.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies kept in memory per host, so they last until the process ends. */
public class MemoryCookieStore {

    private final Map<String, List<Cookie>> memoryCookies = new HashMap<>();

    /** Adds the cookies of a response, each replacing a kept one of the same name, domain and path. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = memoryCookies.get(url.host());
        if (kept == null) {
            kept = new ArrayList<>();
            memoryCookies.put(url.host(), kept);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = kept.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            kept.add(cookie);
        }
    }

    /** The unexpired cookies of url's host that apply to url. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> kept = memoryCookies.get(url.host());
        if (kept == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = kept.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
