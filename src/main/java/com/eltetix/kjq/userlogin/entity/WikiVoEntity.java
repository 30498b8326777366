/*
 * Wiki entries grouped by string key, as a map from each key to a list of WikiBean. WikiBean and
 * its ParamBean define value-based equals and hashCode over all of their fields, so entry lists
 * can be compared by content. GameWikiVoMap, WikiBean and ParamBean are non-static inner classes,
 * so constructing one needs an enclosing instance, for example outer.new WikiBean().
 */
package com.eltetix.kjq.userlogin.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WikiVoEntity implements Serializable {

    /**
     * The map is null until it is set, and the getter returns the stored map itself.
     */
    private Map<String, List<GameWikiVoMap.WikiBean>> gameWikiVoMap;

    public Map<String, List<GameWikiVoMap.WikiBean>> getGameWikiVoMap() {
        return gameWikiVoMap;
    }

    public void setGameWikiVoMap(Map<String, List<GameWikiVoMap.WikiBean>> gameWikiVoMap) {
        this.gameWikiVoMap = gameWikiVoMap;
    }

    /**
     * This class has no fields and only serves as the enclosing scope for WikiBean. Because it is
     * non-static, every instance is bound to a WikiVoEntity.
     */
    public class GameWikiVoMap {


        public class WikiBean implements Serializable {


            /**
             * Wiki类型
             */
            private int wikiType;
            //Wiki名称
            private String wikiName;
            private String iconUrl;
            private String url;
            private String postId;
            private String customSchemeUrl;
            private int id;
            private ParamBean androidParam;
            private String toAppAndroid;
            private boolean showRedPoint;
            private boolean appForce;
            private String postTitle;

            /**
             * The check requires the exact same class (getClass, not instanceof), compares
             * primitives with == and compares references with Objects.equals, so two null fields
             * count as equal. For example, two beans that differ only in showRedPoint are unequal.
             * The hidden enclosing instance is not compared.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                WikiBean wikiBean = (WikiBean) o;
                return wikiType == wikiBean.wikiType && id == wikiBean.id && showRedPoint == wikiBean.showRedPoint && appForce == wikiBean.appForce && Objects.equals(wikiName, wikiBean.wikiName) && Objects.equals(iconUrl, wikiBean.iconUrl) && Objects.equals(url, wikiBean.url) && Objects.equals(postId, wikiBean.postId) && Objects.equals(customSchemeUrl, wikiBean.customSchemeUrl) && Objects.equals(androidParam, wikiBean.androidParam) && Objects.equals(toAppAndroid, wikiBean.toAppAndroid) && Objects.equals(postTitle, wikiBean.postTitle);
            }

            public String getCustomSchemeUrl() {
                return customSchemeUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            /**
             * The accessors use the name param while the field is named androidParam, so tools
             * that go by field names see androidParam and tools that go by accessor names see
             * param.
             */
            public ParamBean getParam() {
                return androidParam;
            }

            public String getPostId() {
                return postId;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getToAppAndroid() {
                return toAppAndroid;
            }

            public String getUrl() {
                return url;
            }

            public String getWikiName() {
                return wikiName;
            }

            public int getWikiType() {
                return wikiType;
            }

            @Override
            public int hashCode() {
                // The hash covers the same twelve fields that equals compares, in a different
                // order, so equal beans always hash alike. Because all of these fields are
                // mutable, changing a bean after adding it to a hash-based set or map leaves it
                // under its old hash.
                return Objects.hash(wikiName, wikiType, iconUrl, url, postId, customSchemeUrl, id, androidParam, toAppAndroid, showRedPoint, appForce, postTitle);
            }

            public boolean isAppForce() {
                return appForce;
            }

            public boolean isShowRedPoint() {
                return showRedPoint;
            }

            public void setAppForce(boolean appForce) {
                this.appForce = appForce;
            }

            public void setCustomSchemeUrl(String customSchemeUrl) {
                this.customSchemeUrl = customSchemeUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setParam(ParamBean androidParam) {
                this.androidParam = androidParam;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
            }

            public void setShowRedPoint(boolean showRedPoint) {
                this.showRedPoint = showRedPoint;
            }

            public void setToAppAndroid(String toAppAndroid) {
                this.toAppAndroid = toAppAndroid;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWikiName(String wikiName) {
                this.wikiName = wikiName;
            }

            public void setWikiType(int wikiType) {
                this.wikiType = wikiType;
            }

            /**
             * This inner class is bound to a WikiBean instance. Its equality covers only postId
             * and topicId, which lets WikiBean's equals and hashCode depend on parameter content
             * rather than identity.
             */
            public class ParamBean implements Serializable {

                private String topicId;
                private String postId;

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    ParamBean paramBean = (ParamBean) o;
                    // Objects.equals makes a null id match only another null id, so {null, "5"}
                    // equals {null, "5"} but not {"", "5"}.
                    return Objects.equals(postId, paramBean.postId) && Objects.equals(topicId, paramBean.topicId);
                }

                public String getPostId() {
                    return postId;
                }

                public String getTopicId() {
                    return topicId;
                }

                @Override
                public int hashCode() {
                    // The hash uses the same two fields as equals, which keeps it consistent with
                    // equals.
                    return Objects.hash(postId, topicId);
                }

                public void setPostId(String postId) {
                    this.postId = postId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }
            }
        }
    }
}
