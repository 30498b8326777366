package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashSet;
import java.util.Set;

/**
 * A collection of {@link UriTrigger} records.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class UriTriggerSet {
    /**
     * Set semantics apply. Adding the same URI with the same flag twice keeps one entry, but the
     * same URI with the opposite flag becomes a second entry.
     */
    private final Set<UriTrigger> mTriggers = new HashSet<>();

    /**
     * Adds a trigger with the given URI to the set.
     *
     * @param uri The URI to trigger on
     * @param triggerForDescendants Whether to trigger for all descendants
     */
    public void add(@NonNull Uri uri, boolean triggerForDescendants) {
        UriTrigger trigger = new UriTrigger(uri, triggerForDescendants);
        mTriggers.add(trigger);
    }

    /**
     * Two sets are equal when they hold equal triggers, regardless of the order they were added
     * in.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UriTriggerSet that = (UriTriggerSet) o;
        return mTriggers.equals(that.mTriggers);
    }

    /**
     * Returns the set of {@link UriTrigger} objects.
     */
    @NonNull
    public Set<UriTrigger> getTriggers() {
        // Returns the live backing set, not a copy. Changes made through it alter the size, equals
        // and hashCode of this object.
        return mTriggers;
    }

    @Override
    public int hashCode() {
        return mTriggers.hashCode();
    }

    /**
     * @return The number of triggers in the set.
     */
    public int size() {
        return mTriggers.size();
    }

    /**
     * A record class for a {@link Uri} trigger, pairing a URI with whether to trigger on descendants
     * of the URI.
     */
    public static final class UriTrigger {
        @NonNull
        private final Uri mUri;
        private final boolean mTriggerForDescendants;

        public UriTrigger(@NonNull Uri uri, boolean triggerForDescendants) {
            mUri = uri;
            mTriggerForDescendants = triggerForDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UriTrigger that = (UriTrigger) o;
            return mTriggerForDescendants == that.mTriggerForDescendants && mUri.equals(that.mUri);
        }

        /**
         * @return The URI to trigger on.
         */
        @NonNull
        public Uri getUri() {
            return mUri;
        }

        @Override
        public int hashCode() {
            // For example, a URI hash of 10 gives 310 without descendants and 311 with them, which
            // keeps the two flags apart.
            return (mUri.hashCode() * 31) + (mTriggerForDescendants ? 1 : 0);
        }

        /**
         * @return Whether to trigger on all descendants of the URI.
         */
        public boolean shouldTriggerForDescendants() {
            return mTriggerForDescendants;
        }
    }
}
