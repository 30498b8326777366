/*
 * Scales image dimensions down by a float sample size and, unless told to skip it, rounds the
 * width up to a multiple of 64. The height is then derived from the final width's actual scale, so
 * the aspect ratio holds.
 */
package unnamed;

import java.util.Objects;

/**
 * 按采样比例缩小图像尺寸，并可将宽度向上对齐到 64 的倍数。
 */
public class ImageResizer {

    private static final int ALIGNMENT = 64;

    private final float sampleSize;
    private final boolean skipRounding;

    public ImageResizer(float sampleSize) {
        this(sampleSize, false);
    }

    public ImageResizer(float sampleSize, boolean skipRounding) {
        this.sampleSize = sampleSize;
        this.skipRounding = skipRounding;
    }

    private int downscaleSize(float dimensionSizePx) {
        // Divides and rounds up, so any positive size stays at least 1; for example, 101 with
        // sample size 2 gives 51.
        return (int) Math.ceil(dimensionSizePx / sampleSize);
    }

    private int roundSize(int size) {
        if (skipRounding)
            return size;

        final int modulo = size % ALIGNMENT;

        // Rounds up to the next multiple of 64; for example, 500 has modulo 52, giving 500 - 52 +
        // 64 = 512.
        return modulo == 0 ? size : size - modulo + ALIGNMENT;
    }

    public boolean hasZeroDimension(int width, int height) {
        // True when either side downscales to 0, as a dimension of 0 does.
        return downscaleSize(height) == 0 || downscaleSize(width) == 0;
    }

    /*
    宽度先缩小再对齐，高度按宽度的缩放比例计算。
     */
    public Size computeSize(int originalWidth, int originalHeight) {
        int w = roundSize(downscaleSize(originalWidth));
        // Uses the final width's ratio, not sampleSize: 1000x750 at sample size 2 gives w 512,
        // ratio 1000/512 = 1.953125 and h ceil(384.0) = 384; with skipRounding, w is 500 and h is
        // 375.
        int h = (int) Math.ceil(originalHeight / (originalWidth / (float) w));

        return new Size(w, h);
    }

    public Size computeSizeFor(Size size) {
        return computeSize(size.width, size.height);
    }

    public static class Size {

        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass())
                return false;

            Size size = (Size) o;

            return width == size.width && height == size.height;
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height);
        }

        @Override
        public String toString() {
            return "Size{width=" + width + ", height=" + height + '}';
        }

    }

}
