package stubserver;

/**
 * The envelope every endpoint answers: code 200 with success=true and the data, or another code
 * with its message.
 */
public class Reply {
    public final int code;
    public final String msg;
    public final Object data;
    public final boolean success;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.success = code == 200;
    }

    public static Reply ok(Object data) {
        return new Reply(200, "请求成功", data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** Thrown by a handler to answer with an error, e.g. an expired session. */
    public static class Failure extends RuntimeException {
        public final Reply reply;

        public Failure(int code, String msg) {
            super(msg);
            this.reply = fail(code, msg);
        }
    }
}
