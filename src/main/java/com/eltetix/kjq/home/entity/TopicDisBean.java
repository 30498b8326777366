/*
 * Holds a topic reference with a position, a search type code and a type string, and is
 * Serializable so it can be passed whole. Its fields are public and also have getters and setters,
 * so both ways read and write the same values.
 */
package com.eltetix.kjq.home.entity;

import java.io.Serializable;

public class TopicDisBean implements Serializable{

    public int position;
    public int searchType;
    public int topicId;
    public String topicName;
    public String type;

    public int getPosition() {
        return position;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
