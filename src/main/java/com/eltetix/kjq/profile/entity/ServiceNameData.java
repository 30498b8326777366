/*
 * Holds a server name, an int id and an int itemType tag, with accessors for all three.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;

public class ServiceNameData implements Serializable {

    private String serverName;
    private int serverId;
    private int itemType = 10;

    public ServiceNameData(String serverName, int serverId, int itemType) {
        this.serverName = serverName;
        this.itemType = itemType;
        this.serverId = serverId;
    }

    /**
     * Delegates with itemType 11, so the three-argument constructor is the one place where the
     * fields are first assigned.
     */
    public ServiceNameData(String serverName, int serverId) {
        this(serverName, serverId, 11);
    }

    public int getItemType() {
        return itemType;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

}
