/*
 * Immutable snapshot of publish settings: publish type, publish time, show range and the AIGC
 * flag. It has value equality, so two snapshots compare equal exactly when all four fields match.
 */
package com.eltetix.kjq.trend.entity;

import com.eltetix.basiclib.utils.CrashUtil;

import java.util.Objects;

import androidx.annotation.Nullable;

public class PublishShot {
    private final int publishType;
    private final String publishTime;
    private final int showRange;
    private final boolean isAigc;

    public PublishShot(int publishType, String publishTime, int showRange, boolean isAigc) {
        this.publishType = publishType;
        this.publishTime = publishTime;
        this.showRange = showRange;
        this.isAigc = isAigc;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        try {
            if (obj instanceof PublishShot) {
                PublishShot shot = (PublishShot) obj;
                // Objects.equals on the int fields compares their boxed values. For publishTime it
                // treats two nulls as equal.
                boolean isSame = Objects.equals(publishType, shot.publishType)
                        && Objects.equals(publishTime, shot.publishTime)
                        && Objects.equals(showRange, shot.showRange)
                        && isAigc == shot.isAigc;
                return isSame;
            }
        } catch (Exception e) {
            // On an exception, it reports through CrashUtil and falls through to return false.
            CrashUtil.normalCrash(e);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal snapshots always get equal
        // hash codes.
        return Objects.hash(publishType, publishTime, showRange, isAigc);
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getShowRange() {
        return showRange;
    }
}
