package unnamed;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.work.InputMerger;

/**
 * A work request for a single {@link ListenableWorker} class; its builder merges inputs with
 * {@link OverwritingInputMerger} unless another merger is set.
 */
public final class OneTimeWorkRequest extends WorkRequestBase {

    /**
     * Takes the id, work spec and tags from the builder as they stand at build time.
     */
    public OneTimeWorkRequest(Builder builder) {
        super(builder.mId, builder.mWorkSpec, builder.mTags);
    }

    /**
     * Creates a request for the given worker class with default settings.
     *
     * @param worker the worker class
     * @return the built request
     */
    @NonNull
    public static OneTimeWorkRequest from(@NonNull Class<? extends ListenableWorker> worker) {
        return new Builder(worker).build();
    }

    /**
     * Creates one request with default settings for each of the given worker classes.
     *
     * @param workerClasses the worker classes
     * @return the built requests, in the order of the classes
     */
    @NonNull
    public static List<OneTimeWorkRequest> from(
            @NonNull List<Class<? extends ListenableWorker>> workerClasses) {
        // One builder per class, in list order. An empty list gives an empty result.
        List<OneTimeWorkRequest> requests = new ArrayList<>(workerClasses.size());
        for (Class<? extends ListenableWorker> workerClass : workerClasses) {
            requests.add(new Builder(workerClass).build());
        }
        return requests;
    }

    /**
     * Builder for a {@link OneTimeWorkRequest}.
     */
    public static final class Builder extends WorkRequestBase.Builder<Builder, OneTimeWorkRequest> {

        public Builder(@NonNull Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // Each new builder starts with OverwritingInputMerger. setInputMerger replaces it.
            mWorkSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @NonNull
        @Override
        public Builder getThis() {
            // Returns this so setters inherited from the base builder chain with this type.
            return this;
        }

        /**
         * Sets the input merger class used for this request.
         *
         * @param inputMerger the input merger class
         * @return this builder
         */
        @NonNull
        public Builder setInputMerger(@NonNull Class<? extends InputMerger> inputMerger) {
            // Only the class name is stored in the work spec.
            mWorkSpec.inputMergerClassName = inputMerger.getName();
            return this;
        }

        /**
         * Creates a new {@link OneTimeWorkRequest} from this {@link Builder}, rejecting backoff
         * criteria or foreground work combined with an idle mode constraint on API 23 and up.
         *
         * @return A new {@link OneTimeWorkRequest}
         */
        @NonNull
        @Override
        public OneTimeWorkRequest buildInternal() {
            // Both checks apply only from API 23; below that both combinations are accepted.
            // Backoff is checked first, so with both set its message is the one thrown.
            if (mBackoffCriteriaSet && Build.VERSION.SDK_INT >= 23 && mWorkSpec.constraints
                    .requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        "Cannot set backoff criteria on an idle mode job");
            }
            if (mWorkSpec.runInForeground && Build.VERSION.SDK_INT >= 23 && mWorkSpec.constraints
                    .requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        "Cannot run in foreground with an idle mode constraint");
            }
            return new OneTimeWorkRequest(this);
        }
    }

}
