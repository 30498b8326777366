/*
 * Describes one topic for display: ids, icon, name, remark, raw counters, an optional creation
 * count, a selection status, labels and posts. The count getters return text built by
 * AmountFormatter, while getIntBrowseCnt returns the raw number. copyNormal builds a lighter copy
 * of the base fields, and isNormalDataSame compares base fields and labels of two instances.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order that both must
 * share.
 */
package com.eltetix.kjq.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AmountFormatter;

public class TopicItemBean implements Parcelable {

    private String collectActivityId;

    private int gameId;
    private String topicIcon;
    private String topicId;
    private String remark;
    private String topicName;
    private int browseCnt;
    private int discussCnt;
    private Integer creationNum;

    /**
     * Starts false; it is parcelled, but isNormalDataSame does not compare it.
     */
    private boolean status = false;


    /**
     * Public and boxed, so it can be null and can be changed without going through the setter.
     */
    public Integer hasNext;

    public TopicItemBean() {
    }

    /**
     * Copies the id, icon, name, remark, the three counters and collectActivityId. gameId, status,
     * hasNext, labels and posts are not copied, so the copy has gameId 0, status false and null
     * lists.
     */
    public TopicItemBean copyNormal(){
        TopicItemBean bean=new TopicItemBean();
        bean.setTopicId(this.topicId);
        bean.setTopicIcon(this.topicIcon);
        bean.setTopicName(this.topicName);
        bean.setRemark(this.remark);
        bean.setBrowseCnt(browseCnt);
        bean.setDiscussCnt(discussCnt);
        bean.setCreationNum(creationNum);
        bean.setCollectActivityId(collectActivityId);
        return bean;
    }


    /**
     * Returns the count as text built by AmountFormatter rather than the raw int; use
     * getIntBrowseCnt for arithmetic or sorting.
     */
    public String getBrowseCnt() {
        return AmountFormatter.amountConversionNew1(browseCnt);
    }

    public String getCollectActivityId() {
        return collectActivityId;
    }

    /**
     * A null creationNum stays null instead of being formatted, so callers can tell an absent
     * count from zero.
     */
    public String getCreationNum() {
        if (creationNum == null) {
            return null;
        } else {
            return AmountFormatter.amountConversionNew1(creationNum);
        }
    }

    public String getDiscussCnt() {
        return AmountFormatter.amountConversionNew1(discussCnt);
    }

    public int getGameId() {
        return gameId;
    }

    public Integer getHasNext() {
        return hasNext;
    }

    /**
     * TODO -> 获取int的浏览量
     */
    public int getIntBrowseCnt() {
        return browseCnt;
    }

    /**
     * Compared element by element in isNormalDataSame, and parcelled as a typed list.
     */
    private List<LabelBean> labels;



    public List<LabelBean> getLabels() {
        return labels;
    }

    /**
     * Posts are parcelled but are neither copied by copyNormal nor compared by isNormalDataSame.
     */
    private List<HomeOffWaterResponse.PostListBean> posts;

    public List<HomeOffWaterResponse.PostListBean> getPosts() {
        return posts;
    }

