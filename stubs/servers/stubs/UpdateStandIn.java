/*
 * UpdateStandIn - a plain stand-in for the app's update manifest host
 * (https://updates.example/app-version.json), which the settings' update check reads. JDK only.
 *
 * Start:   java stubs/servers/stubs/UpdateStandIn.java [port] [version name notes]   (default port 8791)
 * It binds 127.0.0.1 only. The app is pointed at it by the system property update.manifestUrl
 * (app.memory.ui.UpdateCheck.manifestUrl), e.g. http://127.0.0.1:8791/app-version.json.
 *
 *   POST /releases   {"version":"0.4.0","name":"...","notes":"..."}  publishes a release
 *   GET  /app-version.json   the newest published release (by version numbers) as
 *        {version, name, notes, apkUrl, releaseAt}; apkUrl points at this host, releaseAt is when
 *        it was published. With nothing published: HTTP 404.
 *   GET  /apk/<version>.apk   a placeholder body naming the release (no real APK is served).
 * A release given on the command line is published at start.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateStandIn {
    private static final Map<HttpServer, List<Map<String, String>>> RELEASES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8791;
        HttpServer server = start(port);
        if (args.length > 1) publish(server, args[1], args.length > 2 ? args[2] : "", args.length > 3 ? args[3] : "");
        System.out.println("UpdateStandIn listening on http://127.0.0.1:" + server.getAddress().getPort() + "/app-version.json");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        synchronized (RELEASES) { RELEASES.put(server, new ArrayList<>()); }
        server.createContext("/", ex -> handle(server, ex));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** Publishes a release on [server], as POST /releases does. */
    public static void publish(HttpServer server, String version, String name, String notes) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("version", version);
        r.put("name", name);
        r.put("notes", notes);
        r.put("apkUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/" + version + ".apk");
        r.put("releaseAt", Instant.now().toString());
        synchronized (RELEASES) { RELEASES.get(server).add(r); }
    }

    private static void handle(HttpServer server, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            System.out.println(ex.getRequestMethod() + " " + path);
            if (path.equals("/releases") && ex.getRequestMethod().equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String version = field(body, "version");
                if (version.isBlank()) { send(ex, 400, "{\"error\":\"version is required\"}"); return; }
                publish(server, version, field(body, "name"), field(body, "notes"));
                send(ex, 201, "{\"ok\":true}");
            } else if (path.endsWith("/app-version.json")) {
                Map<String, String> newest;
                synchronized (RELEASES) {
                    newest = RELEASES.get(server).stream().max((a, b) -> compare(a.get("version"), b.get("version"))).orElse(null);
                }
                if (newest == null) { send(ex, 404, "{\"error\":\"no release published\"}"); return; }
                StringBuilder json = new StringBuilder("{");
                for (Map.Entry<String, String> e : newest.entrySet()) {
                    if (json.length() > 1) json.append(',');
                    json.append('"').append(e.getKey()).append("\":\"").append(escape(e.getValue())).append('"');
                }
                send(ex, 200, json.append('}').toString());
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "placeholder for " + path.substring(5));
            } else {
                send(ex, 404, "{\"error\":\"no route for " + escape(path) + "\"}");
            }
        } finally {
            ex.close();
        }
    }

    /** Compares dotted version numbers part by part (0.10.0 is newer than 0.9.1). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\") : "";
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
