/*
 * Immutable pair of way and count, fixed by the constructor.
 */
package com.eltetix.kjq.profile.entity;

public class ProfileRedBean {
    public ProfileRedBean(int way, int count) {
        this.way = way;
        this.count = count;
    }
    public final int way;
    public final int count;
}
