/*
 * Keeps one process-wide time source behind a read-write lock and builds event time values from
 * it. The static setters install a source only when none is set yet, so whichever of
 * setTimeCalibration or setSuperProperties runs first stays in place. Each instance pairs that
 * shared source with its config's default time zone. currentTime wraps the source when one exists
 * and the current Date otherwise, and timeAt wraps a given event time.
 */
package unnamed;

import cn.thinkingdata.analytics.TDConfig;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 持有全局的时间源，并据此生成事件时间
 */
public class TimeSourceHolder {
    private final TDConfig config;

    private final static ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();

    private static TimestampConverter sTimeSource;

    public TimeSourceHolder(TDConfig config) {
        this.config = config;
    }

    public static void setTimeCalibration(final long serverTime) {
        setTimeSource(new FixedTimeSource(serverTime));
    }

    // 仅在尚未设置时间源时生效
    private static void setTimeSource(final TimestampConverter candidate) {
        TimeSourceHolder.sLock.writeLock().lock();
        if (null == TimeSourceHolder.sTimeSource) {
            TimeSourceHolder.sTimeSource = candidate;
        }
        TimeSourceHolder.sLock.writeLock().unlock();
    }

    public static void setSuperProperties(String... keyValueStrings) {
        if (keyValueStrings == null) {
            return;
        }
        // This uses the same first-wins slot, so it has no effect once a calibration is set; a
        // null array returns before anything is created.
        TimeSourceHolder.setTimeSource(new StaticSuperProperties(keyValueStrings));
    }

    public static TimestampConverter getTimeSource() {
        // Reads the shared field without taking the lock.
        return sTimeSource;
    }

    /**
     * @return 当前时间
     */
    public TimeInfo currentTime() {
        TimeSourceHolder.sLock.readLock().lock();
        final TimestampConverter calibratedTime = TimeSourceHolder.sTimeSource;
        final TimeInfo timeInfo;
        if (calibratedTime != null) {
            timeInfo = new CalibratedTime(calibratedTime, config.getDefaultTimeZone());
        } else {
            timeInfo = new ZonedTime(new Date(), config.getDefaultTimeZone());
        }

        TimeSourceHolder.sLock.readLock().unlock();
        return timeInfo;
    }

    /**
     * 传入事件的时间戳和时区信息，时区为空时使用默认时区
     * @param originTime 事件的时间戳
     * @param timezone 事件的时区信息
     * @return Time
     */
    public TimeInfo timeAt(Date originTime, TimeZone timezone) {
        // A null zone falls back to the config's default zone and marks the time as using it,
        // while an explicit zone clears that mark.
        if (timezone == null) {
            ZonedTime time = new ZonedTime(originTime, config.getDefaultTimeZone());
            time.applyDefaultZone();
            return time;
        }

        ZonedTime time = new ZonedTime(originTime, timezone);
        time.setUseDefaultZone(false);
        return time;

    }
}
