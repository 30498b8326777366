/*
 * Holds one mutable call outcome as a string. cancel, fail and success set it and return the same
 * object for chaining, and the is-checks compare it with fixed strings. With nothing set, or with
 * another string from setState, all three checks return false.
 */
package unnamed;

public class CallState {

    private static final String FAIL_STATE = "CALL_FAIL";
    private static final String CANCEL_STATE = "CALL_CANCEL";
    private static final String SUCCESS_STATE = "CALL_SUCCESS";

    private String state;

    public final boolean isCancel() {
        return "CALL_CANCEL".equals(this.state);
    }

    public final boolean isFail() {
        return "CALL_FAIL".equals(this.state);
    }

    public final boolean isSuccess() {
        return "CALL_SUCCESS".equals(this.state);
    }

    public final CallState cancel() {
        this.state = "CALL_CANCEL";
        return this;
    }

    public final CallState fail() {
        this.state = "CALL_FAIL";
        return this;
    }

    public final String getState() {
        return this.state;
    }

    /**
     * Any string is accepted, including null.
     */
    public final void setState(String str) {
        this.state = str;
    }

    public final CallState success() {
        this.state = "CALL_SUCCESS";
        return this;
    }
}
