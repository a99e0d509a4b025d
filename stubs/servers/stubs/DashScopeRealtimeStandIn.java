/*
 * DashScopeRealtimeStandIn - a plain stand-in for DashScope's realtime voice API (Qwen-Audio /
 * Qwen-Omni Realtime over WebSocket: wss://dashscope.aliyuncs.com/api-ws/v1/realtime?model=...),
 * the host RealtimeVoiceCallEngine calls. Uses only the JDK: the HTTP upgrade handshake and the
 * WebSocket frames (RFC 6455) are done by hand.
 *
 * Start:   java stubs/servers/stubs/DashScopeRealtimeStandIn.java [port]     (default port 8791)
 * It binds 127.0.0.1 only and prints the base to put in the app's dashscope_base_url, e.g.
 * http://127.0.0.1:8791/api/v1 (the engine turns it into ws://127.0.0.1:8791/api-ws/v1/realtime).
 * From code: ServerSocket s = stubs.DashScopeRealtimeStandIn.start(0); s.getLocalPort(); s.close().
 *
 * Events, in DashScope's names: on connect session.created; session.update -> session.updated
 * (modalities, voice, instructions, turn_detection merged in). input_audio_buffer.append carries
 * base64 PCM16 16 kHz mono. With turn_detection server_vad an energy detector over 20 ms frames
 * sends input_audio_buffer.speech_started, and after silence_duration_ms of quiet speech_stopped,
 * input_audio_buffer.committed and a reply; with turn_detection null the client sends
 * input_audio_buffer.commit and response.create. input_audio_buffer.clear -> cleared.
 * A reply is computed from the committed audio. There is no speech recognition here, so the
 * "transcript" (conversation.item.input_audio_transcription.completed) states how long and how
 * loud the speech was; the reply text names the persona from the instructions' first clause, the
 * length, the turn and the voice; the reply audio (response.audio.delta, PCM16 24 kHz) is the
 * committed speech resampled to 24 kHz, an echo. With modalities ["text"] only response.text.*.
 * The same host answers DashScope's HTTP speech services (POST .../api/v1/services/audio/tts/
 * SpeechSynthesizer and .../customization, the audio under GET /audio/): see Speech below.
 * Errors as DashScope gives them: no Bearer key -> HTTP 401 on the handshake, no model -> 400;
 * bad JSON, an unknown event or nothing to commit -> an "error" event (invalid_request_error) and
 * the connection stays open.
 */
package stubs;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

