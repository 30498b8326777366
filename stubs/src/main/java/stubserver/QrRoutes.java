package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of event-ticket verification. Ticket orders live in the table BOOK_ORDERS
 * (orderCode -> order, "seq" gives the download order), verifiers in VERIFIERS (userId -> record
 * with "authCityIds"), uploaded offline verify records in VERIFY_RECORDS (orderCode -> record).
 * QR login: a game's login QR codes live in QR_CODES (qrCode -> {gameId, deviceNo, deviceName,
 * status}), the users' game roles in ROLES (id -> role), the devices a user authorised in DEVICES
 * ("userId:deviceNo" -> device with its "deviceRoles"). Role manager: a user's roles of a game
 * (ROLES rows with "isDefault"), one default per game. A role made in a game (addGameRole) carries the
 * phone of the account that made it ("mobile") and no "userId" until a user binds it.
 */
public class QrRoutes implements StubServer.Routes {
    public static final String BOOK_ORDERS = "bookOrders";
    public static final String VERIFIERS = "verifiers";
    public static final String VERIFY_RECORDS = "verifyRecords";
    public static final String QR_CODES = "qrCodes";
    public static final String ROLES = "roles";
    public static final String DEVICES = "devices";
    /** The game servers a role can be bound on (serverId -> {gameId, serverId, serverName, serverExplain}). */
    public static final String SERVERS = "servers";
    /** A user's role-card settings per game ("userId:gameId" -> {sort, showSelf}). */
    public static final String ROLE_CARDS = "roleCards";
    /** Orders per preVerify page. */
    static final int PAGE_SIZE = 100;
    static final int STATUS_VERIFIED = 3;
    /** The app's codes (Constants): no right to verify tickets, the ticket was verified already. */
    static final int SCAN_BOOK_NO_PERMISSION = 2563;
    static final int SCAN_BOOK_IS_VERITY = 2564;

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
            verifierOf(state, request.user());
            Map<String, Object> order = state.table(BOOK_ORDERS).get(request.param("orderCode", ""));
            if (order == null) {
                throw new Reply.Failure(-1, "无效订单号");
            }
            if (Integer.valueOf(STATUS_VERIFIED).equals(order.get("status"))) {
                throw new Reply.Failure(SCAN_BOOK_IS_VERITY, "该订单已被核销");
            }
            return order;
        });

        server.post("encourage/act/book/order/accept", request -> {
            verifierOf(state, request.user());
            // a typed order number, or else the scanned ticket's code
            String orderCode = request.param("orderCode", bookOrderCode(request.param("qrCode", "")));
            Map<String, Object> order = state.table(BOOK_ORDERS).get(orderCode);
            if (order == null) {
                throw new Reply.Failure(-1, "无效订单号");
            }
            synchronized (order) {
                if (Integer.valueOf(STATUS_VERIFIED).equals(order.get("status"))) {
                    throw new Reply.Failure(SCAN_BOOK_IS_VERITY, "该订单已被核销");
                }
                order.put("status", STATUS_VERIFIED);
            }
            return true;
        });

        registerQrLogin(server, state);
        registerRoles(server, state);
    }

    private static void registerRoles(StubServer server, State state) {
        // ---- a game's servers, for the bind dialog's server picker ----
        server.post("config/findGameServerList", request -> {
            String gameId = request.param("gameId", "");
            List<Map<String, Object>> servers = new ArrayList<>();
            for (Map<String, Object> row : state.table(SERVERS).values()) {
                if (gameId.equals(String.valueOf(row.get("gameId")))) {
                    servers.add(row);
                }
            }
            return servers;
        });

        // ---- binding a role with the code sent to it (user/role/sendVerifyCode); the user's first role
        // of a game becomes the default. A role bound to another account answers a token to take it over. ----
        server.post("user/role/bindUserRole", request -> {
            State.User user = request.user();
            if (!state.checkSmsCode(roleKey(request), request.param("verifyCode", ""))) {
                throw new Reply.Failure(-1, "验证码错误");
            }
            String gameId = request.param("gameId", "");
            String roleId = request.param("roleId", "");
            Map<String, Object> gameServer = state.table(SERVERS).get(request.param("serverId", ""));
            if (gameServer == null || !gameId.equals(String.valueOf(gameServer.get("gameId")))) {
                throw new Reply.Failure(-1, "服务器不存在");
            }
            Map<String, Object> data = new HashMap<>();
            boolean hasRole = false;
            Map<String, Object> role = null;
            for (Map<String, Object> r : state.table(ROLES).values()) {
                if (!gameId.equals(String.valueOf(r.get("gameId")))) {
                    continue;
                }
                if (user.userId.equals(r.get("userId"))) {
                    hasRole = true;
                }
                if (roleId.equals(String.valueOf(r.get("roleId"))) && gameServer.get("serverId").equals(r.get("serverId"))) {
                    if (user.userId.equals(r.get("userId"))) {
                        throw new Reply.Failure(-1, "该角色已绑定");
                    }
                    if (r.get("userId") != null) {
                        data.put("token", "op-" + r.get("id"));
                        return data;
                    }
                    role = r; // the game's role that no account holds yet (addGameRole)
                }
            }
            if (role == null) {
                role = new HashMap<>();
                role.put("id", state.nextId());
                role.put("gameId", Integer.parseInt(gameId));
                role.put("roleId", roleId);
                role.put("serverId", gameServer.get("serverId"));
                role.put("serverName", gameServer.get("serverName"));
            }
            role.put("userId", user.userId);
            role.put("isDefault", !hasRole);
            state.table(ROLES).put((String) role.get("id"), role);
            return data;
        });

        // ---- 点我刷新: the roles the account's phone made in the game (addGameRole) are bound to it; one
        // bound to another account is offered for takeover with the token bindUserRole answers ----
        server.post("user/role/autoBind", request -> {
            State.User user = request.user();
            String gameId = request.param("gameId", "");
            boolean hasRole = state.where(ROLES, "userId", user.userId).stream().anyMatch(r -> gameId.equals(String.valueOf(r.get("gameId"))));
            List<Map<String, Object>> bound = new ArrayList<>();
            List<Map<String, Object>> taken = new ArrayList<>();
            for (Map<String, Object> role : state.where(ROLES, "mobile", user.mobile)) {
                if (!gameId.equals(String.valueOf(role.get("gameId")))) {
                    continue;
                }
                if (role.get("userId") == null) {
                    role.put("userId", user.userId);
                    role.put("isDefault", !hasRole);
                    hasRole = true;
                }
                (user.userId.equals(role.get("userId")) ? bound : taken).add(role);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("bindStatus", !bound.isEmpty() ? 0 : !taken.isEmpty() ? 1 : 3); // 3: no role made in the game
            data.put("successRoleList", bound);
            data.put("failRoleList", taken);
            data.put("opToken", taken.isEmpty() ? null : "op-" + taken.get(0).get("id"));
            return data;
        });

        // ---- the takeover of a role bound to another account, with the token bindUserRole answered ----
        server.post("user/role/unbind", request -> {
            State.User user = request.user();
            String token = request.param("op_token", "");
            Map<String, Object> role = token.startsWith("op-") ? state.table(ROLES).get(token.substring(3)) : null;
            if (role == null || !request.param("gameId", "").equals(String.valueOf(role.get("gameId")))) {
                throw new Reply.Failure(2001, "换绑凭证已失效，请重新绑定");
            }
            boolean hasRole = state.where(ROLES, "userId", user.userId).stream()
                    .anyMatch(r -> String.valueOf(r.get("gameId")).equals(String.valueOf(role.get("gameId"))));
            role.put("userId", user.userId);
            role.put("isDefault", !hasRole);
            return null;
        });

        // ---- role cards: one per game the user has a role of, in the order the user last submitted ----
        server.post("user/tool/card/list", request -> {
            State.User user = request.user();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> game : StartupLoginRoutes.games(state)) {
                String gameId = String.valueOf(game.get("gameId"));
                if (state.where(ROLES, "userId", user.userId).stream().noneMatch(r -> gameId.equals(String.valueOf(r.get("gameId"))))) {
                    continue;
                }
                Map<String, Object> saved = state.table(ROLE_CARDS).get(user.userId + ":" + gameId);
                Map<String, Object> card = new HashMap<>();
                card.put("gameId", game.get("gameId"));
                card.put("gameName", game.get("gameName"));
                card.put("iconUrl", game.get("iconUrl"));
                card.put("sort", saved == null ? cards.size() : saved.get("sort"));
                card.put("showSelf", saved == null || Boolean.TRUE.equals(saved.get("showSelf")));
                cards.add(card);
            }
            cards.sort((a, b) -> Integer.compare(((Number) a.get("sort")).intValue(), ((Number) b.get("sort")).intValue()));
            return cards;
        });

        // ---- the cards in their new order, each with whether it shows on the user's own page ----
        server.post("user/tool/card/submit", request -> {
            State.User user = request.user();
            List<Map<String, Object>> cards = new Gson().fromJson(request.param("cardData", "[]"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (int i = 0; i < cards.size(); i++) {
                Map<String, Object> saved = new HashMap<>();
                saved.put("sort", i);
                saved.put("showSelf", Boolean.TRUE.equals(cards.get(i).get("showSelf")));
                state.table(ROLE_CARDS).put(user.userId + ":" + ((Number) cards.get(i).get("gameId")).intValue(), saved);
            }
            return null;
        });

        // ---- the user's roles of a game (role manager, role pickers) ----
        server.post("user/role/findRoleList", request -> {
            State.User user = request.user();
            String gameId = request.param("gameId", "");
            List<Map<String, Object>> roles = new ArrayList<>();
            for (Map<String, Object> role : state.where(ROLES, "userId", user.userId)) {
                if (gameId.equals(String.valueOf(role.get("gameId")))) {
                    Map<String, Object> copy = new HashMap<>(role);
                    copy.put("isDefault", Boolean.TRUE.equals(role.get("isDefault")));
                    roles.add(copy);
                }
            }
            return roles;
        });

        // ---- one role of a game becomes the default, the user's others of that game not ----
        server.post("user/role/setRoleToDefault", request -> {
            State.User user = request.user();
            String gameId = request.param("gameId", "");
            String roleId = request.param("roleId", "");
            List<Map<String, Object>> roles = new ArrayList<>();
            for (Map<String, Object> role : state.where(ROLES, "userId", user.userId)) {
                if (gameId.equals(String.valueOf(role.get("gameId")))) {
                    roles.add(role);
                }
            }
            if (roles.stream().noneMatch(role -> roleId.equals(String.valueOf(role.get("roleId"))))) {
                throw new Reply.Failure(-1, "角色不存在");
            }
            for (Map<String, Object> role : roles) {
                role.put("isDefault", roleId.equals(String.valueOf(role.get("roleId"))));
            }
            return null;
        });
    }

    private static void registerQrLogin(StubServer server, State state) {
        // ---- a scanned code: a game's login code (its roles) or a ticket order ----
        server.post("user/qrCode/scan", request -> {
            State.User user = request.user();
            String qrCode = request.param("qrCode", "");
            Map<String, Object> data = new HashMap<>();
            Map<String, Object> code = state.table(QR_CODES).get(qrCode);
            if (code != null) {
                if (!"new".equals(code.get("status"))) {
                    throw new Reply.Failure(-1, "二维码已失效，请刷新后重试");
                }
                List<Map<String, Object>> roles = new ArrayList<>();
                for (Map<String, Object> role : state.where(ROLES, "userId", user.userId)) {
                    if (String.valueOf(code.get("gameId")).equals(String.valueOf(role.get("gameId")))) {
                        roles.add(role);
                    }
                }
                data.put("type", "ROLE");
                data.put("roleList", roles);
                return data;
            }
            Map<String, Object> order = state.table(BOOK_ORDERS).get(bookOrderCode(qrCode));
            if (order == null) {
                throw new Reply.Failure(-1, "无效二维码");
            }
            verifierOf(state, user);
            if (Integer.valueOf(STATUS_VERIFIED).equals(order.get("status"))) {
                throw new Reply.Failure(SCAN_BOOK_IS_VERITY, "该订单已被核销");
            }
            data.put("type", "BOOK");
            data.put("bookOrder", order);
            return data;
        });

        // ---- role check: a code sent for the role, or the account's SMS code ----
        server.post("user/role/sendVerifyCode", request -> {
            request.user();
            state.newSmsCode(roleKey(request));
            return null;
        });
        server.post("user/role/verify", request -> {
            request.user();
            if (!state.checkSmsCode(roleKey(request), request.param("code", ""))) {
                throw new Reply.Failure(-1, "验证码错误");
            }
            return null;
        });
        server.post("user/sms/scanSms", request -> {
            State.User user = request.user();
            state.newSmsCode(user.mobile);
            return new HashMap<>();
        });

        // ---- the login itself: the code is used up, the device gets the role ----
        server.post("user/auth/scanLogin", request -> {
            State.User user = request.user();
            Map<String, Object> code = state.table(QR_CODES).get(request.param("qrCode", ""));
            Map<String, Object> role = state.table(ROLES).get(request.param("id", ""));
            if (code == null || !"new".equals(code.get("status"))) {
                throw new Reply.Failure(-1, "二维码已失效，请刷新后重试");
            }
            if (role == null || !user.userId.equals(role.get("userId"))) {
                throw new Reply.Failure(-1, "角色不存在");
            }
            String verifyCode = request.param("verifyCode", "");
            if (!verifyCode.isEmpty() && !state.checkSmsCode(user.mobile, verifyCode)) {
                throw new Reply.Failure(-1, "验证码错误");
            }
            code.put("status", "confirmed");
            code.put("userId", user.userId);
            code.put("roleId", role.get("id"));
            String deviceNo = String.valueOf(code.get("deviceNo"));
            Map<String, Object> device = state.table(DEVICES).computeIfAbsent(user.userId + ":" + deviceNo, k -> {
                Map<String, Object> d = new HashMap<>();
                d.put("userId", user.userId);
                d.put("authDeviceNo", deviceNo);
                d.put("deviceName", code.get("deviceName"));
                d.put("deviceRoles", new ArrayList<Map<String, Object>>());
                return d;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> deviceRoles = (List<Map<String, Object>>) device.get("deviceRoles");
            deviceRoles.removeIf(r -> role.get("id").equals(r.get("id")));
            Map<String, Object> deviceRole = new HashMap<>();
            deviceRole.put("id", role.get("id"));
            deviceRole.put("roleName", role.get("roleName"));
            deviceRole.put("serverName", role.get("serverName"));
            deviceRole.put("mode", role.get("mode"));
            deviceRole.put("puid", role.get("puid"));
            deviceRole.put("autoLogin", Boolean.parseBoolean(request.param("autoLogin", "false")));
            deviceRole.put("hasAuth", true);
            deviceRoles.add(deviceRole);
            return null;
        });

        // ---- logged-in devices ----
        server.post("user/auth/device/list", request -> state.where(DEVICES, "userId", request.user().userId));
        server.post("user/auth/device/cancel", request -> {
            State.User user = request.user();
            String key = user.userId + ":" + request.param("deviceNo", "");
            Map<String, Object> device = state.table(DEVICES).get(key);
            if (device == null) {
                throw new Reply.Failure(-1, "设备不存在");
            }
            List<String> ids = Arrays.asList(request.param("ids", "").split(","));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> deviceRoles = (List<Map<String, Object>>) device.get("deviceRoles");
            deviceRoles.removeIf(r -> ids.contains(String.valueOf(r.get("id"))));
            if (deviceRoles.isEmpty()) {
                state.table(DEVICES).remove(key);
            }
            return null;
        });
    }

    /** The order code of a ticket's QR code, which reads "Book#<orderCode>#..."; "" for any other code. */
    private static String bookOrderCode(String qrCode) {
        String[] parts = qrCode.split("#");
        return parts.length >= 3 && "Book".equals(parts[0]) ? parts[1] : "";
    }

    /** A role a player made in the game with the account of this phone, on a server; no community account holds it yet. */
    public static Map<String, Object> addGameRole(State state, String mobile, int gameId, String serverId, String serverName,
                                                  String roleId, String roleName) {
        Map<String, Object> role = new HashMap<>();
        role.put("id", state.nextId());
        role.put("mobile", mobile);
        role.put("gameId", gameId);
        role.put("serverId", serverId);
        role.put("serverName", serverName);
        role.put("roleId", roleId);
        role.put("roleName", roleName);
        state.table(ROLES).put((String) role.get("id"), role);
        return role;
    }

    private static String roleKey(StubRequest request) {
        return "role:" + request.param("gameId", "") + ":" + request.param("serverId", "") + ":" + request.param("roleId", "");
    }

    private static Map<String, Object> verifierOf(State state, State.User user) {
        Map<String, Object> verifier = state.table(VERIFIERS).get(user.userId);
        if (verifier == null) {
            throw new Reply.Failure(SCAN_BOOK_NO_PERMISSION, "无核销权限");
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
