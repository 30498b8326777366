/*
 * Turns SystemClock elapsed-realtime readings into Date values by pairing a caller-given
 * wall-clock base with the elapsed time captured at construction.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Date;

/** Converts elapsed-realtime timestamps into wall-clock dates. */
public final class ElapsedRealtimeClock implements DateFactory {
  private final long wallClockBase;
  private final long elapsedBase;

  public ElapsedRealtimeClock(long wallClockBase) {
    this.wallClockBase = wallClockBase;
    this.elapsedBase = SystemClock.elapsedRealtime();
  }

  @Override public Date get(long elapsedRealtime) {
    // The result is the elapsed offset since construction added to the base; for example, with
    // base 1000 and elapsed 50 at construction, get(80) gives Date(1030).
    return new Date(elapsedRealtime - elapsedBase + wallClockBase);
  }
}
