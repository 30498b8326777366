/*
 * Wraps the wiki search hits as one list of SearchWikiBean entries, stored and returned as given
 * and null until set.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

public class SearchWikiItemBean {
    private List<SearchWikiBean> wikiItemList;

    public void setWikiItemList(List<SearchWikiBean> wikiItemList) {
        this.wikiItemList = wikiItemList;
    }

    public List<SearchWikiBean> getWikiItemList() {
        return wikiItemList;
    }
}
