/*
 * Immutable filter item of a type and an optional Integer parameter. Equal type and param give
 * equal objects and hash codes, with two nulls counting as equal.
 */
package com.eltetix.kjq.home.entity;

import java.util.Objects;

public class SearchFilterItemBean {

    public SearchFilterItemBean(int type, Integer param) {
        this.type = type;
        this.param = param;
    }

    public final int type;
    public final Integer param;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchFilterItemBean that = (SearchFilterItemBean) o;
        return type == that.type && Objects.equals(param, that.param);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, param);
    }
}
