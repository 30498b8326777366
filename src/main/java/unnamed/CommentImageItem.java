package unnamed;

import java.io.Serializable;

/**
 * One picture handed to the photo preview: its url, whether the server marked it abnormal (shown
 * as the illegal-picture placeholder), the preview's source type (2 for a network url), and the
 * url to save instead of the shown one when set (aiUrl).
 */
public class CommentImageItem implements Serializable {
    private final String url;
    private final boolean abnormal;
    private final int type;
    private String aiUrl;

    public CommentImageItem(String url, boolean abnormal, int type) {
        this.url = url;
        this.abnormal = abnormal;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getAiUrl() {
        return aiUrl;
    }

    public void setAiUrl(String aiUrl) {
        this.aiUrl = aiUrl;
    }
}
