/*
 * Stand-in for the app's backend server, which can't be had: an HTTP server on loopback that answers
 * the paths of com.example.Onevoca.Server.RetrofitExService by the convention its header states
 * (POST /<method>, arguments as query parameters, a JsonObject argument as the JSON body), keeping its
 * data in memory per uid and computing every answer from what was stored and the request.
 * It listens on the port of the "onevoca.server" setting that RetrofitExService reads. Each area's
 * endpoints live in their own class and are registered in start().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AppServer {
    public static final Gson GSON = new Gson();

    /** One endpoint: the answer is sent as JSON (a byte[] as it is). */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** The query parameters and body of one call. */
    public static final class Request {
        public final Map<String, String> query;
        public final byte[] raw;
        private JsonObject body;

        Request(Map<String, String> query, byte[] raw) {
            this.query = query;
            this.raw = raw;
        }

        public String q(String name) {
            return query.get(name);
        }

        public int i(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        public JsonObject body() {
            if (body == null) {
                JsonElement e = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** A body field as a string, or the query parameter of that name. */
        public String s(String name) {
            JsonElement e = body().get(name);
            return e != null && !e.isJsonNull() ? e.getAsString() : query.get(name);
        }
    }

    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static HttpServer server;

    private AppServer() {
    }

    public static void on(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
    }

    public static int port() {
        URI uri = URI.create(System.getProperty("onevoca.server", "http://127.0.0.1:8089/"));
        return uri.getPort();
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        Accounts.register();
        Terms.register();
        Learning.register();
        DataServices.register();
        Library.register();
        StudyGroups.register();
        Speech.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", AppServer::handle);
        server.start();
    }

    /** Forgets all stored data. */
    public static synchronized void reset() {
        Accounts.reset();
        Terms.reset();
        Learning.reset();
        DataServices.reset();
        Library.reset();
        StudyGroups.reset();
        Speech.reset();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        try {
            Endpoint endpoint = ENDPOINTS.get(path);
            if (endpoint == null) {
                status = 404;
                out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (AppServer.class) {
                    answer = endpoint.answer(new Request(parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody())));
                }
                out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    /** A JSON object of the given key/value pairs, for answers. */
    public static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            o.add((String) keyValues[k], GSON.toJsonTree(keyValues[k + 1]));
        }
        return o;
    }
}
