package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the emoji packets (user/emoji/queryAll), the user's packet order
 * (usageRecord / queryUsage) and recently used emojis (historyRecord / queryHistory), and a
 * fresh play code for an uploaded video (forum/video/refreshPlayCode); the emojis' pictures
 * (GET user/emoji/img). Packets live
 * in a table tests may change; order and history are kept per user.
 */
public class EmojiRoutes implements StubServer.Routes {
    static final String PACKETS = "emojiPackets";
    static final String USAGE = "emojiUsage";
    static final String HISTORY = "emojiHistory";
    static final String EMOJI_PICTURE = "user/emoji/img";
    /** A 32x32 PNG of one amber disc (the stand-in has no artwork). */
    private static final String DISC_PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAZ0lEQVR42u3XsQ0AIAhEUTv3H8nJcACjQQE545FY/9cJpbw00qpoXko0BGONmxBe8SOEd3wLERVXIaLjS8St+BTxN+B2fEAQQAABBKQD+BdAANIXEoiVDGIphVjLIQ4TiNMM4jiNng7sPQTRZd9/LwAAAABJRU5ErkJggg==";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.post("user/emoji/queryAll", request -> packets(state));
        // every emoji's and packet's picture: one plain disc
        server.get(EMOJI_PICTURE, request -> Base64.getDecoder().decode(DISC_PNG));

        // A play code lets the player fetch one uploaded video (PublishRoutes' video table). As the video
        // service does, the play auth carries the video's play info (Base64 of JSON): its id, title,
        // duration (seconds, as measured at prePublish) and, where known, its picture size.
        server.post("forum/video/refreshPlayCode", request -> {
            Map<String, Object> video = state.table(PublishRoutes.VIDEOS).get(request.param("videoId", ""));
            if (video == null) {
                return Reply.fail(404, "视频不存在");
            }
            Map<String, Object> meta = new HashMap<>();
            meta.put("VideoId", video.get("videoId"));
            meta.put("Title", video.get("videoName"));
            meta.put("Duration", video.get("duration"));
            meta.put("Width", video.get("videoWidth"));
            meta.put("Height", video.get("videoHeight"));
            Map<String, Object> auth = new HashMap<>();
            auth.put("AuthInfo", "play-" + state.nextId());
            auth.put("VideoMeta", meta);
            Map<String, Object> code = new HashMap<>();
            code.put("videoId", video.get("videoId"));
            code.put("playAuth", Base64.getEncoder().encodeToString(
                    new Gson().toJson(auth).getBytes(StandardCharsets.UTF_8)));
            return code;
        });

        server.post("user/emoji/usageRecord", request -> {
            State.User user = request.user();
            state.table(USAGE).put(user.userId, record("ids", split(request.param("emojiPackages"))));
            return null;
        });

        server.post("user/emoji/queryUsage", request -> {
            Map<String, Object> usage = state.table(USAGE).get(request.user().userId);
            return usage == null ? new ArrayList<>() : usage.get("ids");
        });

        server.post("user/emoji/historyRecord", request -> {
            State.User user = request.user();
            state.table(HISTORY).put(user.userId, record("ids", split(request.param("historyEmojis"))));
            return null;
        });

        server.post("user/emoji/queryHistory", request -> {
            Map<String, Object> history = state.table(HISTORY).get(request.user().userId);
            List<Map<String, Object>> items = new ArrayList<>();
            if (history == null) {
                return items;
            }
            for (Object id : (List<?>) history.get("ids")) {
                Map<String, Object> item = item(state, String.valueOf(id));
                if (item != null) {
                    items.add(item);
                }
            }
            return items;
        });
    }

    static List<Map<String, Object>> packets(State state) {
        seed(state);
        List<Map<String, Object>> packets = new ArrayList<>(state.table(PACKETS).values());
        packets.sort((a, b) -> Integer.compare((Integer) a.get("sort"), (Integer) b.get("sort")));
        return packets;
    }

    private static Map<String, Object> item(State state, String id) {
        for (Map<String, Object> packet : packets(state)) {
            for (Object item : (List<?>) packet.get("emojiList")) {
                if (id.equals(((Map<?, ?>) item).get("id"))) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    /** Two packets of three emojis each. */
    static synchronized void seed(State state) {
        if (!state.table(PACKETS).isEmpty()) {
            return;
        }
        addPacket(state, 1, "团子日常", new String[]{"开心", "生气", "晚安"});
        addPacket(state, 2, "旅途小记", new String[]{"出发", "拍照", "到站"});
    }

    /** Adds a packet with one emoji per name; ids are "<packet><index>", e.g. 11, 12 ... */
    public static void addPacket(State state, int sort, String title, String[] names) {
        String packetId = String.valueOf(sort);
        List<Map<String, Object>> emojis = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> emoji = new HashMap<>();
            emoji.put("id", packetId + (i + 1));
            emoji.put("name", names[i]);
            emoji.put("index", i);
            emoji.put("packageId", packetId);
            emoji.put("imgUrl", System.getProperty(StubServer.BASE_URL_PROPERTY) + EMOJI_PICTURE + "?id=" + emoji.get("id"));
            emoji.put("imgSize", "1");
            emojis.add(emoji);
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", packetId);
        packet.put("sort", sort);
        packet.put("title", title);
        packet.put("mainImgUrl", System.getProperty(StubServer.BASE_URL_PROPERTY) + EMOJI_PICTURE + "?id=" + packetId);
        packet.put("packageSize", String.valueOf(names.length));
        packet.put("emojiList", emojis);
        state.table(PACKETS).put(packetId, packet);
    }

    private static List<String> split(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    private static Map<String, Object> record(String field, Object value) {
        Map<String, Object> record = new HashMap<>();
        record.put(field, value);
        return record;
    }
}
