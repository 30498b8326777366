package unnamed;

/**
 * The event time source of the analytics helpers: the time as text and the zone offset in hours (ElapsedClock).
 */
public interface Clock {
    String getTime();

    Double getZoneOffset();
}
