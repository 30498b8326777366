/*
 * Holds eight int switch values for notification kinds, each exposed through a plain getter and
 * setter with no validation.
 */
package com.eltetix.kjq.profile.entity;

public class NotifySwitchEntity {
    /**
     * comment : 1
     * like : 1
     * follow : 1
     * dialogMsg : 1
     */

    private int activity;
    /**
     * The sample comment above lists only comment, like, follow and dialogMsg; activity,
     * assistant, chat and tool are kept the same way.
     */
    private int assistant;
    private int chat;
    /**
     * Every switch is an int starting at 0, so a value never filled in reads as 0, and the setters
     * accept any integer, not just 0 or 1.
     */
    private int comment;
    private int dialogMsg;
    private int follow;
    private int like;
    private int tool;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getAssistant() {
        return assistant;
    }

    public void setAssistant(int assistant) {
        this.assistant = assistant;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getDialogMsg() {
        return dialogMsg;
    }

    public void setDialogMsg(int dialogMsg) {
        this.dialogMsg = dialogMsg;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getTool() {
        return tool;
    }

    public void setTool(int tool) {
        this.tool = tool;
    }


}
