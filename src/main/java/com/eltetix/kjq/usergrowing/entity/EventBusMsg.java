/*
 * Carries an id, a message and an optional count as public strings.
 */
package com.eltetix.kjq.usergrowing.entity;

public class EventBusMsg {
    public String id;
    public String msg;
    public String num;

    /**
     * num is left null here, so toString then prints num='null'.
     */
    public EventBusMsg(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public EventBusMsg(String id, String msg, String num) {
        this.id = id;
        this.msg = msg;
        this.num = num;
    }

    @Override
    public String toString() {
        return "EventBusMsg{" +
                "id='" + id + '\'' +
                ", msg='" + msg + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
