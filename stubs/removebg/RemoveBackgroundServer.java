// Stand-in for the background-removal service that the app posts photos to (remote config's
// remove_background_url), which can't be had here. It is a small HTTP server on this machine
// (127.0.0.1, port 8089 by default, path /removebg, the URL of R.xml.remove_config_defaults) that
// takes the request as RemoveBackgroundTokenListener sends it -- a POST with "Authorization: Bearer
// <token>" and the form field "image" holding the Base64 of the image -- and answers in the shape the
// app reads: {"status":200,"result":{"data":[...]}} where data holds the bytes of the image it was
// sent, each as a number 0-255. It removes no background: the "removed" image is the one sent.
// A request with no bearer token answers 401, one with no readable image 400.
// Nothing in the app starts it: tests start and stop it themselves (or run main, with the port as
// the argument).
package removebg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class RemoveBackgroundServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String PATH = "/removebg";

    private final int port;
    private HttpServer server;
    private int requestCount;

    public RemoveBackgroundServer() {
        this(DEFAULT_PORT);
    }

    /** Port 0 takes a free port; getPort() tells which after start(). */
    public RemoveBackgroundServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        RemoveBackgroundServer server = new RemoveBackgroundServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("Background removal stand-in on http://127.0.0.1:" + server.getPort() + PATH);
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The URL to give the app as remove_background_url. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    /** How many requests were answered with an image. */
    public synchronized int getRequestCount() {
        return requestCount;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"status\":405,\"error\":\"POST only.\"}");
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).trim().isEmpty()) {
                answer(exchange, 401, "{\"status\":401,\"error\":\"No bearer token.\"}");
                return;
            }
            byte[] image = readImage(readAll(exchange.getRequestBody()));
            if (image == null || image.length == 0) {
                answer(exchange, 400, "{\"status\":400,\"error\":\"No image.\"}");
                return;
            }
            StringBuilder json = new StringBuilder(image.length * 4 + 40);
            json.append("{\"status\":200,\"result\":{\"data\":[");
            for (int i = 0; i < image.length; i++) {
                if (i > 0) {
                    json.append(',');
                }
                json.append(image[i] & 0xff);
            }
            json.append("]}}");
            synchronized (this) {
                requestCount++;
            }
            answer(exchange, 200, json.toString());
        } finally {
            exchange.close();
        }
    }

    /** The Base64 of the form field "image" of a url-encoded body, decoded; null when absent or not Base64. */
    private static byte[] readImage(byte[] body) {
        String form = new String(body, StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String name = URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8);
            if (name.equals("image")) {
                String value = URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                try {
                    return Base64.getMimeDecoder().decode(value);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
