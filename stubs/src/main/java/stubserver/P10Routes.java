package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P10's endpoints: the user's gold balance and gold log, the gold-mall goods, and orders that
 * exchange gold for goods (virtual currency, no payment). Each user's gold, the goods (with their
 * stock and per-user limit) and the orders live in tables that tests may change.
 */
public class P10Routes implements StubServer.Routes {
    static final String GOLD = "p10.gold";
    static final String GOLD_LOGS = "p10.goldLogs";
    static final String GOODS = "p10.goods";
    static final String ORDERS = "p10.orders";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.post("encourage/gold/getTotalGold", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("goldNum", gold(state, request.user().userId));
            return data;
        });

        // type 0: all entries, 1: gains, 2: spendings; newest first.
        server.post("encourage/gold/getGoldLogs", request -> {
            String userId = request.user().userId;
            int type = request.intParam("type", 0);
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : state.where(GOLD_LOGS, "userId", userId)) {
                int gold = (Integer) log.get("gold");
                if (type == 0 || (type == 1 && gold > 0) || (type == 2 && gold < 0)) {
                    logs.add(log);
                }
            }
            logs.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
            Map<String, Object> data = new HashMap<>();
            int pageSize = Math.max(1, request.intParam("pageSize", 20));
            data.put("totalPage", (logs.size() + pageSize - 1) / pageSize);
            data.put("logList", page(logs, request.intParam("pageIndex", 1), pageSize));
            return data;
        });

        server.post("encourage/commodity/list", request -> {
            String kindId = request.param("kindId");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> good : state.table(GOODS).values()) {
                if (kindId == null || kindId.isEmpty() || kindId.equals(String.valueOf(good.get("kindId")))) {
                    goods.add(good);
                }
            }
            goods.sort((a, b) -> Integer.compare((Integer) a.get("id"), (Integer) b.get("id")));
            int pageSize = Math.max(1, request.intParam("pageSize", 20));
            Map<String, Object> data = new HashMap<>();
            data.put("goldNum", request.userOrNull() == null ? 0 : gold(state, request.userOrNull().userId));
            data.put("total", goods.size());
            data.put("pages", (goods.size() + pageSize - 1) / pageSize);
            data.put("commodityList", page(goods, request.intParam("pageIndex", 1), pageSize));
            return data;
        });

        server.post("encourage/commodity/detail", request -> {
            Map<String, Object> good = good(state, request.param("commodityCode"));
            Map<String, Object> data = new HashMap<>(good);
            State.User user = request.userOrNull();
            if (user != null) {
                data.put("currentUserLimitBuy", bought(state, user.userId, (String) good.get("commodityCode")));
            }
            return data;
        });

        server.post("encourage/order/beforeCreate", request -> {
            request.user();
            return new HashMap<String, Object>();
        });

        // Takes price x number from the user's gold, within the stock and the per-user limit.
        server.post("encourage/order/create", request -> {
            String userId = request.user().userId;
            synchronized (state) {
                Map<String, Object> good = good(state, request.param("commodityCode"));
                String code = (String) good.get("commodityCode");
                int num = request.intParam("commodityNum", 0);
                if (num <= 0) {
                    throw new Reply.Failure(400, "兑换数量不正确");
                }
                int stock = (Integer) good.get("totalSurplusStock");
                if (num > stock) {
                    throw new Reply.Failure(400, "库存不足");
                }
                int limit = (Integer) good.get("commodityLimit");
                if (limit > 0 && bought(state, userId, code) + num > limit) {
                    throw new Reply.Failure(400, "超出兑换上限");
                }
                int cost = (Integer) good.get("commodityPrice") * num;
                int balance = gold(state, userId);
                if (cost > balance) {
                    throw new Reply.Failure(400, "金币不足");
                }
                state.table(GOLD).put(userId, new HashMap<>(Map.of("goldNum", balance - cost)));
                good.put("totalSurplusStock", stock - num);
                String orderCode = "O" + state.nextId();
                Map<String, Object> order = new HashMap<>(good);
                order.put("orderCode", orderCode);
                order.put("userId", userId);
                order.put("commodityNum", num);
                order.put("commodityCost", cost);
                order.put("orderStatus", 1);
                order.put("payTime", System.currentTimeMillis());
                order.put("roleId", request.param("roleId", ""));
                Map<String, Object> delivery = new HashMap<>();
                for (String field : new String[]{"province", "city", "area", "detail", "mobile", "receiver"}) {
                    delivery.put(field, request.param(field, ""));
                }
                order.put("userDelivery", delivery);
                state.table(ORDERS).put(orderCode, order);
                addGoldLog(state, userId, -cost, "兑换" + good.get("commodityName"), orderCode);
                Map<String, Object> data = new HashMap<>();
                data.put("orderCode", orderCode);
                data.put("geeTest", false);
                return data;
            }
        });

        server.get("encourage/order/findOrderDetail", request -> {
            Map<String, Object> order = state.table(ORDERS).get(request.param("orderCode", ""));
            if (order == null || !order.get("userId").equals(request.user().userId)) {
                throw new Reply.Failure(400, "订单不存在");
            }
            return order;
        });
    }

    /** Gold held by a user (0 until a test or an order sets it). */
    public static int gold(State state, String userId) {
        Map<String, Object> row = state.table(GOLD).get(userId);
        return row == null ? 0 : (Integer) row.get("goldNum");
    }

    /** Gives (or with a negative amount takes) gold, with its log entry. */
    public static void addGoldLog(State state, String userId, int gold, String remark, String orderCode) {
        if (orderCode == null) {
            state.table(GOLD).put(userId, new HashMap<>(Map.of("goldNum", gold(state, userId) + gold)));
        }
        Map<String, Object> log = new HashMap<>();
        log.put("userId", userId);
        log.put("gold", gold);
        log.put("remark", remark);
        log.put("orderCode", orderCode);
        log.put("allowClick", orderCode != null);
        log.put("createTime", System.currentTimeMillis());
        state.table(GOLD_LOGS).put(state.nextId(), log);
    }

    private static Map<String, Object> good(State state, String code) {
        Map<String, Object> good = state.table(GOODS).get(code == null ? "" : code);
        if (good == null) {
            throw new Reply.Failure(400, "商品不存在");
        }
        return good;
    }

    private static int bought(State state, String userId, String code) {
        int count = 0;
        for (Map<String, Object> order : state.where(ORDERS, "userId", userId)) {
            if (code.equals(order.get("commodityCode"))) {
                count += (Integer) order.get("commodityNum");
            }
        }
        return count;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int pageIndex, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, pageIndex - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
