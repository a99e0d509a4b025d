/*
 * AccountStandIn - a plain local stand-in for the app's account (sign-in) server, the one the
 * app reaches at ApiClient.BASE_URL ("https://chat-api.example") through AccountApi:
 *
 *   POST /api/account/send-code       {"email"}                          -> {"ok":true}
 *   POST /api/account/register        {"email","code","password","signature"} -> LoginResponse
 *   POST /api/account/login           {"email","password"}               -> LoginResponse
 *   POST /api/account/forgot-code     {"email"}                          -> {"ok":true}
 *   POST /api/account/reset-password  {"email","code","password"}        -> {"ok":true}
 *   GET  /api/account/me              Authorization: Bearer <token>      -> MeResponse
 *
 *   LoginResponse = {"ok","token","email","role","created_at","plan","plan_expires_at"}
 *   MeResponse    = {"email","role","created_at","plan","plan_expires_at"}
 *   every error   = {"detail":"<message>"} with a 4xx status (ApiErrorBody)
 *
 * Users, verification codes and tokens live in memory only; everything is gone when it stops.
 * Codes are random 6-digit strings, valid for 5 minutes, usable once, dropped after 5 wrong
 * guesses; they are printed to stdout ("code for <email>: 123456") instead of being mailed, so
 * a person can type them in. A new code for the same email and purpose replaces the old one.
 *
 * The plan it answers is never paid: always plan "free" with plan_expires_at 0 (timestamps are
 * epoch seconds). AccountStore.withAccess counts only "permanent", or "monthly"/"trial" with a
 * future plan_expires_at, as paid, so "free" is never paid or permanent and access is decided
 * by the app's own local 7-day trial (trialStartedAt, set at sign-in). It never answers
 * "permanent", "monthly" or "trial".
 *
 * Start (JDK 22+, no build needed: the launcher compiles LlmStandIn.java beside it), from /work/main:
 *   java stubs/servers/stubs/AccountStandIn.java [port]
 * Default port 8788 (0 = any free port). It binds 127.0.0.1 only. One log line per request.
 * From code: AccountStandIn.start(port) returns the running HttpServer (call stop(0) to end it).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountStandIn {

    static final int DEFAULT_PORT = 8788;
    /** The app tells the user "5 minutes"; -Daccount.codeTtlSec=N changes it (for tests). */
    static final long CODE_TTL_SEC = Long.getLong("account.codeTtlSec", 5 * 60);
    static final int MAX_CODE_TRIES = 5;       // wrong guesses before a code is thrown away
    static final int MIN_PASSWORD = 6;         // the loosest length the app's own forms ask for

    record User(String email, String password, long createdAt) {}
    record Code(String value, long expiresAt, int triesLeft) {}

    /** Raised by a handler to answer {"detail": message} with the given status. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();     // email -> user
    private final Map<String, Code> codes = new ConcurrentHashMap<>();     // "<purpose>:" + email
    private final Map<String, String> tokens = new ConcurrentHashMap<>();  // token -> email
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HttpServer server = start(port);
        System.out.println("account stand-in listening on http://127.0.0.1:"
                + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        AccountStandIn app = new AccountStandIn();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", app::handle);
        server.start();
        return server;
    }

    // --- routing ------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        Object reply;
        try {
            reply = route(ex, method, path);
            status = 200;
        } catch (Fail f) {
            status = f.status;
            reply = Map.of("detail", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = Map.of("detail", "internal error: " + e);
        }
        byte[] out = LlmStandIn.Json.write(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        System.out.printf("%s %s %s -> %d (%d ms)%n", Instant.now(), method, path, status,
                (System.nanoTime() - t0) / 1_000_000);
    }

    private Object route(HttpExchange ex, String method, String path) throws IOException {
        String want = path.equals("/api/account/me") ? "GET" : "POST";
        boolean known = switch (path) {
            case "/api/account/send-code", "/api/account/register", "/api/account/login",
                 "/api/account/forgot-code", "/api/account/reset-password",
                 "/api/account/me" -> true;
            default -> false;
        };
        if (!known) throw new Fail(404, "not found: " + path);
        if (!method.equals(want)) throw new Fail(405, "method not allowed: " + method + " " + path);
        if (want.equals("GET")) return me(ex.getRequestHeaders().getFirst("Authorization"));

        Map<String, Object> body = readBody(ex);
        return switch (path) {
            case "/api/account/send-code" -> sendCode(body);
            case "/api/account/register" -> register(body);
            case "/api/account/login" -> login(body);
            case "/api/account/forgot-code" -> forgotCode(body);
            default -> resetPassword(body);
        };
    }

    // --- endpoints ----------------------------------------------------------

    /** SendCodeRequest {email} -> a register code for an email that is not yet registered. */
    private Object sendCode(Map<String, Object> body) {
        String email = email(body);
        if (users.containsKey(email)) throw new Fail(409, "email already registered");
        issueCode("register", email);
        return Map.of("ok", true);
    }

    /** RegisterRequest {email, code, password, signature} -> LoginResponse. */
    private Object register(Map<String, Object> body) {
        String email = email(body);
        String code = str(body, "code", true).trim();
        String password = password(body);
        str(body, "signature", false); // sent by the app (empty by default); not checked here
        if (users.containsKey(email)) throw new Fail(409, "email already registered");
        useCode("register", email, code);
        User user = new User(email, password, now());
        if (users.putIfAbsent(email, user) != null) throw new Fail(409, "email already registered");
        return loginResponse(user, newToken(email));
    }

    /** LoginRequest {email, password} -> LoginResponse. */
    private Object login(Map<String, Object> body) {
        String email = email(body);
        String password = str(body, "password", true);
        User user = users.get(email);
        if (password.isEmpty()) throw new Fail(400, "password is required");
        if (user == null || !user.password().equals(password)) {
            throw new Fail(401, "wrong email or password");
        }
        return loginResponse(user, newToken(email));
    }

    /** SendCodeRequest {email} -> a reset code for a registered email. */
    private Object forgotCode(Map<String, Object> body) {
        String email = email(body);
        if (!users.containsKey(email)) throw new Fail(404, "no account with this email");
        issueCode("reset", email);
        return Map.of("ok", true);
    }

    /** ResetPasswordRequest {email, code, password}; old tokens stop working. */
    private Object resetPassword(Map<String, Object> body) {
        String email = email(body);
        String code = str(body, "code", true).trim();
        String password = password(body);
        User user = users.get(email);
        if (user == null) throw new Fail(404, "no account with this email");
        useCode("reset", email, code);
        users.put(email, new User(email, password, user.createdAt()));
        tokens.values().removeIf(email::equals);
        return Map.of("ok", true);
    }

    /** Authorization: Bearer <token> -> MeResponse. */
    private Object me(String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring(7).trim() : "";
        if (token.isEmpty()) throw new Fail(401, "missing bearer token");
        String email = tokens.get(token);
        User user = email == null ? null : users.get(email);
        if (user == null) throw new Fail(401, "invalid or expired token, please sign in again");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", user.email());
        m.put("role", "user");
        m.put("created_at", user.createdAt());
        m.put("plan", "free");          // never paid: see the header comment
        m.put("plan_expires_at", 0L);
        return m;
    }

    // --- helpers ------------------------------------------------------------

    private Map<String, Object> loginResponse(User user, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", true);
        m.put("token", token);
        m.put("email", user.email());
        m.put("role", "user");
        m.put("created_at", user.createdAt());
        m.put("plan", "free");          // never paid: see the header comment
        m.put("plan_expires_at", 0L);
        return m;
    }

    private void issueCode(String purpose, String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email, new Code(code, now() + CODE_TTL_SEC, MAX_CODE_TRIES));
        System.out.println("code for " + email + ": " + code);
    }

    /**
     * Checks and consumes a code. An expired code is dropped; a wrong guess costs one of
     * MAX_CODE_TRIES, after which the code is dropped and a new one must be requested.
     */
    private void useCode(String purpose, String email, String given) {
        if (given.isEmpty()) throw new Fail(400, "verification code is required");
        String key = purpose + ":" + email;
        Code code = codes.get(key);
        if (code == null) {
            throw new Fail(400, "no valid verification code for this email, please request one");
        }
        if (code.expiresAt() < now()) {
            codes.remove(key);
            throw new Fail(400, "verification code expired, please request a new one");
        }
        if (!code.value().equals(given)) {
            if (code.triesLeft() <= 1) {
                codes.remove(key);
                throw new Fail(400, "too many wrong codes, please request a new one");
            }
            codes.put(key, new Code(code.value(), code.expiresAt(), code.triesLeft() - 1));
            throw new Fail(400, "wrong verification code");
        }
        codes.remove(key);
    }

    private String newToken(String email) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("tok_");
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), email);
        return sb.toString();
    }

    private static String email(Map<String, Object> body) {
        String email = str(body, "email", true).trim().toLowerCase();
        if (email.isEmpty()) throw new Fail(400, "email is required");
        int at = email.indexOf('@');
        if (at <= 0 || at != email.lastIndexOf('@') || at == email.length() - 1
                || email.chars().anyMatch(Character::isWhitespace)) {
            throw new Fail(400, "invalid email address");
        }
        return email;
    }

    private static String password(Map<String, Object> body) {
        String password = str(body, "password", true);
        if (password.isEmpty()) throw new Fail(400, "password is required");
        if (password.length() < MIN_PASSWORD) {
            throw new Fail(400, "password must be at least " + MIN_PASSWORD + " characters");
        }
        return password;
    }

    /** A string field; a missing required one or a non-string value is a 400. */
    private static String str(Map<String, Object> body, String key, boolean required) {
        Object v = body.get(key);
        if (v == null) {
            if (required) throw new Fail(400, "missing field: " + key);
            return "";
        }
        if (!(v instanceof String s)) throw new Fail(400, "field must be a string: " + key);
        return s;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object v;
        try {
            v = LlmStandIn.Json.parse(text);
        } catch (RuntimeException e) {
            throw new Fail(400, "invalid JSON body: " + e.getMessage());
        }
        if (!(v instanceof Map)) throw new Fail(400, "JSON body must be an object");
        return (Map<String, Object>) v;
    }

    private static long now() { return System.currentTimeMillis() / 1000L; }
}
