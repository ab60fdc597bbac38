/*
 * Converts cookies between Set-Cookie strings and a Cookie request header using OkHttp's parser.
 */
package com.brirolix.trafficapp.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public abstract class CookieUtils {
    /**
     * Writes each pair followed by "; ", so {a=1, b=2} gives "a=1; b=2; " and an empty map gives
     * "".
     */
    public static String toCookieHeader(Map<String, String> cookies) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            sb.append(e.getKey());
            sb.append("=");
            sb.append(e.getValue());
            sb.append("; ");
        }

        return sb.toString();
    }

    /**
     * Keeps only the name and value of each cookie, ignoring attributes. Strings that Cookie.parse
     * rejects are skipped, and a repeated name keeps its first position but takes the later value.
     */
    public static Map<String, String> parseCookies(String domain, List<String> cookies) {
        Map<String, String> results = new LinkedHashMap<>();
        for (String setCookie : cookies) {
            HttpUrl url = HttpUrl.parse(domain);
            // An unparseable domain throws NullPointerException, but only when the list is
            // non-empty.
            Objects.requireNonNull(url);
            Cookie cookie = Cookie.parse(url, setCookie);
            if (cookie != null)
                results.put(cookie.name(), cookie.value());
        }

        return results;
    }
}
