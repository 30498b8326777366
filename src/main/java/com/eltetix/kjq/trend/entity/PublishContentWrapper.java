/*
 * Carries possibly large H5 content across Parcel boundaries by keeping the text in a static
 * in-memory map and parcelling only a generated key. getH5Content looks the text up by that key,
 * so it works only in the process that created the entry. Entries stay in the map until clear is
 * called with their key.
 */
package com.eltetix.kjq.trend.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PublishContentWrapper implements Parcelable {

    // Only the key is parcelled; the content itself stays in memory
    private static final Map<String, String> valuesMap = new HashMap<>();

    /**
     * Null for the no-argument constructor. getH5Content then looks up the null key, which HashMap
     * allows.
     */
    public String postContentId;

    public PublishContentWrapper() {
    }

    public PublishContentWrapper(String h5Content) {
        // The key is the elapsed-realtime milliseconds followed by a random UUID string, for
        // example "123456" joined to the UUID.
        postContentId = SystemClock.elapsedRealtime() + UUID.randomUUID().toString();
        valuesMap.put(postContentId, h5Content);
    }

    /**
     * Removes the shared entry, so every parcelled copy holding the same key loses its content
     * too.
     */
    public void clear() {
        try {
            valuesMap.remove(postContentId);
        } catch (Exception e) {
        }
    }

    public String getH5Content() {
        return valuesMap.get(postContentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.postContentId);
    }

    public PublishContentWrapper(Parcel in) {
        // Restores only the key. The content is found only while its entry is still in this
        // process's map.
        this.postContentId = in.readString();
    }

    public static final Parcelable.Creator<PublishContentWrapper> CREATOR = new Parcelable.Creator<PublishContentWrapper>() {
        @Override
        public PublishContentWrapper createFromParcel(Parcel source) {
            return new PublishContentWrapper(source);
        }

        @Override
        public PublishContentWrapper[] newArray(int size) {
            return new PublishContentWrapper[size];
        }
    };
}
