// Stand-in for the app's backend, which can't be had (api.company.example, api.sos-service.example,
// chat.example, alarm.example, ... and 203.0.113.10): one in-memory HTTP server on the JDK's
// com.sun.net.httpserver answering the paths the app calls. It runs in-process for the tests and
// the start (the app reaches it through the sos.server setting), or alone from main.
package com.evlevia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SosServer {

    /** Answers one path: the returned object is sent as JSON (a byte[] as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One area's paths, registered together. */
    public interface Routes {
        void register(SosServer server);
    }

    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        /** Form fields and multipart text parts. */
        public final Map<String, String> form = new HashMap<>();
        /** Multipart file parts, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject json = new JsonObject();
        public byte[] body;

        /** A value from the JSON body, the form or the query, in that order; "" when absent. */
        public String param(String name) {
            if (json.has(name) && !json.get(name).isJsonNull()) {
                return json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            return query.containsKey(name) ? query.get(name) : "";
        }
    }

    private static SosServer shared;
    public final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> storedFiles = new ConcurrentHashMap<>();
    private final AtomicInteger fileIds = new AtomicInteger();

    private SosServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        route("/files/", request -> "POST".equals(request.method) ? upload(request)
                : storedFiles.get(request.path.substring("/files/".length())));
        for (Routes area : new Routes[]{new HomeRoutes(), new SimpleRoutes(), new MsgRoutes(), new AuthRoutes(),
                new ContactRoutes(), new ShareRoutes(), new OldListRoutes(), new DepotRoutes(), new ChatRoutes(),
                new OldAccountRoutes()}) {
            area.register(this);
        }
        http.start();
    }

    public static SosServer start(int port) throws IOException {
        return new SosServer(port);
    }

    /** The server the tests and the start share, started on first use. */
    public static synchronized SosServer shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    /** Back to what the server holds at its start, as a new backend would: every area's state. */
    public static void reset() {
        Users.reset();
        AuthRoutes.reset();
        HomeRoutes.reset();
        MsgRoutes.reset();
        ContactRoutes.reset();
        ShareRoutes.reset();
        OldListRoutes.reset();
        DepotRoutes.reset();
        OldAccountRoutes.reset();
        ChatRoutes.POLICE.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A path ending in "/" answers every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String storeFile(byte[] data, String name) {
        String id = fileIds.incrementAndGet() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        storedFiles.put(id, data);
        return url() + "/files/" + id;
    }

    /** The file server's upload (at filesvurl): the form's file stored, its URL as "data"; an empty one refused. */
    private Map<String, Object> upload(Request request) {
        Map<String, Object> answer = new HashMap<>();
        byte[] file = request.files.get("fileUpload");
        if (file == null || file.length == 0) {
            answer.put("resultcode", "500");
            answer.put("resultcontent", "文件为空");
            return answer;
        }
        answer.put("resultcode", "200");
        answer.put("data", storeFile(file, "upload"));
        return answer;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath();
        parsePairs(exchange.getRequestURI().getRawQuery(), request.query);
        request.body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.trim().isEmpty()) {
            request.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text, request.form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(request, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        }
        Handler handler = routes.get(request.path);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : routes.entrySet()) {
                if (entry.getKey().endsWith("/") && request.path.startsWith(entry.getKey())) {
                    handler = entry.getValue();
                }
            }
        }
        int status = 200;
        byte[] out;
        try {
            Object result = handler == null ? null : handler.handle(request);
            if (result == null) {
                status = 404;
                out = ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                out = result instanceof byte[] ? (byte[]) result : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The request's "data" field: a JSON object sent as text. */
    public static Map<String, String> data(Request request) {
        JsonObject json = JsonParser.parseString(request.param("data")).getAsJsonObject();
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : json.keySet()) {
            row.put(key, json.get(key).getAsString());
        }
        return row;
    }

    public static Map<String, String> row(String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    public static Map<String, Object> result(String code, String content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultcode", code);
        result.put("resultcontent", content);
        return result;
    }

    public static Map<String, Object> list(List<?> data) {
        Map<String, Object> result = result("200", "查询成功");
        result.put("totalRows", String.valueOf(data.size()));
        result.put("data", data);
        return result;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Request request, String boundary) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                request.files.put(name, bytes);
            } else {
                request.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        SosServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Server stand-in at " + server.url());
    }
}
