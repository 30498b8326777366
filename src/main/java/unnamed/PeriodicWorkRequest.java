package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.ListenableWorker;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * A {@link PeriodicWorkRequest} is a {@link WorkRequestBase} that is scheduled to run periodically.
 */
public final class PeriodicWorkRequest extends WorkRequestBase {

    /**
     * The minimum interval duration for {@link PeriodicWorkRequest} in milliseconds.
     */
    @SuppressLint("MinMaxConstant")
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15L * 60L * 1000L; // 15 minutes.

    /**
     * The minimum flex duration for {@link PeriodicWorkRequest} in milliseconds.
     */
    @SuppressLint("MinMaxConstant")
    public static final long MIN_PERIODIC_FLEX_MILLIS = 5L * 60L * 1000L; // 5 minutes.

    /**
     * Constructs a {@link PeriodicWorkRequest}.
     *
     * @param builder A {@link PeriodicWorkRequest.Builder}
     */
    public PeriodicWorkRequest(Builder builder) {
        // Copies the id, work spec and tags from the builder.
        super(builder.mId, builder.mWorkSpec, builder.mTags);
    }

    /**
     * Builder for {@link PeriodicWorkRequest}s.
     */
    public static final class Builder
            extends WorkRequestBase.Builder<Builder, PeriodicWorkRequest> {

        /**
         * Builds {@link PeriodicWorkRequest}s with the given repetition interval.
         *
         * @param workerClass   The {@link ListenableWorker} class to use for {@link PeriodicWorkRequest}s
         * @param repeatInterval Repetition interval
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         */
        public Builder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                long repeatInterval,
                @NonNull TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            // Converts to milliseconds before storing, e.g. 2 with TimeUnit.HOURS gives 7,200,000
            // ms.
            mWorkSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        /**
         * Builds {@link PeriodicWorkRequest}s with the given repetition interval.
         *
         * @param workerClass The {@link ListenableWorker} class to use for {@link PeriodicWorkRequest}s
         * @param repeatInterval Repetition interval
         */
        @RequiresApi(26)
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass,
                @NonNull Duration repeatInterval) {
            // These overloads need API 26 because java.time.Duration is only available there.
            super(workerClass);
            mWorkSpec.setPeriodic(repeatInterval.toMillis());
        }

        /**
         * Builds {@link PeriodicWorkRequest}s with a repetition interval and a flex interval.
         *
         * @param repeatInterval         Repetition interval
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         * @param flexInterval           Flex interval
         * @param flexIntervalTimeUnit   The {@link TimeUnit} for {@code flexInterval}
         */
        public Builder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                long repeatInterval,
                @NonNull TimeUnit repeatIntervalTimeUnit,
                long flexInterval,
                @NonNull TimeUnit flexIntervalTimeUnit) {
            super(workerClass);
            // The two values are converted separately, so their units may differ, e.g. 1 HOURS and
            // 10 MINUTES give 3,600,000 and 600,000 ms.
            mWorkSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval),
                    flexIntervalTimeUnit.toMillis(flexInterval));
        }

        /**
         * Builds {@link PeriodicWorkRequest}s with a repetition interval and a flex interval.
         *
         * @param workerClass    The {@link ListenableWorker} class to use for {@link PeriodicWorkRequest}s
         * @param repeatInterval Repetition interval
         * @param flexInterval   Flex interval
         */
        @RequiresApi(26)
        public Builder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                @NonNull Duration repeatInterval,
                @NonNull Duration flexInterval) {
            super(workerClass);
            mWorkSpec.setPeriodic(repeatInterval.toMillis(), flexInterval.toMillis());
        }

        /**
         * Returns the concrete builder type so chained calls from the base class keep the subclass
         * type.
         */
        @NonNull
        @Override
        public Builder getThis() {
            return this;
        }

        @NonNull
        @Override
        public PeriodicWorkRequest build() {
            // An idle-mode constraint cannot be combined with backoff criteria on API 23 and
            // above. Building fails instead of scheduling such a job.
            if (mBackoffCriteriaSet
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mWorkSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            // The same API 23+ idle-mode rule applies to foreground work.
            if (mWorkSpec.runInForeground
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mWorkSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
            }
            return new PeriodicWorkRequest(this);
        }
    }
}
