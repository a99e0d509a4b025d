/*
 * FileHostStandIn - a plain stand-in for the host the offline speech model (SenseVoiceSmall's
 * tokens.txt and model.int8.onnx) is downloaded from. JDK only; it binds 127.0.0.1.
 *
 * Start:   java stubs/servers/stubs/FileHostStandIn.java [port] [dir]   (default 8792, the current dir)
 * The app is pointed at it by the system property sensevoice.downloadBaseUrl
 * (SenseVoiceModelStore.downloadBaseUrl), e.g. -Dsensevoice.downloadBaseUrl=http://127.0.0.1:8792.
 *
 *   GET /<name>   the file <dir>/<name> with its length; 404 when there is none.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FileHostStandIn {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8792, Paths.get(args.length > 1 ? args[1] : "."));
        System.out.println("FileHostStandIn listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Path root = dir.toAbsolutePath().normalize();
        server.createContext("/", ex -> {
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = ex.getResponseBody()) { Files.copy(file, out); }
            }
            ex.close();
        });
        server.start();
        return server;
    }
}
