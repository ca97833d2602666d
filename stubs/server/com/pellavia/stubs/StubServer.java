// Stand-in for the ddcar backend, order dispatch and AMap input tips, for tests and local runs.
// HTTP on 127.0.0.1:20085 (the app reaches it as an HTTP proxy, so request lines carry whole URLs),
// the order socket on 127.0.0.1:5566. State lives in memory, seeded from the file named by args[0].
package com.pellavia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final int HTTP_PORT = 20085;
    static final int ORDER_PORT = 5566;
    static final String BACKEND_HOST = "203.0.113.10";
    static final String TIPS_HOST = "restapi.amap.com";
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private final Backend backend;
    private final Tips tips;
    private final Gson gson = new Gson();
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    StubServer(Backend backend, Tips tips) {
        this.backend = backend;
        this.tips = tips;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <seed.json>");
            System.exit(2);
        }
        Backend.Seed seed;
        try (Reader r = new InputStreamReader(new FileInputStream(args[0]), UTF8)) {
            seed = new Gson().fromJson(r, Backend.Seed.class);
        }
        final StubServer s = new StubServer(new Backend(seed), new Tips(seed.places));
        final ServerSocket http = listen(HTTP_PORT);
        final ServerSocket orders = listen(ORDER_PORT);
        System.out.println("stub: http on 127.0.0.1:" + HTTP_PORT + ", orders on 127.0.0.1:" + ORDER_PORT
                + " (seed " + args[0] + ")");
        new Thread(new Runnable() {
            public void run() { s.acceptLoop(orders, false); }
        }, "stub-orders").start();
        s.acceptLoop(http, true);
    }

    static ServerSocket listen(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        return ss;
    }

    void acceptLoop(ServerSocket ss, final boolean isHttp) {
        while (true) {
            final Socket c;
            try {
                c = ss.accept();
            } catch (IOException e) {
                System.out.println("stub: accept failed: " + e);
                continue;
            }
            pool.execute(new Runnable() {
                public void run() {
                    try {
                        c.setSoTimeout(15000);
                        if (isHttp) serveHttp(c); else serveOrder(c);
                    } catch (Exception e) {
                        System.out.println("stub: " + (isHttp ? "http" : "order") + " error: " + e);
                    } finally {
                        try { c.close(); } catch (IOException ignored) { }
                    }
                }
            });
        }
    }

    // ---- order dispatch socket: one JSON order per connection, ended by the client closing ----

    void serveOrder(Socket c) throws IOException {
        String text = new String(readAll(c.getInputStream()), UTF8).trim();
        Map<String, String> order;
        try {
            order = stringMap(JsonParser.parseString(text).getAsJsonObject());
        } catch (RuntimeException e) {
            System.out.println("ORDER rejected, not a JSON object: " + abbreviate(text));
            return;
        }
        System.out.println("ORDER " + backend.dispatch(order));
    }

    // ---- HTTP: one request per connection, answered with Connection: close ----

    void serveHttp(Socket c) throws IOException {
        InputStream in = c.getInputStream();
        OutputStream out = c.getOutputStream();
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) return;
        String[] parts = requestLine.split(" ");
        if (parts.length < 3) {
            respond(out, 400, "text/plain", "bad request line");
            return;
        }
        String method = parts[0].toUpperCase(Locale.ROOT);
        String target = parts[1];
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int i = line.indexOf(':');
            if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(Locale.ROOT), line.substring(i + 1).trim());
        }
        if (method.equals("CONNECT")) {
            System.out.println("HTTP CONNECT " + target + " -> 405");
            respond(out, 405, "text/plain", "");
            return;
        }
        // proxy form "http://host[:port]/path?query" or origin form "/path?query" with a Host header
        String hostPort = headers.containsKey("host") ? headers.get("host") : "";
        String pathQuery = target;
        int scheme = target.indexOf("://");
        if (scheme > 0) {
            String rest = target.substring(scheme + 3);
            int slash = rest.indexOf('/');
            hostPort = slash < 0 ? rest : rest.substring(0, slash);
            pathQuery = slash < 0 ? "/" : rest.substring(slash);
        }
        String host = hostPort;
        int port = 80;
        int colon = hostPort.lastIndexOf(':');
        if (colon > 0 && hostPort.indexOf(']') < colon) {
            host = hostPort.substring(0, colon);
            try { port = Integer.parseInt(hostPort.substring(colon + 1)); } catch (NumberFormatException e) { port = -1; }
        }
        host = host.toLowerCase(Locale.ROOT);
        String path = pathQuery;
        String query = "";
        int q = pathQuery.indexOf('?');
        if (q >= 0) {
            path = pathQuery.substring(0, q);
            query = pathQuery.substring(q + 1);
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(LATIN1));
            out.flush();
        }
        byte[] body = readBody(in, headers);

        int status;
        String reply;
        if (host.equals(BACKEND_HOST) && port == HTTP_PORT) {
            String endpoint = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> params = jsonBody(body);
            Object result = null;
            if (params == null) {
                result = Backend.fail("请求格式错误");
            } else if (method.equals("POST")) {
                result = backend.call(endpoint, params);
            }
            if (result == null) {
                status = Backend.knows(endpoint) ? 405 : 404;
                reply = "";
            } else {
                status = 200;
                reply = gson.toJson(result);
            }
        } else if (host.equals(TIPS_HOST) && path.equals("/v3/assistant/inputtips")) {
            Map<String, String> form = formFields(query);
            String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
            if (!type.toLowerCase(Locale.ROOT).contains("json")) form.putAll(formFields(new String(body, UTF8)));
            status = 200;
            // No key field is read, here or in Tips.search, so the stub answers status "1" for any
            // form, unlike the AMap input-tips service, which answers a missing or invalid key
            // with an error status.
            reply = gson.toJson(tips.search(form));
        } else if ((host.equals("127.0.0.1") || host.equals("localhost")) && port == HTTP_PORT
                && scheme < 0 && method.equals("POST") && path.equals("/stub/finish")) {
            Map<String, String> params = jsonBody(body);
            status = 200;
            reply = gson.toJson(params == null ? Backend.fail("请求格式错误") : backend.finish(params));
        } else {
            status = 404;
            reply = "";
        }
        System.out.println("HTTP " + method + " " + host + (port == 80 ? "" : ":" + port) + path + " -> " + status);
        respond(out, status, "application/json;charset=utf-8", reply);
    }

    static Map<String, String> jsonBody(byte[] body) {
        String text = new String(body, UTF8).trim();
        if (text.isEmpty()) return new HashMap<>();
        try {
            return stringMap(JsonParser.parseString(text).getAsJsonObject());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app sends objects of string values; numbers and booleans are taken as their text. */
    static Map<String, String> stringMap(JsonObject o) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v != null && v.isJsonPrimitive()) m.put(e.getKey(), v.getAsString());
        }
        return m;
    }

    static Map<String, String> formFields(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    /** URL-decodes UTF-8; a value that still looks percent-encoded (encoded twice) is decoded again. */
    static String decode(String s) {
        try {
            String d = URLDecoder.decode(s, "UTF-8");
            if (d.matches(".*%[0-9A-Fa-f]{2}.*")) d = URLDecoder.decode(d, "UTF-8");
            return d;
        } catch (Exception e) {
            return s;
        }
    }

    static void respond(OutputStream out, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(UTF8);
        String reason = status == 200 ? "OK" : status == 400 ? "Bad Request" : status == 404 ? "Not Found"
                : status == 405 ? "Method Not Allowed" : "Error";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + b.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(LATIN1));
        out.write(b);
        out.flush();
    }

    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String te = headers.get("transfer-encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) break;
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) { /* skip trailers */ }
                    break;
                }
                buf.write(readExactly(in, size));
                readLine(in);
            }
            return buf.toByteArray();
        }
        String len = headers.get("content-length");
        if (len == null) return new byte[0];
        return readExactly(in, Integer.parseInt(len.trim()));
    }

    static byte[] readExactly(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("body ended early");
            off += r;
        }
        return b;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int r;
        while ((r = in.read(b)) >= 0) {
            buf.write(b, 0, r);
            if (buf.size() > 1 << 20) throw new IOException("order too large");
        }
        return buf.toByteArray();
    }

    /** One header line (CRLF or LF ended), or null at the end of the stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') break;
            if (buf.size() > 16384) throw new IOException("header line too long");
            buf.write(b);
        }
        if (b < 0 && buf.size() == 0) return null;
        String s = new String(buf.toByteArray(), LATIN1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static String abbreviate(String s) {
        return s.length() > 80 ? s.substring(0, 80) + "..." : s;
    }
}
