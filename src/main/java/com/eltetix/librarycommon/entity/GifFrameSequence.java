/*
 * Holds the decoded frames of an animation and picks which frame to show from the elapsed uptime.
 * addFrame stores frames and keeps a running total of their delays. The latest count and total are
 * published together as one immutable FrameState through a volatile field, so a reader on another
 * thread sees a matching pair. Until every frame is in, getCurrentFrame shows frame 0; after
 * recycle, reads return null.
 */
package com.eltetix.librarycommon.entity;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.eltetix.basiclib.utils.CrashUtil;

public class GifFrameSequence {
    private final Bitmap[] frames;
    private final int[] cumDelays;
    private final long startUptime;
    private volatile long fullyCachedUptime = 0L;
    private volatile FrameState mState;

    public final int frameCount;
    private volatile boolean recycled = false;

    public GifFrameSequence(int frameCount) {
        this.frameCount = Math.max(1, frameCount);
        frames    = new Bitmap[this.frameCount];
        cumDelays = new int[this.frameCount];
        startUptime = SystemClock.uptimeMillis();
        mState = new FrameState(0, 0);
    }

    /**
     * Each cumulative delay builds on the previous index, so frames must arrive in ascending
     * order; delays of zero or less become 100 ms, and bad indices or null bitmaps are ignored.
     */
    public void addFrame(int index, Bitmap bmp, int delayMs) {
        if (index < 0 || index >= frameCount || bmp == null) return;
        if (delayMs <= 0) delayMs = 100;

        frames[index]  = bmp;
        int prevCum = index == 0 ? 0 : cumDelays[index - 1];
        cumDelays[index] = prevCum + delayMs;

        int count = index + 1;

        if (count == frameCount && fullyCachedUptime == 0L) {
            fullyCachedUptime = SystemClock.uptimeMillis();
        }
        mState = new FrameState(count, cumDelays[index]);
    }

    public Bitmap getCurrentFrame() {
        if (recycled) return null;

        FrameState state = mState;
        int count    = state.count;
        int duration = state.duration;

        if (count <= 0 || duration <= 0) return null;
        if (count == 1) return frames[0];
        if (count < frameCount) return frames[0];

        long epoch = fullyCachedUptime != 0L ? fullyCachedUptime : startUptime;
        // With delays of 100, 50 and 200 ms the totals are 100, 150 and 350; 1000 ms after the
        // epoch the phase is 1000 % 350 = 300, which first falls below 350 at frame 2.
        int phase  = (int)((SystemClock.uptimeMillis() - epoch) % duration);

        int idx = count - 1;
        for (int i = 0; i < count; i++) {
            if (phase < cumDelays[i]) { idx = i; break; }
        }

        Bitmap bmp = frames[idx];
        if (bmp == null || bmp.isRecycled()) return frames[0];
        return bmp;
    }

    public boolean isRecycled() { return recycled; }

    public void recycle() {
        CrashUtil.safeInvoke(() -> {
            recycled          = true;
            mState            = new FrameState(0, 0);
            fullyCachedUptime = 0L;
            for (int i = 0; i < frames.length; i++) {
                Bitmap b = frames[i];
                if (b != null && !b.isRecycled()) b.recycle();
                frames[i] = null;
            }
        });
    }

    public static class FrameState {
        public final int count;
        public final int duration;
        public FrameState(int count, int duration) {
            this.count    = count;
            this.duration = duration;
        }
    }
}
