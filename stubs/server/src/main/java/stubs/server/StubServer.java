package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's real backend (https://service.example/Service.svc/), which cannot be
 * reached here. A small HTTP server on 127.0.0.1 that serves every path of the app's Retrofit
 * interfaces (CentreApi, UserApi, ApiService) under /Service.svc/ and does the work on its own
 * data, loaded from seed.json: it checks e-mail and password or PIN at login and hands out a token
 * that later calls must carry (as a path segment or a "Token" field of the posted object), stores
 * what is posted, and lists, updates and deletes it, in the JSON shapes the app's entities read.
 * It also keeps files (PUT or POST /Service.svc/storage/o/&lt;path&gt; stores the raw bytes, GET
 * returns them: the Firebase Storage stand-in uses it) and serves the outside feeds the app reads
 * (the YouTube feed, the news posts, the RSS feed, storage download URLs) under
 * /Service.svc/ext/&lt;host&gt;/&lt;path&gt;, where the app's ApiClient.route sends them.
 * <p>
 * Start: {@code java -jar target/stub-server-1.0.jar [port]} (with Gson on the class path) or
 * {@code StubServer.start(0)} in a test; the app reaches it through the system property
 * api.base.url = {@link #baseUrl()}.
 */
public final class StubServer {

    static final String BASE_PATH = "/Service.svc/";

    private final HttpServer http;
    private final Store store;
    private final Routes routes;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.routes = new Routes(store);
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0: a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, Store.seeded("http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH + "storage/o/"));
            http.createContext(BASE_PATH, server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:&lt;port&gt;/Service.svc/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /** The stored documents of a kind ("users", "posts", ...), for a test to read what the app caused. */
    public List<JsonObject> stored(String kind) {
        return store.all(kind);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stand-in backend listening at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // Each connection is closed after its answer, and the client is told so. The app opens
            // a client with its own pool per call, and past 200 idle connections (or after 30 s)
            // HttpServer closes a connection unannounced, while a client may be reusing it.
            ex.getResponseHeaders().set("Connection", "close");
            String rest = ex.getRequestURI().getRawPath().substring(BASE_PATH.length());
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = readAll(ex.getRequestBody());
            if (rest.startsWith("storage/o/")) {
                storage(ex, method, URLDecoder.decode(rest.substring("storage/o/".length()), StandardCharsets.UTF_8), body);
                return;
            }
            if (rest.startsWith("ext/")) {
                external(ex, rest.substring("ext/".length()));
                return;
            }
            List<String> segments = new ArrayList<>();
            for (String s : rest.split("/", -1)) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            if (segments.size() > 1 && segments.get(segments.size() - 1).isEmpty()) {
                segments.remove(segments.size() - 1); // a trailing '/'
            }
            JsonElement json = null;
            if (body.length > 0) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    send(ex, 400, Routes.result("bad_request", "The body is not JSON"));
                    return;
                }
            }
            Routes.Answer answer = routes.serve(method, segments, json);
            send(ex, answer.status(), answer.body());
        } catch (RuntimeException e) {
            send(ex, 500, Routes.result("error", String.valueOf(e)));
        }
    }

    private void storage(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (method.equals("PUT") || method.equals("POST")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            store.putFile(path, body, type == null ? "application/octet-stream" : type);
            JsonObject meta = new JsonObject();
            meta.addProperty("name", path);
            meta.addProperty("contentType", type);
            meta.addProperty("size", body.length);
            meta.addProperty("downloadUrl", baseUrl() + "storage/o/" + URLEncoder.encode(path, StandardCharsets.UTF_8));
            send(ex, 200, meta);
        } else if (method.equals("GET")) {
            sendFile(ex, store.file(path));
        } else {
            send(ex, 405, Routes.result("method_not_allowed", method));
        }
    }

    /** The outside hosts the app reads, at ext/&lt;host&gt;/&lt;path&gt;. */
    private void external(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "" : URLDecoder.decode(rest.substring(slash + 1), StandardCharsets.UTF_8);
        switch (host) {
            case "storage.googleapis.com": {
                // <bucket>/<object path>: the object is the one stored under <object path>
                int cut = path.indexOf('/');
                sendFile(ex, cut < 0 ? null : store.file(path.substring(cut + 1)));
                return;
            }
            case "www.youtube.com":
                sendText(ex, Feeds.youtube(store), "application/atom+xml; charset=utf-8");
                return;
            case "www.sciencedaily.com":
                sendText(ex, Feeds.rss(store), "application/rss+xml; charset=utf-8");
                return;
            case "calvelix.example":
                send(ex, 200, Feeds.newsPosts(store));
                return;
            default:
                send(ex, 404, Routes.result("not_found", "No stand-in for " + host));
        }
    }

    private static void sendFile(HttpExchange ex, Store.StoredFile file) throws IOException {
        if (file == null) {
            send(ex, 404, Routes.result("not_found", "No such object"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file.contentType());
        ex.sendResponseHeaders(200, file.bytes().length == 0 ? -1 : file.bytes().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file.bytes());
        }
    }

    private static void sendText(HttpExchange ex, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(json)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
