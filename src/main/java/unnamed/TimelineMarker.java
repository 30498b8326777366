/*
 * Immutable named span on a frame timeline, with start and duration in frames. matchesName
 * compares names case-insensitively and ignores one trailing carriage return on the stored name.
 */
package unnamed;

public class TimelineMarker {
    private static final String CARRIAGE_RETURN = "\r";

    public final float durationFrames;
    private final String name;
    public final float startFrame;

    public TimelineMarker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.durationFrames = durationFrames;
        this.startFrame = startFrame;
    }

    public float getDurationFrames() {
        return this.durationFrames;
    }

    public String getName() {
        return this.name;
    }

    public float getStartFrame() {
        return this.startFrame;
    }

    /**
     * Example: a stored name "Intro\r" matches "intro" through the second check; null other
     * returns false, while a null stored name throws.
     */
    public boolean matchesName(String other) {
        if (this.name.equalsIgnoreCase(other)) {
            return true;
        }
        if (this.name.endsWith("\r")) {
            String ownName = this.name;
            if (ownName.substring(0, ownName.length() - 1).equalsIgnoreCase(other)) {
                return true;
            }
        }
        return false;
    }


}
