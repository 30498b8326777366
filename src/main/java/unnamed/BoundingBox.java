/*
 * Describes a quadrilateral region of a BitMatrix by four corner points, plus the integer extents
 * derived from them. If one side's corners are missing, the constructor fills that side in at the
 * image edge. merge joins the left side of one box with the right side of another. addMissingRows
 * builds a new box that reaches further up or down on one side, kept within the image. Every
 * derived box goes back through the main constructor, so its extents are always recomputed from
 * its corners.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

public final class BoundingBox {

    private final BitMatrix image;
    private final ResultPoint topLeft;
    private final ResultPoint bottomLeft;
    private final ResultPoint topRight;
    private final ResultPoint bottomRight;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    public BoundingBox(BitMatrix image,
                       ResultPoint topLeft,
                       ResultPoint bottomLeft,
                       ResultPoint topRight,
                       ResultPoint bottomRight) throws NotFoundException {
        // A side counts as missing if either of its two corners is null, so one known corner on a
        // side is not enough to keep it.
        boolean leftUnspecified = topLeft == null || bottomLeft == null;
        boolean rightUnspecified = topRight == null || bottomRight == null;
        // Only one side can be filled in from the other; with no complete side there is nothing to
        // take the rows from.
        if (leftUnspecified && rightUnspecified) {
            throw NotFoundException.getNotFoundInstance();
        }
        // A missing left side is placed at column 0. For example, right corners at (120,10) and
        // (118,90) give left corners (0,10) and (0,90).
        if (leftUnspecified) {
            topLeft = new ResultPoint(0, topRight.getY());
            bottomLeft = new ResultPoint(0, bottomRight.getY());
        } else if (rightUnspecified) {
            // A missing right side is placed at the last column, width - 1, at the same rows as
            // the left corners.
            topRight = new ResultPoint(image.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(image.getWidth() - 1, bottomLeft.getY());
        }
        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // The casts truncate the float coordinates. minY comes from the two top corners and maxY
        // from the two bottom ones, so a skewed box takes its outermost rows.
        minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        minY = (int) Math.min(topLeft.getY(), topRight.getY());
        maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /**
     * The copy takes the same point references and the same cached extents, without recomputing or
     * filling anything in.
     */
    public BoundingBox(BoundingBox boundingBox) {
        this.image = boundingBox.image;
        this.topLeft = boundingBox.getTopLeft();
        this.bottomLeft = boundingBox.getBottomLeft();
        this.topRight = boundingBox.getTopRight();
        this.bottomRight = boundingBox.getBottomRight();
        this.minX = boundingBox.getMinX();
        this.maxX = boundingBox.getMaxX();
        this.minY = boundingBox.getMinY();
        this.maxY = boundingBox.getMaxY();
    }

    /**
     * A null argument returns the other argument unchanged, and two nulls return null. Otherwise
     * the left corners come from the first box and the right corners from the second.
     */
    public static BoundingBox merge(BoundingBox boundingBox, BoundingBox boundingBox2) throws NotFoundException {
        if (boundingBox == null) {
            return boundingBox2;
        }
        if (boundingBox2 == null) {
            return boundingBox;
        }
        return new BoundingBox(boundingBox.image, boundingBox.topLeft, boundingBox.bottomLeft,
                boundingBox2.topRight, boundingBox2.bottomRight);
    }

    /**
     * Only the side chosen by isLeft moves; the other side's corners are carried over unchanged.
     * Counts of zero or less leave that end as it is.
     */
    public BoundingBox addMissingRows(int missingStartRows, int missingEndRows, boolean isLeft) throws NotFoundException {
        ResultPoint newTopLeft = topLeft;
        ResultPoint newBottomLeft = bottomLeft;
        ResultPoint newTopRight = topRight;
        ResultPoint newBottomRight = bottomRight;

        if (missingStartRows > 0) {
            ResultPoint top = isLeft ? topLeft : topRight;
            // The new top row is clamped at 0. For example, a top at y=5 with 8 missing rows gives
            // 0, not -3.
            int newMinY = (int) top.getY() - missingStartRows;
            if (newMinY < 0) {
                newMinY = 0;
            }
            ResultPoint newTop = new ResultPoint(top.getX(), newMinY);
            if (isLeft) {
                newTopLeft = newTop;
            } else {
                newTopRight = newTop;
            }
        }

        if (missingEndRows > 0) {
            ResultPoint bottom = isLeft ? bottomLeft : bottomRight;
            int newMaxY = (int) bottom.getY() + missingEndRows;
            // The new bottom row is clamped to height - 1. For example, with height 100, a bottom
            // at y=95 with 10 missing rows gives 99.
            if (newMaxY >= image.getHeight()) {
                newMaxY = image.getHeight() - 1;
            }
            ResultPoint newBottom = new ResultPoint(bottom.getX(), newMaxY);
            if (isLeft) {
                newBottomLeft = newBottom;
            } else {
                newBottomRight = newBottom;
            }
        }

        // The main constructor recomputes minY and maxY from the moved corners.
        return new BoundingBox(image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }


    public ResultPoint getBottomLeft() {
        return bottomLeft;
    }

    public ResultPoint getBottomRight() {
        return bottomRight;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    public ResultPoint getTopLeft() {
        return topLeft;
    }

    public ResultPoint getTopRight() {
        return topRight;
    }

}
