// Replacement of the app's server, of its branch servers (each Cabang.ip names this server, under
// "cabang/<id>/") and of the central company registry (https://central.example, served over HTTPS
// on 127.0.0.1:443 when the run maps that host to this machine). Same paths, multipart form
// fields, `token` field and envelope {data, response_code, message, errors} as the app expects;
// HTTP status is always 200, the real status is response_code; help pages (pages()) answer plain HTML.
// Data: seed.json, held in memory.
//
//   mvn -B compile exec:java -Dexec.args="--port 8080 --data stubs/server/seed.json"
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementServer {
    public static final String DEFAULT_DATA = "stubs/server/seed.json";
    public static final int DEFAULT_PORT = 8080;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern BRANCH = Pattern.compile("cabang/(\\d+)(?:/(.*))?");

    private final Path dataFile;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final String host = "127.0.0.1";
    private int httpsPort = Integer.getInteger("server.https.port", 443);
    private Path keystore = Path.of(System.getProperty("server.keystore", "target/server/central.p12"));
    private Store store;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;
    private int port;

    public ReplacementServer() {
        this(Path.of(DEFAULT_DATA));
    }

    public ReplacementServer(Path dataFile) {
        this.dataFile = dataFile;
        AuthApi.register(this);
        ProfilApi.register(this);
        TagihanApi.register(this);
        ClosingApi.register(this);
        AdminPermintaanApi.register(this);
        SpkApi.register(this);
        PermintaanApi.register(this);
        InventoryApi.register(this);
        TargetApi.register(this);
        LaporanApi.register(this);
        PantauPermintaanApi.register(this);
        PelangganApi.register(this);
        TagihanOfflineApi.register(this);
        TagihanAngsuranApi.register(this);
        VoucherApi.register(this);
        PerusahaanApi.register(this);
        MaintainerApi.register(this);
        PanduanApi.register(this);
    }

    /** Adds the handler of one path (relative, as in the app's Urls: "api/v1/..."). */
    public void route(String path, Endpoint endpoint) {
        routes.put(trim(path), endpoint);
    }

    /** Adds the handler of the HTML pages under one path ("panduan" serves "panduan/..."): it returns the page's text. */
    public void pages(String prefix, Endpoint endpoint) {
        pages.put(trim(prefix), endpoint);
    }

    public Store store() {
        return store;
    }

    /** Base URL of this server as the app stores it (ends in "/"). */
    public String baseUrl() {
        return "http://" + host + ":" + port + "/";
    }

    /** Fills the seed's placeholders {server}, {host} and {port} with this server's address. */
    public String fill(String text) {
        return text.replace("{server}", baseUrl()).replace("{host}", host).replace("{port}", String.valueOf(port));
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = a free port); returns the bound port. */
    public synchronized int start(int port) throws IOException {
        store = Store.load(dataFile);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        this.port = http.getAddress().getPort();
        if (httpsPort > 0) startHttps();
        return this.port;
    }

    private void startHttps() throws IOException {
        try {
            https = HttpsServer.create(new InetSocketAddress(host, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(Tls.context(keystore)));
            https.createContext("/", this::serve);
            https.setExecutor(executor);
            https.start();
        } catch (BindException e) {
            https = null;
            System.err.println("replacement server: HTTPS port " + httpsPort + " in use, central registry not served here");
        }
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
        https = null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = trim(ex.getRequestURI().getPath());
            Integer cabangId = null;
            Matcher branch = BRANCH.matcher(path);
            if (branch.matches()) {
                cabangId = Integer.valueOf(branch.group(1));
                path = branch.group(2) == null ? "" : trim(branch.group(2));
            }
            if (path.startsWith("uploads/") && "GET".equals(ex.getRequestMethod())) {
                Upload file = store.file(path);
                if (file == null) send(ex, 404, "text/plain", "Tidak ditemukan".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
                return;
            }
            Endpoint page = pages.get(path.split("/", 2)[0]);
            if (page != null && "GET".equals(ex.getRequestMethod())) {
                try {
                    send(ex, 200, "text/html; charset=utf-8", String.valueOf(page.handle(new Call(this, "GET", path, cabangId))).getBytes(StandardCharsets.UTF_8));
                } catch (Failure f) {
                    send(ex, f.code, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Call call = new Call(this, ex.getRequestMethod(), path, cabangId);
            call.parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(call.method)) {
                call.parseBody(ex.getRequestHeaders().getFirst("Content-Type"), Call.readAll(ex.getRequestBody()));
            }
            JsonObject envelope = answer(call);
            System.out.println("replacement server: " + call.method + " " + ex.getRequestURI().getPath()
                    + " -> " + envelope.get("response_code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Call call) {
        JsonObject envelope = new JsonObject();
        JsonArray errors = new JsonArray();
        int code;
        String message = "";
        Object data = null;
        try {
            Endpoint endpoint = routes.get(call.path);
            if (endpoint == null) throw new Failure(404, "Alamat tidak ditemukan: " + call.path);
            Object result;
            synchronized (store) { // one request at a time on the store
                result = endpoint.handle(call);
            }
            Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result, "Berhasil");
            code = reply.code;
            message = reply.message;
            data = reply.data;
        } catch (Failure f) {
            code = f.code;
            f.errors.forEach(errors::add);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            errors.add(String.valueOf(e.getMessage()));
        }
        envelope.add("data", data == null ? null : GSON.toJsonTree(data));
        envelope.addProperty("response_code", code);
        envelope.addProperty("message", message);
        envelope.add("errors", errors);
        return envelope;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String trim(String path) {
        int from = 0, to = path.length();
        while (from < to && path.charAt(from) == '/') from++;
        while (to > from && path.charAt(to - 1) == '/') to--;
        return path.substring(from, to);
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String data = DEFAULT_DATA;
        Integer httpsPort = null;
        String keystore = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--data": data = args[i + 1]; break;
                case "--https-port": httpsPort = Integer.valueOf(args[i + 1]); break;
                case "--keystore": keystore = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        ReplacementServer server = new ReplacementServer(Path.of(data));
        if (httpsPort != null) server.httpsPort = httpsPort;
        if (keystore != null) server.keystore = Path.of(keystore);
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("replacement server: " + server.baseUrl() + " (data " + data + ")"
                + (server.https != null ? ", central registry https://central.example:" + server.httpsPort + "/" : ""));
        Thread.currentThread().join();
    }
}
