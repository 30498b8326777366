package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P12's endpoints: event-ticket verification. Ticket orders live in the table BOOK_ORDERS
 * (orderCode -> order, "seq" gives the download order), verifiers in VERIFIERS (userId -> record
 * with "authCityIds"), uploaded offline verify records in VERIFY_RECORDS (orderCode -> record).
 */
public class P12Routes implements StubServer.Routes {
    public static final String BOOK_ORDERS = "p12.bookOrders";
    public static final String VERIFIERS = "p12.verifiers";
    public static final String VERIFY_RECORDS = "p12.verifyRecords";
    /** Orders per preVerify page. */
    static final int PAGE_SIZE = 100;
    static final int STATUS_VERIFIED = 3;

    @Override
    public void register(StubServer server) {
        State state = server.state;

        // ---- offline verification: the verifier's orders, page by page after the cursor ----
        server.post("encourage/act/book/order/preVerify", request -> {
            State.User user = request.user();
            Map<String, Object> verifier = state.table(VERIFIERS).get(user.userId);
            Map<String, Object> data = new HashMap<>();
            List<Map<String, Object>> page = new ArrayList<>();
            long cursor = parseLong(request.param("cursorId", "0"));
            boolean hasNext = false;
            long maxId = cursor;
            if (verifier != null) {
                @SuppressWarnings("unchecked")
                List<String> cities = (List<String>) verifier.get("authCityIds");
                List<Map<String, Object>> after = new ArrayList<>();
                for (Map<String, Object> order : state.table(BOOK_ORDERS).values()) {
                    if (cities.contains(String.valueOf(order.get("activityCityId")))
                            && ((Number) order.get("seq")).longValue() > cursor) {
                        after.add(order);
                    }
                }
                after.sort((a, b) -> Long.compare(((Number) a.get("seq")).longValue(), ((Number) b.get("seq")).longValue()));
                for (Map<String, Object> order : after.subList(0, Math.min(PAGE_SIZE, after.size()))) {
                    page.add(new HashMap<>(order));
                    maxId = ((Number) order.get("seq")).longValue();
                }
                hasNext = after.size() > PAGE_SIZE;
                data.put("authCityIds", cities);
            }
            data.put("verifier", verifier != null);
            data.put("orders", page);
            data.put("total", page.size());
            data.put("maxId", String.valueOf(maxId));
            data.put("hasNext", hasNext);
            return data;
        });

        // ---- offline verify records: each marks its order verified ----
        server.post("encourage/act/book/order/upload", request -> {
            verifierOf(state, request.user());
            List<Map<String, Object>> records = new Gson().fromJson(request.param("records", "[]"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> record : records) {
                String orderCode = String.valueOf(record.get("orderCode"));
                state.table(VERIFY_RECORDS).put(orderCode, record);
                Map<String, Object> order = state.table(BOOK_ORDERS).get(orderCode);
                if (order != null) {
                    order.put("status", STATUS_VERIFIED);
                }
            }
            return null;
        });

        // ---- online verification ----
        server.post("encourage/act/book/order/detail", request -> {
            request.user();
            Map<String, Object> order = state.table(BOOK_ORDERS).get(request.param("orderCode", ""));
            if (order == null) {
                throw new Reply.Failure(-1, "无效订单号");
            }
            return order;
        });

        server.post("encourage/act/book/order/accept", request -> {
            verifierOf(state, request.user());
            Map<String, Object> order = state.table(BOOK_ORDERS).get(request.param("orderCode", ""));
            if (order == null) {
                throw new Reply.Failure(-1, "无效订单号");
            }
            synchronized (order) {
                if (Integer.valueOf(STATUS_VERIFIED).equals(order.get("status"))) {
                    throw new Reply.Failure(-1, "该订单已被核销");
                }
                order.put("status", STATUS_VERIFIED);
            }
            return true;
        });
    }

    private static Map<String, Object> verifierOf(State state, State.User user) {
        Map<String, Object> verifier = state.table(VERIFIERS).get(user.userId);
        if (verifier == null) {
            throw new Reply.Failure(-1, "无核销权限");
        }
        return verifier;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
