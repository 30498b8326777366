/*
 * Holds an agreement's title, info text, integer version and list of links, where each link
 * carries a name, a URL and an integer order. Values are stored through setters and read back
 * unchanged through getters, and toString renders the agreement's own fields in one line.
 */
package com.eltetix.kjq.userlogin.entity;

import java.util.List;

public class AgreementBean {


    public String getInfo() {
        return info;
    }

    public List<Links> getLinks() {
        return links;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * All four fields stay null or 0 until a setter runs, and getLinks returns the stored list
     * itself rather than a copy, so changes to that list show up in this bean.
     */
    private String info;
    private List<Links> links;
    private String title;
    private int version;

    /**
     * The only constructor takes all three values, so a link cannot be built empty. The order
     * value is stored as given, and nothing in this class sorts the links by it.
     */
    public static class Links {

        private String linkName;
        private String linkUrl;
        private int order;

        public Links(String linkName, String linkUrl, int order) {
            this.linkName = linkName;
            this.linkUrl = linkUrl;
            this.order = order;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getOrder() {
            return order;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    @Override
    public String toString() {
        // Info and title are wrapped in single quotes, while links and version are not. Links has
        // no toString of its own, so each link prints in the default class-name-and-hash form.
        return "AgreementBean{" +
                "info='" + info + '\'' +
                ", title='" + title + '\'' +
                ", links=" + links +
                ", version=" + version +
                '}';
    }
}
