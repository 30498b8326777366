/*
 * Mutable holder for one image's pixel width and height, remote URL, local path, a resource id, a
 * cover flag and a type, read and written only through getters and setters; int fields start at 0
 * and strings at null until set.
 */
package unnamed;

public class CoverImageInfo {
    private int width;
    private int height;
    private String imgUrl;
    private String imgPath;
    private int addResId;
    /**
     * 是否是封面
     */
    private int isCover;
    private int type;

    public int getAddResId() {
        return addResId;
    }

    public int getHeight() {
        return height;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCover() {
        return isCover;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The parameter is named coverResId, but the value is stored in addResId and returned by
     * getAddResId.
     */
    public void setAddResId(int coverResId) {
        this.addResId = coverResId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
