package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;

public class HeaderInterceptorTest {
    @Test
    public void everyRequestCarriesTheCommonHeaders() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> token = new AtomicReference<>();
        AtomicReference<String> source = new AtomicReference<>();
        server.createContext("/", exchange -> {
            token.set(exchange.getRequestHeaders().getFirst("token"));
            source.set(exchange.getRequestHeaders().getFirst("source"));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("source", "android");
            headers.put("token", "t1");
            HeaderInterceptor interceptor = new HeaderInterceptor(headers);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config/getConfig";
            try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, r.code());
            }
            assertEquals("android", source.get());
            assertEquals("t1", token.get());

            Map<String, String> changed = new HashMap<>(headers);
            changed.put("token", "t2");
            interceptor.setHeaders(changed);
            client.newCall(new Request.Builder().url(url).build()).execute().close();
            assertEquals("t2", token.get());
        } finally {
            server.stop(0);
        }
    }
}
