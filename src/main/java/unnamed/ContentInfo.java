/*
 * Holds content details; it has content if a payload exists or size is positive.
 */
package unnamed;

public class ContentInfo {

    public String source;

    public Payload payload;

    public long size;

    public String label;

    public boolean hasContent() {
        return payload != null || size > 0;
    }
}
