package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's memory. Users, sessions and SMS codes are shared by every route class; each keeps its
 * own records in named tables ({@link #table}) so that it needs no field here.
 */
public class State {
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    /** userId -> user */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** token -> userId */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** mobile -> the last code sent to it */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> tables = new ConcurrentHashMap<>();

    /** A user as the app's UserDataBean reads it (field names are the JSON names). */
    public static class User {
        public String userId;
        public String mobile;
        public String userName;
        public String headUrl = "";
        public String headFrameUrl = "";
        public int gender;
        public String signature = "";
        public String signatureReview = "";
        public int signatureReviewStatus;
        public boolean isAdmin;
        public String gameRange = "";
        public boolean enableChildMode;
        public boolean unRegistering;
        public Integer isRegister;
        public String token;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Empties everything, for a test to start from nothing. */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        smsCodes.clear();
        tables.clear();
    }

    /** A record table of a route class, by name: id -> record (field name -> value). */
    public Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** The records of a table whose field equals the value, in no set order. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : table(table).values()) {
            if (value == null ? record.get(field) == null : value.equals(record.get(field))) {
                result.add(record);
            }
        }
        return result;
    }

    /** Makes a new six-digit code for the mobile number (the previous one stops working). */
    public String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to the number, or null; what a user would read off the SMS. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one sent to the number; a used code is spent. */
    public boolean checkSmsCode(String mobile, String code) {
        return code != null && smsCodes.remove(mobile, code);
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user of the mobile number, registered on first use (isRegister 1). */
    public synchronized User userForMobile(String mobile) {
        User user = userByMobile(mobile);
        if (user != null) {
            user.isRegister = 0;
            return user;
        }
        user = new User();
        user.userId = nextId();
        user.mobile = mobile;
        user.userName = "用户" + user.userId;
        user.isRegister = 1;
        users.put(user.userId, user);
        return user;
    }

    /** Opens a session for the user: a new token, which the app then sends in its headers. */
    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.userId);
        user.token = token;
        return token;
    }

    public User userByToken(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** Ends a session (logout, or the server expiring it): its token gets code 220 from then on. */
    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** Ends every session of a user. */
    public void closeSessions(String userId) {
        for (Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(userId)) {
                it.remove();
            }
        }
    }
}
