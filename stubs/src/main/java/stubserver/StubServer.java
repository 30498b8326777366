package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (which cannot be had): an HTTP server on 127.0.0.1 holding its
 * state in memory and answering in the app's envelope {code, msg, data, success}.
 *
 * Tests and the start command call {@link #start()} before the app's classes load: it sets the
 * system property "kjq.base_url" that the app's BuildConfig.Base_Url reads. The port is the one
 * of that property when it is already set, else a free one.
 *
 * Each area of the app serves its endpoints from its own route class, registered here by one line.
 */
public class StubServer {
    public static final String BASE_URL_PROPERTY = "kjq.base_url";

    private static StubServer instance;

    public final State state = new State();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().create();
    private HttpServer server;

    /** Answers one request; what it returns is the envelope's data (or a Reply it built). */
    public interface Handler {
        Object handle(StubRequest request) throws Exception;
    }

    /** The endpoints of one area of the app. */
    public interface Routes {
        void register(StubServer server);
    }

    private StubServer() {
        new PatchRoutes().register(this);
        new UserCenterRoutes().register(this);
        new StartupLoginRoutes().register(this);
        new FeedRoutes().register(this);
        new PostRoutes().register(this);
        new PublishRoutes().register(this);
        new SearchRoutes().register(this);
        new ProfileRoutes().register(this);
        new MessageRoutes().register(this);
        new GrowthRoutes().register(this);
        new VersionWidgetRoutes().register(this);
        new QrRoutes().register(this);
        new EmojiRoutes().register(this);
    }

    /** Starts the server once per class loader and points the app's Base_Url at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer();
            s.listen(portOf(System.getProperty(BASE_URL_PROPERTY)));
            instance = s;
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("server stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private static int portOf(String url) {
        if (url == null) {
            return 0;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/").matcher(url);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            if (port == 0) {
                throw new IllegalStateException("server stand-in cannot listen", e);
            }
            listen(0); // the port is taken (e.g. by another test sandbox's server): any free one
            return;
        }
        server.createContext("/", this::serve);
        server.createContext("/websocket", new StubSocket(state)::redirect); // the long connection
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + normalize(path), handler);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + normalize(path), handler);
    }

    /** The handler registered so far for the method and path (null if none), for a route class that wraps it. */
    public Handler handler(String method, String path) {
        return routes.get(method + " " + normalize(path));
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        Reply reply;
        int status = 200;
        if (handler == null) {
            System.err.println("server stand-in: no endpoint " + exchange.getRequestMethod() + " " + path);
            status = 404;
            reply = Reply.fail(404, "no such endpoint: " + path);
        } else {
            try {
                StubRequest request = new StubRequest(exchange, state);
                Object result = handler.handle(request);
                if (result instanceof byte[]) { // a picture file, sent as it is
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, ((byte[]) result).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) result);
                    }
                    return;
                }
                reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (Reply.Failure failure) {
                reply = failure.reply;
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.fail(500, "服务器异常");
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
