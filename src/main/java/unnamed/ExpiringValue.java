package unnamed;

public class ExpiringValue {
    public ExpiringValue(String key) {
        this.key = key;
    }

    public String key;
    public int count;
    public long expiresAt;
    public String name;

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    // True once the expiry time no longer lies in the future.
    public boolean isExpired() {
        return this.expiresAt <= System.currentTimeMillis();
    }

    /**
     * Setting expiresAt to 0 puts it in the past, so isExpired() returns true from then on.
     */
    public void expire() {
        this.expiresAt = 0;
    }
}
