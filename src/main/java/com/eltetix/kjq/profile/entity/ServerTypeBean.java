/*
 * Groups a list of ServiceNameData servers under a type id and name. Both classes implement
 * Serializable, so a group serializes whole when the list assigned is itself serializable.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;
import java.util.List;

public class ServerTypeBean implements Serializable {

    private List<ServiceNameData> gameServerBoList;
    private int serverTypeId;
    private String serverTypeName;

    /**
     * Returns the stored list reference, which is null if never set.
     */
    public List<ServiceNameData> getGameServerBoList() {
        return gameServerBoList;
    }

    public int getServerTypeId() {
        return serverTypeId;
    }

    public String getServerTypeName() {
        return serverTypeName;
    }

    public void setGameServerBoList(List<ServiceNameData> gameServerBoList) {
        this.gameServerBoList = gameServerBoList;
    }

    public void setServerTypeId(int serverTypeId) {
        this.serverTypeId = serverTypeId;
    }

    public void setServerTypeName(String serverTypeName) {
        this.serverTypeName = serverTypeName;
    }
}
