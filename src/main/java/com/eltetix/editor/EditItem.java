/*
 * Holds one block of edited post content, with text, image size, uri or url, a link, AI fields and
 * inline child items, and passes it between Android components through Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order. The children list uses
 * EditInnerItem.CREATOR to rebuild each element. EditInnerItem's factory methods build typed spans
 * (1 text, 2 emoji, 3 link, 4 at). All but the emoji factory pass content through toAndroidTxt,
 * which turns a few HTML entities and <br> into plain characters.
 */
package com.eltetix.editor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.entity.ContentLink;

import java.util.List;

public class EditItem implements Parcelable {
    /**
     * Read and written through getType and setType, not through a getter named after the field.
     */
    private int contentType;
    private int isCover;
    private int topicFlag;
    /**
     * Written with writeTypedList and read with EditInnerItem.CREATOR, so every element must be an
     * EditInnerItem.
     */
    private List<EditInnerItem> children;
    private String content;
    private String url;
    private Uri uri;
    private ContentLink contentLink;
    private String aiRuleId;
    private String aiInfo;
    /**
     * Exposed as getWidth/setWidth, and imgHeight likewise as getHeight/setHeight.
     */
    private float imgWidth;
    private float imgHeight;

    public String getAiInfo() {
        return aiInfo;
    }

    public String getAiRuleId() {
        return aiRuleId;
    }

    public List<EditInnerItem> getChildren() {
        return children;
    }

    public String getContent() {
        return content;
    }

    public ContentLink getContentLink() {
        return contentLink;
    }

    public float getHeight() {
        return imgHeight;
    }

    public int getIsCover() {
        return isCover;
    }

    public int getTopicFlag() {
        return topicFlag;
    }

    public int getType() {
        return contentType;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return imgWidth;
    }

    public void setAiInfo(String aiInfo) {
        this.aiInfo = aiInfo;
    }

    public void setAiRuleId(String aiRuleId) {
        this.aiRuleId = aiRuleId;
    }

    public void setChildren(List<EditInnerItem> children) {
        this.children = children;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentLink(ContentLink contentLink) {
        this.contentLink = contentLink;
    }

    public void setHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public void setTopicFlag(int topicFlag) {
        this.topicFlag = topicFlag;
    }

    public void setType(int contentType) {
        this.contentType = contentType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(float imgWidth) {
        this.imgWidth = imgWidth;
    }

    public static final Parcelable.Creator<EditItem> CREATOR = new Parcelable.Creator<EditItem>() {
        @Override
        public EditItem createFromParcel(Parcel in) {
            return new EditItem(in);
        }

        @Override
        public EditItem[] newArray(int size) {
            return new EditItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly.
        dest.writeInt(this.contentType);
        dest.writeString(this.content);
        dest.writeString(this.url);
        // A null uri or contentLink survives the round trip, because writeParcelable stores a null
        // marker and readParcelable gives null back.
        dest.writeParcelable(this.uri, flags);
        dest.writeFloat(this.imgWidth);
        dest.writeFloat(this.imgHeight);
        dest.writeInt(this.isCover);
        dest.writeParcelable(this.contentLink, flags);
        dest.writeString(this.aiRuleId);
        dest.writeString(this.aiInfo);
        dest.writeInt(this.topicFlag);
        // A null children list is written as length -1, and createTypedArrayList turns that back
        // into null rather than an empty list.
        dest.writeTypedList(this.children);
    }

    public EditItem() {
    }

    public EditItem(Parcel in) {
        this.contentType = in.readInt();
        this.content = in.readString();
        this.url = in.readString();
        // The class loader comes from the expected type so that the framework can instantiate the
        // stored Parcelable.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.imgWidth = in.readFloat();
        this.imgHeight = in.readFloat();
        this.isCover = in.readInt();
        this.contentLink = in.readParcelable(ContentLink.class.getClassLoader());
        this.aiRuleId = in.readString();
        this.aiInfo = in.readString();
        this.topicFlag = in.readInt();
        this.children = in.createTypedArrayList(EditInnerItem.CREATOR);
    }

    public static class EditInnerItem implements Parcelable {
        /**
         * Type 4. The content is decoded with toAndroidTxt, and uid becomes the target.
         */
        public static EditInnerItem createAtInner(String content, String uid) {
            EditInnerItem editInnerItem = new EditInnerItem();
            editInnerItem.setType(4);
            editInnerItem.setContent(toAndroidTxt(content));
            editInnerItem.setTarget(uid);
            return editInnerItem;
        }

        /**
         * Type 2. The content is stored as given, without toAndroidTxt, so any entities in it stay
         * encoded.
         */
        public static EditInnerItem createEmojiInner(String content, String uid) {
            EditInnerItem editInnerItem = new EditInnerItem();
            editInnerItem.setType(2);
            editInnerItem.setContent(content);
            editInnerItem.setTarget(uid);
            return editInnerItem;
        }

        /**
         * Type 3. The decoded text is wrapped in '#', so "a&lt;b" becomes "#a<b#", and null
         * content gives "##".
         */
        public static EditInnerItem createLinkInner(String content, String postId) {
            EditInnerItem editInnerItem = new EditInnerItem();
            editInnerItem.setType(3);
            editInnerItem.setContent("#" + toAndroidTxt(content) + "#");
            editInnerItem.setTarget(postId);
            return editInnerItem;
        }

        /**
         * Type 1 with no target, so getTarget returns null for these items.
         */
        public static EditInnerItem createTextInner(String content) {
            EditInnerItem editInnerItem = new EditInnerItem();
            editInnerItem.setType(1);
            editInnerItem.setContent(toAndroidTxt(content));
            return editInnerItem;
        }

        /**
         * Null or empty input gives "". Replacements run in this order, so "a&lt;b&gt;<br>c"
         * becomes "a<b>\nc", but "&lt;br&gt;" ends as the literal "<br>" because &gt; is decoded
         * after the <br> step. replaceAll takes a regex, so any new pattern with special
         * characters needs escaping.
         */
        private static String toAndroidTxt(String text) {
            if (TextUtils.isEmpty(text)) {
                return "";
            }

            return text.replaceAll("&nbsp;", " ")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("<br>", "\n")
                    .replaceAll("&gt;", ">");
        }

        private String content;
        private String target;
        private int type;

        public String getContent() {
            return NullChecker.NullStr(content);
        }

        public String getTarget() {
            return target;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is type, content, target, and both the constructor and readFromParcel read
            // it back in that same order.
            dest.writeInt(this.type);
            dest.writeString(this.content);
            dest.writeString(this.target);
        }

        public EditInnerItem() {
        }

        /**
         * Overwrites this instance in place instead of creating a new one, using the same order as
         * writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.type = source.readInt();
            this.content = source.readString();
            this.target = source.readString();
        }

        public EditInnerItem(Parcel in) {
            this.type = in.readInt();
            this.content = in.readString();
            this.target = in.readString();
        }

        /**
         * EditItem's Parcel constructor passes this creator to createTypedArrayList to rebuild its
         * children.
         */
        public static final Parcelable.Creator<EditInnerItem> CREATOR = new Parcelable.Creator<EditInnerItem>() {
            @Override
            public EditInnerItem createFromParcel(Parcel source) {
                return new EditInnerItem(source);
            }

            @Override
            public EditInnerItem[] newArray(int size) {
                return new EditInnerItem[size];
            }
        };
    }


}