public final class DashScopeRealtimeStandIn {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final AtomicLong IDS = new AtomicLong();
    /** RMS of a 20 ms frame above which it counts as speech (about -36 dBFS). */
    private static final double SPEECH_RMS = 500;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8791;
        ServerSocket server = start(port);
        System.out.println("DashScopeRealtimeStandIn: dashscope_base_url = http://127.0.0.1:" + server.getLocalPort() + "/api/v1");
        Thread.currentThread().join();
    }

    public static ServerSocket start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread conn = new Thread(() -> serve(socket), "realtime-standin-conn");
                    conn.setDaemon(true);
                    conn.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "realtime-standin-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String l = line(in); !l.isEmpty(); l = line(in)) {
                int c = l.indexOf(':');
                if (c > 0) headers.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
            URI uri = URI.create(request.length > 1 ? request[1] : "/");
            String key = headers.getOrDefault("sec-websocket-key", "");
            String auth = headers.getOrDefault("authorization", "");
            String model = query(uri.getRawQuery()).getOrDefault("model", "");
            if (!"websocket".equalsIgnoreCase(headers.get("upgrade")) && (uri.getPath().contains("/services/audio/tts/") || uri.getPath().startsWith("/audio/"))) {
                Speech.handle(request[0], uri.getPath(), headers, in, out);
                return;
            }
            if (!uri.getPath().endsWith("/realtime") || !"websocket".equalsIgnoreCase(headers.get("upgrade")) || key.isEmpty()) {
                http(out, "404 Not Found", "{\"code\":\"NotFound\",\"message\":\"WebSocket upgrade to /api-ws/v1/realtime expected\"}");
            } else if (!auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                http(out, "401 Unauthorized", "{\"code\":\"InvalidApiKey\",\"message\":\"No API-key provided.\"}");
            } else if (model.isBlank()) {
                http(out, "400 Bad Request", "{\"code\":\"InvalidParameter\",\"message\":\"Model not specified.\"}");
            } else {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                new Session(in, out, model).run();
            }
        } catch (Exception e) {
            // the connection ends
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') b.write(c);
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void http(OutputStream out, String status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }

    private static String id(String prefix) { return prefix + "_" + Long.toString(System.nanoTime(), 36) + IDS.incrementAndGet(); }

    /** One connection: the session's settings, the input buffer and the voice detector's state. */
    private static final class Session {
        private final InputStream in;
        private final OutputStream out;
        private final Map<String, Object> session = new LinkedHashMap<>();
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private boolean speaking;
        private long heardMs, quietMs;
        private String itemId = id("item");
        private byte[] committed;
        private int turns;

        Session(InputStream in, OutputStream out, String model) {
            this.in = in;
            this.out = out;
            session.put("id", id("sess"));
            session.put("object", "realtime.session");
            session.put("model", model);
            session.put("modalities", List.of("text", "audio"));
            session.put("voice", "longanqian");
            session.put("instructions", "");
            session.put("input_audio_format", "pcm");
            session.put("output_audio_format", "pcm");
            session.put("turn_detection", map("type", "server_vad", "threshold", 0.5, "silence_duration_ms", 800L));
        }

        void run() throws IOException {
            send(map("type", "session.created", "session", session));
            for (String text = message(); text != null; text = message()) on(text);
        }

        private void on(String text) throws IOException {
            Map<String, Object> event;
            try {
                event = obj(LlmStandIn.Json.parse(text));
            } catch (RuntimeException e) {
                error("invalid_json", "Invalid JSON: " + e.getMessage(), null);
                return;
            }
            String type = String.valueOf(event.get("type"));
            switch (type) {
                case "session.update" -> {
                    Map<String, Object> s = obj(event.get("session"));
                    for (String k : List.of("modalities", "voice", "instructions", "turn_detection")) if (s.containsKey(k)) session.put(k, s.get(k));
                    send(map("type", "session.updated", "session", session));
                }
                case "input_audio_buffer.append" -> append(Base64.getDecoder().decode(String.valueOf(event.get("audio"))));
                case "input_audio_buffer.commit" -> {
                    if (buffer.size() == 0) error("invalid_value", "Error committing input audio buffer: buffer is empty.", "input_audio_buffer.commit");
                    else commit(0);
                }
                case "input_audio_buffer.clear" -> {
                    buffer.reset();
                    speaking = false;
                    send(map("type", "input_audio_buffer.cleared"));
                }
                case "response.create" -> {
                    if (committed == null) error("invalid_value", "No committed input to respond to.", "response.create");
                    else respond();
                }
                default -> error("invalid_value", "Unknown event type: " + type, "type");
            }
        }

        /** Buffers the audio; under server_vad, speech is kept from its first loud frame on. */
        private void append(byte[] pcm) throws IOException {
            Map<String, Object> vad = obj(session.get("turn_detection"));
            if (vad.isEmpty()) {
                buffer.write(pcm, 0, pcm.length);
                return;
            }
            long silenceMs = vad.get("silence_duration_ms") instanceof Number n ? n.longValue() : 800;
            for (int off = 0; off < pcm.length; off += 640) {
                int end = Math.min(pcm.length, off + 640);
                long ms = (end - off) / 32;
                if (rms(pcm, off, end) > SPEECH_RMS) {
                    if (!speaking) send(map("type", "input_audio_buffer.speech_started", "audio_start_ms", heardMs, "item_id", itemId));
                    speaking = true;
                    quietMs = 0;
                } else if (speaking) {
                    quietMs += ms;
                }
                if (speaking) buffer.write(pcm, off, end - off);
                heardMs += ms;
                if (speaking && quietMs >= silenceMs) {
                    speaking = false;
                    send(map("type", "input_audio_buffer.speech_stopped", "audio_end_ms", heardMs - quietMs, "item_id", itemId));
                    commit((int) quietMs * 32);
                    respond();
                }
            }
        }

        /** Commits the buffer without its last [quietBytes] (the silence that ended the turn). */
        private void commit(int quietBytes) throws IOException {
            committed = Arrays.copyOf(buffer.toByteArray(), Math.max(0, buffer.size() - quietBytes));
            buffer.reset();
            send(map("type", "input_audio_buffer.committed", "item_id", itemId));
            send(map("type", "conversation.item.created", "item", map("id", itemId, "object", "realtime.item", "type", "message",
                    "role", "user", "status", "completed", "content", List.of(map("type", "input_audio")))));
        }

        private void respond() throws IOException {
            byte[] heard = committed;
            String userItem = itemId;
            itemId = id("item");
            committed = null;
            turns++;
            double secs = heard.length / 32000.0;
            double rms = rms(heard, 0, heard.length);
            long dbfs = rms <= 0 ? -96 : Math.round(20 * Math.log10(rms / 32768));
            send(map("type", "conversation.item.input_audio_transcription.completed", "item_id", userItem, "content_index", 0L,
                    "transcript", String.format(Locale.ROOT, "（%.1f 秒语音，音量 %d dBFS）", secs, dbfs)));
            String voice = String.valueOf(session.get("voice"));
            String persona = String.valueOf(session.get("instructions")).split("[，。,.\\n]", 2)[0].trim().replaceFirst("^你是", "我是");
            String reply = (persona.isEmpty() ? "" : persona + "，") + String.format(Locale.ROOT, "听到你说了 %.1f 秒，这是第 %d 轮，我用 %s 的声音回你。", secs, turns, voice);
            boolean audio = session.get("modalities") instanceof List<?> l && l.contains("audio");
            String rid = id("resp"), iid = id("item");
            send(map("type", "response.created", "response", map("id", rid, "object", "realtime.response", "status", "in_progress",
                    "modalities", session.get("modalities"), "voice", voice, "output", List.of())));
            send(map("type", "response.output_item.added", "response_id", rid, "output_index", 0L,
                    "item", map("id", iid, "object", "realtime.item", "type", "message", "role", "assistant", "status", "in_progress")));
            String deltaType = audio ? "response.audio_transcript.delta" : "response.text.delta";
            for (int k = 0; k < reply.length(); k += 8)
                send(map("type", deltaType, "response_id", rid, "item_id", iid, "output_index", 0L, "content_index", 0L,
                        "delta", reply.substring(k, Math.min(reply.length(), k + 8))));
            if (audio) {
                byte[] echo = resample16to24(heard);
                for (int k = 0; k < echo.length; k += 9600)   // 200 ms a delta
                    send(map("type", "response.audio.delta", "response_id", rid, "item_id", iid, "output_index", 0L, "content_index", 0L,
                            "delta", Base64.getEncoder().encodeToString(Arrays.copyOfRange(echo, k, Math.min(echo.length, k + 9600)))));
                send(map("type", "response.audio.done", "response_id", rid, "item_id", iid, "output_index", 0L, "content_index", 0L));
                send(map("type", "response.audio_transcript.done", "response_id", rid, "item_id", iid, "output_index", 0L, "content_index", 0L, "transcript", reply));
            } else {
                send(map("type", "response.text.done", "response_id", rid, "item_id", iid, "output_index", 0L, "content_index", 0L, "text", reply));
            }
            send(map("type", "response.output_item.done", "response_id", rid, "output_index", 0L,
                    "item", map("id", iid, "object", "realtime.item", "type", "message", "role", "assistant", "status", "completed")));
            send(map("type", "response.done", "response", map("id", rid, "object", "realtime.response", "status", "completed",
                    "usage", map("input_tokens", Math.max(1L, Math.round(secs * 25)), "output_tokens", (long) reply.length()))));
        }

        private void error(String code, String message, String param) throws IOException {
            send(map("type", "error", "error", map("type", "invalid_request_error", "code", code, "message", message, "param", param)));
        }

        private void send(Map<String, Object> event) throws IOException {
            event.put("event_id", id("event"));
            frame(0x1, LlmStandIn.Json.write(event).getBytes(StandardCharsets.UTF_8));
        }

        /** The next text message, answering pings and close; null once the peer closes. */
        private String message() throws IOException {
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            int opcode = 0;
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return null;
                int b1 = read();
                long len = b1 & 0x7F;
                if (len == 126) len = (read() << 8) | read();
                else if (len == 127) { len = 0; for (int k = 0; k < 8; k++) len = (len << 8) | read(); }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (payload.length < len) return null;
                if (mask != null) for (int k = 0; k < payload.length; k++) payload[k] ^= mask[k & 3];
                int op = b0 & 0x0F;
                if (op == 0x8) {
                    frame(0x8, payload.length >= 2 ? Arrays.copyOf(payload, 2) : new byte[0]);
                    return null;
                }
                if (op == 0x9) { frame(0xA, payload); continue; }
                if (op == 0xA) continue;
                if (op != 0) opcode = op;
                msg.write(payload);
                if ((b0 & 0x80) == 0) continue;
                if (opcode == 0x1) return msg.toString(StandardCharsets.UTF_8);
                error("invalid_value", "Binary frames are not accepted; send JSON events as text.", null);
                msg.reset();
            }
        }

        private int read() throws IOException {
            int b = in.read();
            if (b < 0) throw new EOFException();
            return b;
        }

        private synchronized void frame(int opcode, byte[] p) throws IOException {
            out.write(0x80 | opcode);
            if (p.length < 126) out.write(p.length);
            else if (p.length < 65536) { out.write(126); out.write(p.length >>> 8); out.write(p.length & 0xFF); }
            else { out.write(127); for (int k = 7; k >= 0; k--) out.write((int) (((long) p.length >>> (8 * k)) & 0xFF)); }
            out.write(p);
            out.flush();
        }
    }

    private static double rms(byte[] pcm, int from, int to) {
        double sum = 0;
        int n = 0;
        for (int k = from; k + 1 < to; k += 2, n++) {
            short s = (short) ((pcm[k] & 0xFF) | (pcm[k + 1] << 8));
            sum += (double) s * s;
        }
        return n == 0 ? 0 : Math.sqrt(sum / n);
    }

    /** PCM16 mono 16 kHz -> 24 kHz by linear interpolation. */
    private static byte[] resample16to24(byte[] pcm) {
        int n = pcm.length / 2, m = n * 3 / 2;
        byte[] out = new byte[m * 2];
        for (int j = 0; j < m; j++) {
            double pos = j * 2 / 3.0;
            int i = (int) pos;
            double f = pos - i;
            int a = sample(pcm, Math.min(i, n - 1)), b = sample(pcm, Math.min(i + 1, n - 1));
            int v = (int) Math.round(a + (b - a) * f);
            out[2 * j] = (byte) v;
            out[2 * j + 1] = (byte) (v >> 8);
        }
        return out;
    }

    private static int sample(byte[] pcm, int i) { return (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8)); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) { return o instanceof Map ? (Map<String, Object>) o : Map.of(); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    // ---------------------------------------------------------------- speech over HTTP

    /**
     * DashScope's HTTP speech services on the same host: SpeechSynthesizer (text to a WAV the reply
     * links under /audio/), and tts/customization's voice design (create_voice with a prompt, a
     * preview of preview_text), the realtime clone from an audio URL (create_voice with url; the
     * URL must be audio this host made), list_voice by prefix, and the sample clone (create with a
     * base64 data URL and its transcript). Voices and audio are kept in memory. The audio is one
     * tone per character, pitched by the character and the voice, so it follows the request.
     */
    private static final class Speech {
        private static final Map<String, byte[]> AUDIO = new java.util.concurrent.ConcurrentHashMap<>();
        private static final List<Map<String, Object>> VOICES = Collections.synchronizedList(new ArrayList<>());

        static void handle(String method, String path, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
            if ("GET".equals(method) && path.startsWith("/audio/")) {
                byte[] wav = AUDIO.get(path.substring(7));
                if (wav == null) { http(out, "404 Not Found", "{\"code\":\"NotFound\",\"message\":\"no such audio\"}"); return; }
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: " + wav.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(wav);
                out.flush();
                return;
            }
            // Only a body sized by Content-Length is read here; a chunked request body, which an
            // HTTP/1.1 server must accept, arrives as empty text and fails the checks below.
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String auth = headers.getOrDefault("authorization", "");
            if (!auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                http(out, "401 Unauthorized", "{\"code\":\"InvalidApiKey\",\"message\":\"Invalid API-key provided.\"}");
                return;
            }
            Map<String, Object> req;
            try { req = obj(LlmStandIn.Json.parse(body)); } catch (RuntimeException e) { req = Map.of(); }
            Map<String, Object> input = obj(req.get("input"));
            String base = "http://" + headers.getOrDefault("host", "127.0.0.1");
            Object answer = path.endsWith("/SpeechSynthesizer") ? synthesize(req, input, base)
                    : path.endsWith("/customization") ? customize(input, base) : "unknown service " + path;
            if (answer instanceof String error) http(out, "400 Bad Request", LlmStandIn.Json.write(map("code", "InvalidParameter", "message", error)));
            else http(out, "200 OK", LlmStandIn.Json.write(map("request_id", id("req"), "output", answer)));
        }

        private static Object synthesize(Map<String, Object> req, Map<String, Object> input, String base) {
            String text = String.valueOf(input.getOrDefault("text", "")), voice = String.valueOf(input.getOrDefault("voice", ""));
            if (String.valueOf(req.getOrDefault("model", "")).isBlank()) return "Model not specified.";
            if (text.isBlank()) return "text is empty";
            if (voice.isBlank()) return "voice is empty";
            if (custom(voice) && find(voice) == null) return "voice not found: " + voice;
            String audio = id("audio") + ".wav";
            AUDIO.put(audio, wav(text, voice));
            return map("audio", map("url", base + "/audio/" + audio, "id", audio), "usage", map("characters", text.length()));
        }

        private static Object customize(Map<String, Object> input, String base) {
            String action = String.valueOf(input.getOrDefault("action", "")), target = String.valueOf(input.getOrDefault("target_model", ""));
            String prefix = String.valueOf(input.getOrDefault("prefix", input.getOrDefault("preferred_name", "voice")));
            switch (action) {
                case "create_voice": {
                    if (target.isBlank()) return "target_model is empty";
                    Object prompt = input.get("voice_prompt"), url = input.get("url");
                    if (prompt != null && !String.valueOf(prompt).isBlank()) {
                        String voice = enrol(target + "-" + prefix, target, prefix);
                        String preview = String.valueOf(input.getOrDefault("preview_text", prompt));
                        return map("voice_id", voice, "preview_audio", map("data", Base64.getEncoder().encodeToString(wav(preview, voice)), "response_format", "wav"));
                    }
                    String u = url == null ? "" : String.valueOf(url);
                    if (!u.startsWith(base + "/audio/") || !AUDIO.containsKey(u.substring(base.length() + 7))) return "audio url can't be fetched: " + u;
                    return map("voice_id", enrol(target + "-" + prefix, target, prefix));
                }
                case "list_voice": {
                    List<Object> list = new ArrayList<>();
                    synchronized (VOICES) { for (Map<String, Object> v : VOICES) if (String.valueOf(v.get("voice_id")).contains("-" + prefix + "-")) list.add(v); }
                    return map("voice_list", list);
                }
                case "create": {
                    String data = String.valueOf(obj(input.get("audio")).getOrDefault("data", ""));
                    int comma = data.indexOf(";base64,");
                    byte[] sample;
                    try { sample = comma < 0 ? new byte[0] : Base64.getDecoder().decode(data.substring(comma + 8)); } catch (IllegalArgumentException e) { sample = new byte[0]; }
                    if (sample.length == 0) return "audio.data must be a non-empty base64 data URL";
                    if (String.valueOf(input.getOrDefault("text", "")).isBlank()) return "text is empty";
                    return map("voice", enrol("qwen-tts-vc-" + prefix, target, prefix), "target_model", target);
                }
                default:
                    return "unknown action: " + action;
            }
        }

        private static String enrol(String stem, String target, String prefix) {
            String voice = stem + "-voice-" + IDS.incrementAndGet();
            VOICES.add(map("voice_id", voice, "target_model", target, "status", "OK", "prefix", prefix));
            return voice;
        }

        private static boolean custom(String voice) { return voice.contains("-voice-"); }

        private static Map<String, Object> find(String voice) {
            synchronized (VOICES) { for (Map<String, Object> v : VOICES) if (voice.equals(v.get("voice_id"))) return v; }
            return null;
        }

        /** 24 kHz mono PCM16 WAV: 120 ms of a tone per character. */
        private static byte[] wav(String text, String voice) {
            int rate = 24000, per = rate * 120 / 1000;
            int[] cps = text.codePoints().toArray();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            for (int cp : cps) {
                double hz = 180 + Math.floorMod(cp * 31 + voice.hashCode(), 420);
                for (int n = 0; n < per; n++) {
                    int v = Character.isWhitespace(cp) ? 0 : (int) (6000 * Math.sin(2 * Math.PI * hz * n / rate));
                    pcm.write(v & 0xFF);
                    pcm.write((v >> 8) & 0xFF);
                }
            }
            byte[] data = pcm.toByteArray();
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
            return b.array();
        }
    }
}
