/*
 * Moves cookies between request and response objects and a cookie store reached through
 * request.y(). a() combines the request's own name=value pairs with the Cookie and Cookie2 values
 * the store returns for the request URL, then passes each non-empty set to a header callback. e()
 * first stores the response headers in the store under the URL, then passes every Set-Cookie value
 * to c(), which records one name/value pair on the response. b() converts a URL to a URI for the
 * store.
 */
package pf;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import qf.w_2;

import sf.l_2;

abstract class a_2 {

    /**
     * An empty, read-only map passed as the request headers to the store lookup, so the store
     * matches on the URI alone.
     */
    private static final Map a = Collections.unmodifiableMap( new HashMap<>());

    /**
     * Adds Cookie headers to the HTTP request.
     */
    static void a(c_2.d_2 request, BiConsumer headers)
            throws IOException {

        // A LinkedHashSet keeps the request's own cookies first and in order, and it drops store
        // values that repeat them.
        Set cookies = d(request);
        Set cookies2 = null;

        // gets cookies for the request URL from the cookie store

        Map<String, List<String>> cookieHeaders = request.y().get(b(request.a), a);

        // Keys are matched exactly and case-sensitively, so any other spelling of the header name
        // is skipped.
        for (Map.Entry<String, List<String>> entry: cookieHeaders.entrySet()) {
            List values = entry.getValue();
            if (values == null || values.size() == 0) {
                continue;
            }

            Set set;
            String  key = entry.getKey();

            // "Cookie"
            if ("Cookie".equals(key)) {
                set = cookies;

                // "Cookie2"
            } else if ("Cookie2".equals(key)) {
                // create set for Cookie2 only when necessary
                set = cookies2 == null ? (cookies2 = new HashSet()) : cookies2;

                // other
            } else {
                continue;
            }

            // set.addAll() will filter duplicates
            set.addAll(values);
        }

        // set cookie field
        if (cookies.size() > 0) {
            headers.accept("Cookie", w_2.p(cookies, "; "));
        }

        // set cookie2 field
        if (cookies2 != null && cookies2.size() > 0) {
            // Cookie2 values sit in a HashSet, so their order in this header is not defined.
            headers.accept("Cookie2", w_2.p(cookies2, "; "));
        }
    }

    static URI b(URL url) throws MalformedURLException {
        try {
            return url.toURI();

        } catch (URISyntaxException err) {
            // The syntax error is kept as the cause, and callers only have to handle IOException.
            MalformedURLException malformed = new MalformedURLException(err.getMessage());
            malformed.initCause(err);
            throw malformed;
        }
    }

    static void c(String cookie, c_2.e_2 response) {
        if (cookie == null) {
            return;
        }

        // reads "name=value" up to the first ';'

            l_2 scanner = new l_2(cookie);
            String  key = scanner.G0('=').trim();
            scanner.F();

            String value = scanner.G0(';').trim();

            // A cookie whose name is blank after trimming is not recorded.
            if(!key.isEmpty())
            {
                response.h(key, value);

            }

        scanner.close();

    }

    private static LinkedHashSet d(of.a_2.d_2 request) {
        LinkedHashSet set = new LinkedHashSet<>();

        for (Map.Entry entry: request.c().entrySet()) {
            set.add(entry.getKey() + "=" + entry.getValue());
        }

        return set;
    }

    static void e(c_2.d_2 request, c_2.e_2 response, URL url, Map<String, List<String>> headers)
            throws IOException {

        // The whole header map is stored before any Set-Cookie parsing, so the store is updated
        // even if parsing throws.
        request.y().put(b(url), headers);

        String key;
        List<String> values;
        for (Map.Entry<String, List<String>> entry: headers.entrySet()) {
            key = entry.getKey();

            values = entry.getValue();

            // This match ignores case, unlike the exact "Cookie" and "Cookie2" matches in a().
            if (key.equalsIgnoreCase("Set-Cookie")) {
                for (String value: values) {
                    c(value, response);
                }
            }
        }
    }
}
