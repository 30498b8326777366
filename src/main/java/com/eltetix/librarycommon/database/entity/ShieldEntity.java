/*
 * Room maps this class to a single table: each blocked post is one row holding a generated key,
 * the post id and its author's id.
 */
package com.eltetix.librarycommon.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of table_shield_record: a post (and its author) the user has blocked.
 */
@Entity(tableName = "table_shield_record")
public class ShieldEntity {
    /**
     * Stored in the column _id; with autoGenerate, Room assigns the key on insert when id is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    /**
     * No unique constraint is declared, so nothing here stops the same post from being stored
     * twice.
     */
    private String postId;
    private String userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
