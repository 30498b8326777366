/*
 * Holds three int values (orientation, degrees, translation) that can be read and changed in
 * place. equals and hashCode both use all three, so two instances with the same values compare
 * equal and hash alike.
 */
package unnamed;

public class ExifInfo {
    private int exifDegrees;

    private int exifOrientation;

    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            ExifInfo exifInfo = (ExifInfo) o;
            if (exifOrientation != exifInfo.exifOrientation) {
                return false;
            } else if (exifDegrees != exifInfo.exifDegrees) {
                return false;
            } else {
                return exifTranslation == exifInfo.exifTranslation;
            }
        } else {
            return false;
        }
    }

    public int getExifDegrees() {
        return this.exifDegrees;
    }

    public int getExifOrientation() {
        return this.exifOrientation;
    }

    public int getExifTranslation() {
        return this.exifTranslation;
    }

    @Override
    public int hashCode() {
        // Example: orientation 6, degrees 90 and translation 1 give (6*31+90)*31+1 = 8557; large
        // values wrap around silently in int arithmetic.
        return (((this.exifOrientation * 31) + this.exifDegrees) * 31) + this.exifTranslation;
    }

    public void setExifDegrees(int exifDegrees) {
        this.exifDegrees = exifDegrees;
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public void setExifTranslation(int exifTranslation) {
        this.exifTranslation = exifTranslation;
    }
}
