/*
 * OpenMeteoStandIn - a plain stand-in for Open-Meteo's forecast API
 * (https://api.open-meteo.com/v1/forecast), the host that WeatherService asks. Uses only the JDK.
 *
 * Start:   java stubs/servers/stubs/OpenMeteoStandIn.java [port]     (default port 8790)
 * It binds 127.0.0.1 only and prints its endpoint, e.g. http://127.0.0.1:8790/v1/forecast
 * From code: HttpServer s = stubs.OpenMeteoStandIn.start(0); then set
 * WeatherService.forecastUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/v1/forecast".
 *
 *   GET /v1/forecast?latitude=..&longitude=..&current=<vars>&daily=<vars>[&forecast_days=n]
 *       current vars: temperature_2m, weather_code; daily vars: temperature_2m_max,
 *       temperature_2m_min, weather_code. Answer in Open-Meteo's shape (current, current_units,
 *       daily, daily_units, utc_offset_seconds ...), only the variables asked for.
 * Values are computed from the request: a climate curve by latitude and day of year (warmer near
 * the equator, summer in June/July north and December/January south, 8 degrees between night and
 * afternoon), the local hour from the longitude (timezone=auto -> longitude/15 hours), and a WMO
 * weather code picked by a hash of the rounded position and the date. Errors as Open-Meteo gives
 * them: HTTP 400 {"error":true,"reason":...} for a missing or out-of-range coordinate or an unknown
 * variable.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;

public final class OpenMeteoStandIn {
    private static final int[] CODES = {0, 1, 2, 3, 45, 51, 61, 63, 71, 80, 95};
    private static final Set<String> CURRENT = Set.of("temperature_2m", "weather_code");
    private static final Set<String> DAILY = Set.of("temperature_2m_max", "temperature_2m_min", "weather_code");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        HttpServer server = start(port);
        System.out.println("OpenMeteoStandIn listening on http://127.0.0.1:" + server.getAddress().getPort() + "/v1/forecast");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", OpenMeteoStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            System.out.println(ex.getRequestMethod() + " " + path + " " + q);
            if (!path.endsWith("/forecast")) { error(ex, 404, "No route for " + path); return; }
            double lat, lon;
            try {
                lat = Double.parseDouble(q.getOrDefault("latitude", ""));
                lon = Double.parseDouble(q.getOrDefault("longitude", ""));
            } catch (NumberFormatException e) { error(ex, 400, "Parameter 'latitude' and 'longitude' must be numbers"); return; }
            if (lat < -90 || lat > 90) { error(ex, 400, "Latitude must be in range of -90 to 90°. Given: " + lat + "."); return; }
            if (lon < -180 || lon > 180) { error(ex, 400, "Longitude must be in range of -180 to 180°. Given: " + lon + "."); return; }
            List<String> current = vars(q.get("current")), daily = vars(q.get("daily"));
            for (String v : current) if (!CURRENT.contains(v)) { error(ex, 400, "Cannot initialize WeatherVariable from invalid String value " + v + " for key current"); return; }
            for (String v : daily) if (!DAILY.contains(v)) { error(ex, 400, "Cannot initialize WeatherVariable from invalid String value " + v + " for key daily"); return; }
            int days = Math.max(1, Math.min(16, Integer.parseInt(q.getOrDefault("forecast_days", "7"))));
            send(ex, 200, LlmStandIn.Json.write(forecast(lat, lon, current, daily, days, LocalDateTime.now(ZoneOffset.UTC))));
        } finally {
            ex.close();
        }
    }

    /** The forecast for a position, as Open-Meteo shapes it; [utcNow] is the request time. */
    static Map<String, Object> forecast(double lat, double lon, List<String> current, List<String> daily, int days, LocalDateTime utcNow) {
        int offsetHours = (int) Math.round(lon / 15.0);
        LocalDateTime local = utcNow.plusHours(offsetHours);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("latitude", lat);
        r.put("longitude", lon);
        r.put("generationtime_ms", 0.1);
        r.put("utc_offset_seconds", offsetHours * 3600);
        r.put("timezone", "GMT" + (offsetHours >= 0 ? "+" : "") + offsetHours);
        r.put("timezone_abbreviation", "GMT" + (offsetHours >= 0 ? "+" : "") + offsetHours);
        r.put("elevation", 0.0);
        if (!current.isEmpty()) {
            Map<String, Object> units = new LinkedHashMap<>(), values = new LinkedHashMap<>();
            units.put("time", "iso8601"); units.put("interval", "seconds");
            values.put("time", local.withMinute(local.getMinute() / 15 * 15).withSecond(0).withNano(0)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")));
            values.put("interval", 900);
            double hourFactor = Math.cos(2 * Math.PI * (local.getHour() + local.getMinute() / 60.0 - 15) / 24); // peak 15:00
            for (String v : current) {
                if (v.equals("temperature_2m")) { units.put(v, "°C"); values.put(v, round1(mean(lat, local.toLocalDate()) + 4 * hourFactor)); }
                else { units.put(v, "wmo code"); values.put(v, code(lat, lon, local.toLocalDate())); }
            }
            r.put("current_units", units);
            r.put("current", values);
        }
        if (!daily.isEmpty()) {
            Map<String, Object> units = new LinkedHashMap<>(), values = new LinkedHashMap<>();
            units.put("time", "iso8601");
            List<Object> time = new ArrayList<>();
            for (int d = 0; d < days; d++) time.add(local.toLocalDate().plusDays(d).toString());
            values.put("time", time);
            for (String v : daily) {
                List<Object> series = new ArrayList<>();
                for (int d = 0; d < days; d++) {
                    LocalDate day = local.toLocalDate().plusDays(d);
                    if (v.equals("weather_code")) series.add(code(lat, lon, day));
                    else series.add(round1(mean(lat, day) + (v.endsWith("_max") ? 4 : -4)));
                }
                units.put(v, v.equals("weather_code") ? "wmo code" : "°C");
                values.put(v, series);
            }
            r.put("daily_units", units);
            r.put("daily", values);
        }
        return r;
    }

    /** Daily mean temperature: 28 °C at the equator, 0.45 °C colder per degree of latitude, and a
     *  seasonal swing of 0.25 °C per degree of latitude peaking on day 200 in the north. */
    private static double mean(double lat, LocalDate day) {
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        return 28 - 0.45 * Math.abs(lat) + 0.25 * Math.abs(lat) * season;
    }

    private static int code(double lat, double lon, LocalDate day) {
        int h = Objects.hash(Math.round(lat * 10), Math.round(lon * 10), day.toString());
        return CODES[Math.floorMod(h, CODES.length)];
    }

    private static double round1(double d) { return Math.round(d * 10) / 10.0; }

    // ---------------------------------------------------------------- HTTP and JSON helpers

    private static List<String> vars(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String v : csv.split(",")) if (!v.isBlank()) out.add(v.trim());
        return out;
    }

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

    private static void error(HttpExchange ex, int code, String reason) throws IOException {
        send(ex, code, "{\"error\":true,\"reason\":" + LlmStandIn.Json.write(reason) + "}");
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
