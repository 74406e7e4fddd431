/*
 * Stand-in for the app's server: a small HTTP server on 127.0.0.1 that answers the app's
 * /v3/api/…, /v4/api/… and /convert/… requests from what it keeps in memory for its run.
 * Started in-process by a test or the start example; not part of the app's own code.
 */
package com.evtedor.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 picks a free port); the returned base URL ("http://127.0.0.1:port")
 * is what the app's host setting must name. {@link #stop()} ends the run and drops its data.
 */
public final class DevServer {

    private static HttpServer server;
    private static ExecutorService pool;
    private static String base;

    private DevServer() {
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return base;
        }
        Api.reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", DevServer::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "devserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("[devserver] listening on " + base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            base = null;
        }
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return base;
    }

    /** The last SMS or e-mail code issued to a phone number or address (it is printed too). */
    public static String lastCode(String target) {
        return Api.codes.get(target);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            Object r = Api.handle(new Req(ex));
            if (r instanceof Api.Raw) {
                out = ((Api.Raw) r).bytes;
                type = ((Api.Raw) r).type;
            } else {
                out = envelope(0, "", r);
            }
        } catch (Api.Fail f) {
            status = f.code == 404 ? 404 : 200;
            out = envelope(f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(9001, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app's response envelope: {"code": 0 on success, "msg": text, "data": payload}. */
    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", Api.GSON.toJsonTree(data));
        return Api.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** One request: the JSON, form or multipart body and the query, merged into one object. */
    static final class Req {
        final String method;
        final String path;
        final String token;
        final JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            token = ex.getRequestHeaders().getFirst("token");
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] raw = read(ex.getRequestBody());
            if (ct.startsWith("multipart/")) {
                multipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                form(new String(raw, StandardCharsets.UTF_8));
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    e.getAsJsonObject().entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
                } else {
                    body.add("_", e);
                }
            }
            if (ex.getRequestURI().getRawQuery() != null) {
                form(ex.getRequestURI().getRawQuery());
            }
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && !body.has(dec(kv.substring(0, i)))) {
                    body.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
        }

        private void multipart(byte[] raw, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(raw, sep, start);
                if (next < 0 || start >= raw.length) {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.put(name, value);
                    fileNames.put(name, file);
                } else if (name != null) {
                    body.addProperty(name, new String(value, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }
    }
}
