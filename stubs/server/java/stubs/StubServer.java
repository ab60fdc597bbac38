/*
 * Stand-in for the remote hosts the app names, which can't be reached here: one HTTPS server on
 * this machine that hands each request to the stand-in of the site named by its Host header
 * (FinesSite, VehicleSite, Backend). The build makes its certificate and the settings that point
 * the host names at this machine and trust that certificate (pom.xml, stub.settings).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Map<String, String> SITES = Map.of(
            "www.karnatakaone.gov.in", "stubs.FinesSite",
            "parivahan.gov.in", "stubs.VehicleSite",
            "backend.example", "stubs.Backend");

    private static HttpsServer server;

    private StubServer() {
    }

    /** Starts the server once per JVM; returns when it listens. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("stubs.password").toCharArray();
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);

        Map<String, HttpHandler> handlers = new HashMap<>();
        for (Map.Entry<String, String> site : SITES.entrySet()) {
            try {
                handlers.put(site.getKey(), (HttpHandler) Class.forName(site.getValue())
                        .getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException notWritten) {
                // that site has no stand-in: its requests get 404
            }
        }
        // listens where the hosts-file setting points the sites' names
        InetAddress address = InetAddress.getByName(SITES.keySet().iterator().next());
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        } catch (java.net.BindException e) {
            throw new IOException("port 443 of " + address + " is in use: another test JVM? "
                    + "Run this build with its own -Dstub.address=127.0.0.N", e);
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool());
        https.createContext("/", exchange -> {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                    .replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            HttpHandler handler = handlers.get(host);
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        https.start();
        server = https;
    }

    /** The value of one request cookie, or null. */
    static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** Decodes a query string or form body. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
