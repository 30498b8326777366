package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the user's gold balance and gold log, the gold-mall goods, and orders that
 * exchange gold for goods (virtual currency, no payment). Each user's gold, the goods (with their
 * stock and per-user limit) and the orders live in tables that tests may change.
 */
public class GrowthRoutes implements StubServer.Routes {
    static final String GOLD = "gold";
    static final String GOLD_LOGS = "goldLogs";
    static final String GOODS = "goods";
    static final String ORDERS = "orders";
    /** Task definitions: type ("daily"/"grow"), action ("signIn", "share", "keepAlive", ...), remark,
     * skipType, needActionTimes, gainExp, gainGold. Progress per user and task in TASK_DONE. */
    static final String TASKS = "tasks";
    static final String TASK_DONE = "taskDone";
    /** Sign-ins: per user the last day (yyyyMMdd), the run of days and the total. */
    static final String SIGN_INS = "signIns";
    static final String KINDS = "kinds";
    /** Row "current": the order help (title, url, descriptionBodyList); row "level": maxDailyGold. */
    static final String CONFIG = "goldConfig";
    /** Gold a sign-in gives. */
    public static final int SIGN_IN_GOLD = 10;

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

        // the permit token the address page and a delivered good's exchange hand to the account's web page
        server.post("encourage/order/beforeCreate", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("permitToken", request.user().token);
            data.put("projectId", "community");
            return data;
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
                order.put("createTime", System.currentTimeMillis());
                order.put("payTime", order.get("createTime"));
                // the role the good goes to, when the user picked one (QrRoutes' roles)
                for (Map<String, Object> role : state.where(QrRoutes.ROLES, "userId", userId)) {
                    if (request.param("roleId", "").equals(String.valueOf(role.get("roleId")))) {
                        order.put("roleId", role.get("roleId"));
                        order.put("roleName", role.get("roleName"));
                    }
                }
                // only goods of type 2 are sent to an address (1 goes to a game role, 3 is virtual)
                if (Integer.valueOf(2).equals(good.get("commodityType"))) {
                    Map<String, Object> delivery = new HashMap<>();
                    for (String field : new String[]{"province", "city", "area", "detail", "mobile", "receiver"}) {
                        delivery.put(field, request.param(field, ""));
                    }
                    order.put("userDelivery", delivery);
                }
                state.table(ORDERS).put(orderCode, order);
                addGoldLog(state, userId, -cost, "兑换" + good.get("commodityName"), orderCode);
                Map<String, Object> data = new HashMap<>();
                data.put("orderCode", orderCode);
                data.put("geeTest", false);
                return data;
            }
        });

        server.get("encourage/order/findOrderDescription", request -> {
            Map<String, Object> help = state.table(CONFIG).get("current");
            return help == null ? new HashMap<String, Object>() : help;
        });

        server.get("encourage/commodity/getKindInfo", request -> {
            List<Map<String, Object>> kinds = new ArrayList<>(state.table(KINDS).values());
            kinds.sort((a, b) -> Integer.compare((Integer) a.get("id"), (Integer) b.get("id")));
            Map<String, Object> data = new HashMap<>();
            data.put("kinds", kinds);
            return data;
        });

        server.post("encourage/level/getTaskProcess", request -> taskProcess(state, request.user().userId));

        server.post("encourage/level/keepAliveTask", request -> {
            String userId = request.user().userId;
            doTask(state, userId, "keepAlive");
            return taskProcess(state, userId);
        });

        server.post("encourage/level/shareTask", request -> {
            doTask(state, request.user().userId, "share");
            return null;
        });

        server.post("user/signIn/info", request -> signInInfo(state, request.user().userId, false));

        // One sign-in a day: the run of days goes on from yesterday's, else starts again; it gives
        // SIGN_IN_GOLD gold and counts for the sign-in task.
        server.post("user/signIn", request -> {
            String userId = request.user().userId;
            synchronized (state) {
                String today = day(0);
                Map<String, Object> row = state.table(SIGN_INS).get(userId);
                if (row != null && today.equals(row.get("lastDay"))) {
                    throw new Reply.Failure(400, "今日已签到");
                }
                int run = row != null && day(-1).equals(row.get("lastDay")) ? (Integer) row.get("continueDays") + 1 : 1;
                int total = row == null ? 1 : (Integer) row.get("totalSignInDay") + 1;
                Map<String, Object> next = new HashMap<>();
                next.put("lastDay", today);
                next.put("continueDays", run);
                next.put("totalSignInDay", total);
                state.table(SIGN_INS).put(userId, next);
                addGoldLog(state, userId, SIGN_IN_GOLD, "每日签到", null);
                doTask(state, userId, "signIn");
                return signInInfo(state, userId, true);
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

    private static Map<String, Object> signInInfo(State state, String userId, boolean gained) {
        Map<String, Object> row = state.table(SIGN_INS).get(userId);
        Map<String, Object> data = new HashMap<>();
        boolean signed = row != null && day(0).equals(row.get("lastDay"));
        boolean running = row != null && (signed || day(-1).equals(row.get("lastDay")));
        data.put("hasSignIn", signed);
        data.put("continueDays", running ? row.get("continueDays") : 0);
        data.put("totalSignInDay", row == null ? 0 : row.get("totalSignInDay"));
        data.put("geeTest", false);
        List<Map<String, Object>> gains = new ArrayList<>();
        if (gained) {
            Map<String, Object> gain = new HashMap<>();
            gain.put("gainTyp", 1);
            gain.put("gainValue", SIGN_IN_GOLD);
            gains.add(gain);
        }
        data.put("gainVoList", gains);
        data.put("awardInfos", new ArrayList<>());
        return data;
    }

    private static String day(int offset) {
        return java.time.LocalDate.now().plusDays(offset).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** One more time of every task with this action (up to its times); the last one gives its gold. */
    static void doTask(State state, String userId, String action) {
        synchronized (state) {
            for (Map<String, Object> task : state.where(TASKS, "action", action)) {
                String key = userId + "/" + task.get("id");
                Map<String, Object> done = state.table(TASK_DONE).computeIfAbsent(key, k -> new HashMap<>(Map.of("times", 0)));
                int need = (Integer) task.get("needActionTimes");
                int times = (Integer) done.get("times");
                if (times < need) {
                    done.put("times", times + 1);
                    if (times + 1 == need && (Integer) task.get("gainGold") > 0) {
                        addGoldLog(state, userId, (Integer) task.get("gainGold"), (String) task.get("remark"), null);
                    }
                }
            }
        }
    }

    /** The user's tasks with their progress, and today's gold against the daily cap. */
    static Map<String, Object> taskProcess(State state, String userId) {
        List<Map<String, Object>> daily = new ArrayList<>();
        List<Map<String, Object>> grow = new ArrayList<>();
        List<Map<String, Object>> tasks = new ArrayList<>(state.table(TASKS).values());
        tasks.sort((a, b) -> Integer.compare((Integer) a.get("id"), (Integer) b.get("id")));
        for (Map<String, Object> task : tasks) {
            Map<String, Object> done = state.table(TASK_DONE).get(userId + "/" + task.get("id"));
            int times = done == null ? 0 : (Integer) done.get("times");
            int need = (Integer) task.get("needActionTimes");
            Map<String, Object> row = new HashMap<>(task);
            row.put("completeTimes", times);
            row.put("process", need == 0 ? 1f : Math.min(1f, times / (float) need));
            ("daily".equals(task.get("type")) ? daily : grow).add(row);
        }
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int todayGold = 0;
        for (Map<String, Object> log : state.where(GOLD_LOGS, "userId", userId)) {
            int gold = (Integer) log.get("gold");
            if (gold > 0 && (Long) log.get("createTime") >= dayStart) {
                todayGold += gold;
            }
        }
        Map<String, Object> level = state.table(CONFIG).get("level");
        Map<String, Object> data = new HashMap<>();
        data.put("currentDailyGold", String.valueOf(todayGold));
        data.put("maxDailyGold", level == null ? "0" : String.valueOf(level.get("maxDailyGold")));
        data.put("dailyTask", daily);
        data.put("growTask", grow);
        return data;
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