    public String getRemark() {
        return remark;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * TODO -> 判断普通（base）数据是否相同
     */
    public boolean isNormalDataSame(TopicItemBean topicItemBean) {
        // Nothing counts as the same as a null argument.
        if (topicItemBean == null) {
            return false;
        }
        try {
            boolean same = false;
            // If exactly one side has labels, as judged by NullChecker.isEmpty, the two differ.
            if ((!NullChecker.isEmpty(getLabels()) && NullChecker.isEmpty(topicItemBean.getLabels()))||
            (NullChecker.isEmpty(getLabels()) && !NullChecker.isEmpty(topicItemBean.getLabels()))){
                return false;
            }else if (!NullChecker.isEmpty(getLabels()) && !NullChecker.isEmpty(topicItemBean.getLabels())){
                if (getLabels().size() != topicItemBean.getLabels().size()){
                    return false;
                }else {
                    for (int i = 0; i < getLabels().size(); i++) {
                        if (!getLabels().get(i).isNormalDataSame(topicItemBean.getLabels().get(i))){
                            return false;
                        }
                    }
                }
            }
            // Counts are compared as formatted strings, so raw values that format to the same text
            // count as equal. Objects.equals boxes gameId and compares it by value. status,
            // hasNext and posts are left out of the comparison.
            if (Objects.equals(gameId, topicItemBean.getGameId())
            && Objects.equals(topicId, topicItemBean.getTopicId())
            && Objects.equals(topicIcon, topicItemBean.getTopicIcon())
            && Objects.equals(remark, topicItemBean.getRemark())
            && Objects.equals(topicName, topicItemBean.getTopicName())
            && Objects.equals(getBrowseCnt(), topicItemBean.getBrowseCnt())
            && Objects.equals(getCreationNum(), topicItemBean.getCreationNum())
            && Objects.equals(getCollectActivityId(), topicItemBean.getCollectActivityId())
            && Objects.equals(getDiscussCnt(), topicItemBean.getDiscussCnt())){
                same = true;
            }else {
                same = false;
            }
            return same;
        } catch (Exception s) {
        }
        // Any exception thrown while comparing, including one from a label comparison, ends in
        // false instead of reaching the caller.
        return false;
    }

    public void setBrowseCnt(int browseCnt) {
        this.browseCnt = browseCnt;
    }

    public void setCollectActivityId(String collectActivityId) {
        this.collectActivityId = collectActivityId;
    }

    public void setCreationNum(Integer creationNum) {
        this.creationNum = creationNum;
    }

    public void setDiscussCnt(int discussCnt) {
        this.discussCnt = discussCnt;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }

    public void setPosts(List<HomeOffWaterResponse.PostListBean> posts) {
        this.posts = posts;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {



        // The write order must match the read order in the Parcel constructor exactly; a field
        // added on one side only would shift every later read. creationNum and hasNext go through
        // writeValue so a null is kept, and status takes one byte.
        dest.writeInt(this.gameId);
        dest.writeString(this.topicIcon);
        dest.writeString(this.topicId);
        dest.writeString(this.remark);
        dest.writeString(this.topicName);
        dest.writeInt(this.browseCnt);
        dest.writeInt(this.discussCnt);
        dest.writeValue(this.creationNum);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeValue(this.hasNext);
        dest.writeList(this.posts);
        // Written with writeTypedList and read back with createTypedArrayList using
        // LabelBean.CREATOR.
        dest.writeTypedList(this.labels);
        // Written last, after both lists, and read last in the constructor.
        dest.writeString(this.collectActivityId);
    }

    public TopicItemBean(Parcel in) {


        this.gameId = in.readInt();
        this.topicIcon = in.readString();
        this.topicId = in.readString();
        this.remark = in.readString();
        this.topicName = in.readString();
        this.browseCnt = in.readInt();
        this.discussCnt = in.readInt();
        // readValue with Integer's class loader returns either null or the boxed value that
        // writeValue stored.
        this.creationNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readByte() != 0;
        this.hasNext = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is created first because readList adds into the list it is given.
        this.posts = new ArrayList<HomeOffWaterResponse.PostListBean>();
        in.readList(this.posts, HomeOffWaterResponse.PostListBean.class.getClassLoader());
        // Builds a new list through LabelBean.CREATOR; a list written as null reads back as null.
        this.labels = in.createTypedArrayList(LabelBean.CREATOR);
        this.collectActivityId=in.readString();
    }

    public static final Parcelable.Creator<TopicItemBean> CREATOR = new Parcelable.Creator<TopicItemBean>() {
        @Override
        public TopicItemBean createFromParcel(Parcel source) {
            return new TopicItemBean(source);
        }

        @Override
        public TopicItemBean[] newArray(int size) {
            return new TopicItemBean[size];
        }
    };
}
