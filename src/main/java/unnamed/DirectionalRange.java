/*
 * Holds a two-ended range whose left and right bounds come from either absolute or relative
 * settings, and whose start and end swap sides when the direction is reversed. setAbsolute and
 * setRelative write the bounds. setDirection rebuilds them from the stored values, and getStart
 * and getEnd read them with the current direction applied.
 */
package unnamed;

public class DirectionalRange {
  /**
   * Sentinel meaning "leave this bound unchanged"; it equals Integer.MIN_VALUE, which the setters
   * test for directly.
   */
  public static final int UNSET = Integer.MIN_VALUE;

  private int left = 0;
  private int right = 0;

  private int relativeStart = Integer.MIN_VALUE;
  private int relativeEnd = Integer.MIN_VALUE;

  private int absoluteLeft = 0;
  private int absoluteRight = 0;

  private boolean reversed = false;
  private boolean relative = false;

  public int getEnd() {
    return reversed ? left : right;
  }

  public int getLeft() {
    return left;
  }

  public int getRight() {
    return right;
  }

  public int getStart() {
    return reversed ? right : left;
  }

  public void setAbsolute(int start, int end) {
    relative = false;
    if (start != Integer.MIN_VALUE) {
      absoluteLeft = start;
      left = start;
    }
    if (end != Integer.MIN_VALUE) {
      absoluteRight = end;
      right = end;
    }
  }

  public void setDirection(boolean reversed) {
    if (reversed == this.reversed) return;
    this.reversed = reversed;
    if (!relative) {
      left = absoluteLeft;
      right = absoluteRight;
    } else if (reversed) {
      // In relative reversed mode the relative end becomes left and the relative start becomes
      // right; an unset relative bound falls back to the stored absolute one.
      left = relativeEnd == Integer.MIN_VALUE ? absoluteLeft : relativeEnd;
      right = relativeStart == Integer.MIN_VALUE ? absoluteRight : relativeStart;
    } else {
      left = relativeStart == Integer.MIN_VALUE ? absoluteLeft : relativeStart;
      right = relativeEnd == Integer.MIN_VALUE ? absoluteRight : relativeEnd;
    }
  }

  public void setRelative(int start, int end) {
    relativeStart = start;
    relativeEnd = end;
    relative = true;
    if (reversed) {
      if (end != Integer.MIN_VALUE) {
        left = end;
      }
      if (start != Integer.MIN_VALUE) {
        right = start;
      }
    } else {
      if (start != Integer.MIN_VALUE) {
        left = start;
      }
      if (end != Integer.MIN_VALUE) {
        right = end;
      }
    }
  }
}
