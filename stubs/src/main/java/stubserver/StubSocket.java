/*
 * Binds a loopback port when constructed and accepts on a daemon thread, starting one more daemon
 * thread per connection; the HTTP server's websocket path only redirects there. Each connection
 * reads the request headers line by line, looks the token up in State, answers the handshake, then
 * reads frames until a close or a read error, unmasking each payload with the client's key. All
 * connections of one user share one SOCKETS row, so when any of them ends, connected turns false
 * for that user. Text frames other than a ping event, and opcodes other than close and ping, get
 * no answer.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend's long connection (the app's "websocket" path on the API host): the JDK's
 * HTTP server cannot hand a connection over to another protocol, so that path answers with a redirect
 * (307) to this socket on loopback, where the WebSocket handshake (RFC 6455) takes place. Only a
 * logged-in session (header "token") is let in. Each connection is kept in the table SOCKETS (userId ->
 * {connected, lastPing}); a client's ping event ({"event":"ping","data":{"userId":...}}) is recorded there
 * and answered with a pong event carrying the server's time. Text frames only, no extensions.
 */
public class StubSocket {
    public static final String SOCKETS = "sockets";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Gson GSON = new Gson();

    private final State state;
    private final ServerSocket serverSocket;

    StubSocket(State state) {
        this.state = state;
        try {
            serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("socket stand-in cannot listen", e);
        }
        Thread accept = new Thread(this::acceptLoop, "stub-socket");
        accept.setDaemon(true);
        accept.start();
    }

    /** The HTTP server's answer on the websocket path: the same request, at this socket. */
    void redirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + serverSocket.getLocalPort() + exchange.getRequestURI().getPath());
        exchange.sendResponseHeaders(307, -1);
        exchange.close();
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "stub-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Map<String, Object> record = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            State.User user = state.userByToken(headers.get("token"));
            String key = headers.get("sec-websocket-key");
            if (user == null || key == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String userId = user.userId;
            record = state.table(SOCKETS).computeIfAbsent(userId, k -> new HashMap<>());
            record.put("connected", true);
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0F;
                if (opcode == 8) { // close: answered with a close
                    send(out, 0x88, payload);
                    return;
                } else if (opcode == 9) { // a frame-level ping
                    send(out, 0x8A, payload);
                } else if (opcode == 1) {
                    JsonObject message = parse(new String(payload, StandardCharsets.UTF_8));
                    if (message != null && message.has("event") && "ping".equals(message.get("event").getAsString())) {
                        long now = System.currentTimeMillis();
                        record.put("lastPing", now);
                        Map<String, Object> data = new HashMap<>();
                        data.put("userId", userId);
                        data.put("serverTime", now);
                        Map<String, Object> pong = new HashMap<>();
                        pong.put("event", "pong");
                        pong.put("data", data);
                        send(out, 0x81, GSON.toJson(pong).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            if (record != null) {
                record.put("connected", false);
            }
        }
    }

    private static void send(OutputStream out, int head, byte[] payload) throws IOException {
        out.write(head);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        }
        out.write(payload);
        out.flush();
    }

    /** The message as JSON, or null when it is none (such a message is left unanswered). */
    private static JsonObject parse(String text) {
        try {
            return GSON.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
