/*
 * DuckDuckGoStandIn - a plain stand-in for DuckDuckGo's Instant Answer API
 * (https://api.duckduckgo.com/?q=..&format=json&no_html=1&skip_disambig=1), the host that
 * WebSearchService asks. Uses only the JDK.
 *
 * Start:   java stubs/servers/stubs/DuckDuckGoStandIn.java [port]     (default port 8789)
 * It binds 127.0.0.1 only and prints its endpoint, e.g. http://127.0.0.1:8789/
 * From code: HttpServer s = stubs.DuckDuckGoStandIn.start(0); then set
 * WebSearchService.endpoint = "http://127.0.0.1:" + s.getAddress().getPort() + "/".
 *
 *   GET /?q=<query>&format=json   -> an Instant Answer object with DuckDuckGo's capitalised keys:
 *       Heading, AbstractText, AbstractURL, AbstractSource, Type, RelatedTopics
 * The answer is computed from the query only: the heading is the query, the abstract counts its
 * words and characters, and each distinct word becomes one related topic ("<word> - ...") with a
 * FirstURL naming it; a query of more than one word also gets a "Topics" group that nests the
 * word pairs, as DuckDuckGo nests disambiguation groups. A blank query gets DuckDuckGo's empty
 * answer (all fields blank, no topics). Failure switch: a query containing "fail" -> HTTP 500.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

public final class DuckDuckGoStandIn {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8789;
        HttpServer server = start(port);
        System.out.println("DuckDuckGoStandIn listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", DuckDuckGoStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String text = q.getOrDefault("q", "").trim();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " q=" + text);
            if (!ex.getRequestMethod().equals("GET")) { send(ex, 405, "{\"error\":\"GET only\"}"); return; }
            if (text.contains("fail")) { send(ex, 500, "{\"error\":" + LlmStandIn.Json.write("stand-in failure for query " + text) + "}"); return; }
            send(ex, 200, LlmStandIn.Json.write(answer(text)));
        } finally {
            ex.close();
        }
    }

    /** The Instant Answer object for [text]. */
    static Map<String, Object> answer(String text) {
        Map<String, Object> a = new LinkedHashMap<>();
        if (text.isEmpty()) {
            a.put("Heading", ""); a.put("AbstractText", ""); a.put("AbstractURL", ""); a.put("AbstractSource", "");
            a.put("Type", ""); a.put("RelatedTopics", List.of());
            return a;
        }
        List<String> words = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(text.split("\\s+"))));
        String base = "https://duckduckgo.com/";
        a.put("Heading", text);
        a.put("AbstractText", text + " is a query of " + words.size() + " distinct word(s) and "
                + text.codePointCount(0, text.length()) + " characters.");
        a.put("AbstractURL", base + "?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8));
        a.put("AbstractSource", "DuckDuckGoStandIn");
        a.put("Type", "A");
        List<Object> related = new ArrayList<>();
        for (int i = 0; i < words.size(); i++)
            related.add(topic(base, words.get(i), "word " + (i + 1) + " of " + words.size() + " in \"" + text + "\""));
        if (words.size() > 1) {
            List<Object> pairs = new ArrayList<>();
            for (int i = 0; i + 1 < words.size(); i++) {
                String pair = words.get(i) + " " + words.get(i + 1);
                pairs.add(topic(base, pair, "pair " + (i + 1) + " in \"" + text + "\""));
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("Name", "Word pairs");
            group.put("Topics", pairs);
            related.add(group);
        }
        a.put("RelatedTopics", related);
        return a;
    }

    private static Map<String, Object> topic(String base, String name, String detail) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("FirstURL", base + URLEncoder.encode(name.replace(' ', '_'), StandardCharsets.UTF_8));
        t.put("Text", name + " - " + detail);
        return t;
    }

    // ---------------------------------------------------------------- HTTP and JSON helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
