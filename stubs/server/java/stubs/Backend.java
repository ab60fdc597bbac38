/*
 * Stand-in for the app's own backend (https://backend.example/api/v1), which can't be reached
 * here. It speaks the app's protocol: request and response bodies are encrypted with the shared
 * keys (AES-CBC, a PBKDF2 key from "secret:salt", written as 7 letters, the key id, then
 * "cipher:iv" in unpadded URL-safe base64), and every request carries "Authorization: Bearer
 * <token>.<signature>", where the signature is the encrypted JSON {token, nonce}. The keys come
 * from the same setting as the native-library stand-in: system property trafficapp.keys, else
 * environment variable TRAFFICAPP_KEYS, as comma-separated id=secret:salt pairs.
 *   POST /token          would exchange an integrity token for a pair of tokens; the integrity
 *                        verdict can't be verified here (Google's server can't be reached), so
 *                        it always refuses (403), as for a failed verdict. Tests begin behind
 *                        the check: their own call to grantSession() gives them a pair.
 *   POST /token/refresh  trades a refresh token for a new pair (the old refresh token ends).
 *   POST /chat           answers a prompt from the rules in backend.tsv, with the actions the app
 *                        says it supports; a token that sends too many prompts gets 429.
 *   POST /feedback       stores the text and answers with a thank-you message.
 * Unknown or expired tokens and bad signatures get 401, bad bodies 400.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend implements HttpHandler {
    private static final String BASE = "/api/v1";
    private static final String PACKAGE_NAME = "com.brirolix.trafficapp";
    private static final long NONCE_WINDOW_MS = 5 * 60_000L;
    /**
     * Feedback is kept only in this static list, shared by every Backend in the process and read
     * back by tests through feedback(); nothing outlives the process.
     */
    private static final List<String> FEEDBACK = new ArrayList<>();

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Rule> rules = new ArrayList<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Deque<Long>> prompts = new HashMap<>();
    private int limitCount;
    private long limitWindowMs;
    private long tokenLifetimeMs;
    private String feedbackReply;

    /**
     * Each constructor sets this, so grantSession() works on the Backend built last; before any
     * Backend is built it is null and grantSession() throws a NullPointerException.
     */
    private static Backend running;

    /** A test's own call: the pair of tokens that a passed integrity check would have given. */
    public static Map<String, Object> grantSession() {
        // These tokens go into the same maps that /token/refresh fills, so they are accepted by
        // /chat and /feedback and can be refreshed like a real pair.
        return running.issueTokens();
    }

    public Backend() throws IOException {
        running = this;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Backend.class.getResourceAsStream("backend.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                switch (f[0]) {
                    case "limit":
                        limitCount = Integer.parseInt(f[1]);
                        limitWindowMs = Long.parseLong(f[2]) * 1000;
                        break;
                    case "token_lifetime":
                        tokenLifetimeMs = Long.parseLong(f[1]) * 1000;
                        break;
                    case "feedback":
                        feedbackReply = f[1];
                        break;
                    case "rule":
                        rules.add(new Rule(Pattern.compile(f[1], Pattern.CASE_INSENSITIVE), f[2], f[3]));
                        break;
                    default:
                        throw new IOException("Unknown line in backend.tsv: " + line);
                }
            }
        }
    }

    /** The feedback texts stored so far, oldest first. */
    public static List<String> feedback() {
        synchronized (FEEDBACK) {
            return new ArrayList<>(FEEDBACK);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("POST") || !path.startsWith(BASE)) {
            send(exchange, 404, null);
            return;
        }
        Map<String, String> keys = keys();
        String token = authorizedToken(exchange, keys);
        if (token == null) {
            send(exchange, 401, null);
            return;
        }
        JsonObject body;
        try {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = JsonParser.parseString(decrypt(raw, keys));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 400, null);
            return;
        }
        switch (path.substring(BASE.length())) {
            case "/token":
                // The integrity token in the body is never read: a body that names the app's
                // package gets 403, and any other body gets 400.
                send(exchange, PACKAGE_NAME.equals(string(body, "packageName")) ? 403 : 400, null);
                break;
            case "/token/refresh":
                if (!refreshTokens.remove(token)) {
                    send(exchange, 401, null);
                } else {
                    sendEncrypted(exchange, keys, issueTokens());
                }
                break;
            case "/chat":
                chat(exchange, keys, token, body);
                break;
            case "/feedback":
                feedback(exchange, keys, token, body);
                break;
            default:
                send(exchange, 404, null);
        }
    }

    private void chat(HttpExchange exchange, Map<String, String> keys, String token, JsonObject body)
            throws IOException {
        if (!validAccessToken(token)) {
            send(exchange, 401, null);
            return;
        }
        String prompt = string(body, "prompt");
        if (prompt == null || prompt.isBlank() || prompt.length() > 250) {
            send(exchange, 400, null);
            return;
        }
        if (!allowPrompt(token)) {
            send(exchange, 429, null);
            return;
        }
        List<String> supported = new ArrayList<>();
        if (body.has("supportedActions") && body.get("supportedActions").isJsonArray()) {
            body.getAsJsonArray("supportedActions").forEach(kind -> supported.add(kind.getAsString()));
        }
        for (Rule rule : rules) {
            Matcher matcher = rule.pattern.matcher(prompt);
            if (matcher.find()) {
                sendEncrypted(exchange, keys, rule.answer(matcher, supported));
                return;
            }
        }
        send(exchange, 400, null);
    }

    private void feedback(HttpExchange exchange, Map<String, String> keys, String token, JsonObject body)
            throws IOException {
        if (!validAccessToken(token)) {
            send(exchange, 401, null);
            return;
        }
        String content = string(body, "content");
        if (content == null || content.isBlank()) {
            send(exchange, 400, null);
            return;
        }
        synchronized (FEEDBACK) {
            FEEDBACK.add(content);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("message", feedbackReply);
        sendEncrypted(exchange, keys, reply);
    }

    private Map<String, Object> issueTokens() {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeMs);
        refreshTokens.add(refresh);
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("accessToken", access);
        tokens.put("refreshToken", refresh);
        return tokens;
    }

    private boolean validAccessToken(String token) {
        Long expires = accessTokens.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    /** Sliding window: at most limitCount prompts per token in limitWindowMs. */
    private boolean allowPrompt(String token) {
        long now = System.currentTimeMillis();
        synchronized (prompts) {
            Deque<Long> times = prompts.computeIfAbsent(token, t -> new ArrayDeque<>());
            while (!times.isEmpty() && times.peekFirst() <= now - limitWindowMs) {
                times.pollFirst();
            }
            if (times.size() >= limitCount) {
                return false;
            }
            times.addLast(now);
            return true;
        }
    }

    /**
     * Returns the token of "Bearer token.signature" when the signature decrypts to JSON naming
     * the same token and a nonce (milliseconds) within five minutes of now; else null.
     */
    private String authorizedToken(HttpExchange exchange, Map<String, String> keys) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ") || header.indexOf('.') < 0) {
            return null;
        }
        String value = header.substring("Bearer ".length());
        String token = value.substring(0, value.indexOf('.'));
        try {
            JsonObject signed = JsonParser.parseString(decrypt(value.substring(value.indexOf('.') + 1), keys))
                    .getAsJsonObject();
            String nonce = string(signed, "nonce");
            if (!token.equals(string(signed, "token")) || nonce == null
                    || Math.abs(System.currentTimeMillis() - Long.parseLong(nonce)) > NONCE_WINDOW_MS) {
                return null;
            }
            return token;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private void sendEncrypted(HttpExchange exchange, Map<String, String> keys, Object reply) throws IOException {
        try {
            send(exchange, 200, encrypt(gson.toJson(reply), keys));
        } catch (GeneralSecurityException e) {
            send(exchange, 500, null);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        StubServer.send(exchange, status, "application/json", body);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonPrimitive() ? object.get(name).getAsString() : null;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // --- the app's encryption ---

    private static Map<String, String> keys() {
        String setting = System.getProperty("trafficapp.keys", System.getenv("TRAFFICAPP_KEYS"));
        Map<String, String> keys = new LinkedHashMap<>();
        if (setting != null) {
            for (String pair : setting.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.indexOf(':', eq) > 0) {
                    keys.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return keys;
    }

    private static SecretKey key(String secretAndSalt) throws GeneralSecurityException {
        String[] parts = secretAndSalt.split(":");
        PBEKeySpec spec = new PBEKeySpec(parts[0].toCharArray(), parts[1].getBytes(StandardCharsets.UTF_8), 4096, 128);
        byte[] bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(bytes, "AES");
    }

    private static String decrypt(String value, Map<String, String> keys) throws GeneralSecurityException {
        String secret = keys.get(String.valueOf(value.charAt(7)));
        if (secret == null) {
            throw new GeneralSecurityException("Unknown key id");
        }
        String[] parts = value.substring(8).split(":");
        Base64.Decoder base64 = Base64.getUrlDecoder();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(secret), new IvParameterSpec(base64.decode(parts[1])));
        return new String(cipher.doFinal(base64.decode(parts[0])), StandardCharsets.UTF_8);
    }

    private String encrypt(String value, Map<String, String> keys) throws GeneralSecurityException {
        List<String> ids = new ArrayList<>(keys.keySet());
        if (ids.isEmpty()) {
            throw new GeneralSecurityException("No keys set");
        }
        String id = ids.get(random.nextInt(ids.size()));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cipher.getBlockSize()];
        random.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key(keys.get(id)), new IvParameterSpec(iv));
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            prefix.append((char) ('a' + random.nextInt(26)));
        }
        return prefix + id + base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)))
                + ":" + base64.encodeToString(iv);
    }

    /** One chat rule of backend.tsv. */
    private static final class Rule {
        private static final Pattern GROUP = Pattern.compile("\\$(\\d)");

        final Pattern pattern;
        final String reply;
        final String actions;

        Rule(Pattern pattern, String reply, String actions) {
            this.pattern = pattern;
            this.reply = reply;
            this.actions = actions;
        }

        Map<String, Object> answer(Matcher matcher, List<String> supported) {
            List<Map<String, String>> list = new ArrayList<>();
            for (String action : actions.isEmpty() ? new String[0] : actions.split("\\|")) {
                String[] f = fill(action, matcher).split(":", 3);
                if (supported.contains(f[0])) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("kind", f[0]);
                    item.put("label", f[1]);
                    item.put("data", f[2]);
                    list.add(item);
                }
            }
            Map<String, Object> context = new LinkedHashMap<>();
            context.put("actions", list);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("text", fill(reply, matcher));
            answer.put("context", context);
            return answer;
        }

        private static String fill(String template, Matcher matcher) {
            Matcher group = GROUP.matcher(template);
            StringBuilder out = new StringBuilder();
            while (group.find()) {
                int index = Integer.parseInt(group.group(1));
                String value = index <= matcher.groupCount() && matcher.group(index) != null
                        ? matcher.group(index).toUpperCase(Locale.ROOT) : "";
                group.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            group.appendTail(out);
            return out.toString();
        }
    }
}
