/*
 * Immutable search filter compared by value: equals and hashCode both use searchSort, postType and
 * searchTime, so equal triples behave as one map key.
 */
package com.eltetix.kjq.home.entity;

import java.util.Objects;

public class SearchFilterBean {
    public SearchFilterBean(int searchSort, Integer postType, Integer searchTime) {
        this.searchSort = searchSort;
        this.postType = postType;
        this.searchTime = searchTime;
    }

    public final int searchSort;
    //帖子类型
    public final Integer postType;
    /**
     * Boxed and nullable; Objects.equals treats two nulls as equal, so (1, null, null) equals
     * another (1, null, null).
     */
    public final Integer searchTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchFilterBean that = (SearchFilterBean) o;
        return searchSort == that.searchSort && Objects.equals(postType, that.postType) && Objects.equals(searchTime, that.searchTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(searchSort, postType, searchTime);
    }
}
