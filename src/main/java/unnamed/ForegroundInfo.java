/*
 * Immutable value holding a notification id, a Notification and a foreground service type, with
 * equality and hashing over all three.
 */
package unnamed;

import android.app.Notification;
import androidx.annotation.NonNull;

public final class ForegroundInfo {
    private final int notificationId;
    private final Notification notification;
    private final int foregroundServiceType;

    public ForegroundInfo(int notificationId, @NonNull Notification notification) {
        // The service type defaults to 0.
        this(notificationId, notification, 0);
    }

    public ForegroundInfo(int notificationId, @NonNull Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public int getForegroundServiceType() {
        return this.foregroundServiceType;
    }

    @NonNull
    public Notification getNotification() {
        return this.notification;
    }

    /**
     * The two ints are compared first and the notification last, with its own equals; the exact
     * class is required, not instanceof.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ForegroundInfo.class == o.getClass()) {
            ForegroundInfo that = (ForegroundInfo)o;
            if (this.notificationId != that.notificationId) {
                return false;
            } else if (this.foregroundServiceType != that.foregroundServiceType) {
                return false;
            } else {
                return this.notification.equals(that.notification);
            }
        } else {
            return false;
        }
    }

    /**
     * Combines the same three fields as equals with multiplier 31; for id 1 and type 0 the result
     * is 31 * 31 + notification.hashCode(), that is 961 plus that hash.
     */
    public int hashCode() {
        int result = this.notificationId;
        result = 31 * result + this.foregroundServiceType;
        return 31 * result + this.notification.hashCode();
    }

    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + '}';
    }
}
