/*
 * Base for analytics events: holds a fixed name and parameter object, plus a time and time zone
 * that stay null until setEventTime is called, while subclasses supply the category, action and
 * data type.
 */
package unnamed;

import com.kuro.data.utils.KRConstants;

import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class TrackingEvent {
    private final String eventName;
    private Date eventTime;
    private final JSONObject eventParams;
    private TimeZone eventTimeZone;

    public TrackingEvent(String eventName, JSONObject eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public String getEventName() {
        return eventName;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public JSONObject getEventParams() {
        return eventParams;
    }

    public TimeZone getEventTimeZone() {
        return eventTimeZone;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Sets time and zone together; the one-argument form leaves any earlier zone in place.
     */
    public void setEventTime(Date eventTime, TimeZone eventTimeZone) {
        this.eventTime = eventTime;
        this.eventTimeZone = eventTimeZone;
    }

    public abstract String getEventCategory();
    public abstract String getEventAction();
    public abstract KRConstants.DataType getDataType();
}
