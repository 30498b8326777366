/*
 * Holds one server record: a numeric id and game id, a String serverId, names, an explanation
 * text, a creation time and a deleted flag. The accessors are plain and nothing is checked. It
 * does not implement Serializable, unlike ServerTypeBean and ServiceNameData.
 */
package com.eltetix.kjq.profile.entity;

public class ServerListEntity {

    private long createTime;
    private boolean deleted;
    private int gameId;
    private String gameName;
    private int id;
    private String serverExplain;
    /**
     * A String here but an int in ServiceNameData, so moving it across requires parsing.
     */
    private String serverId;
    private String serverName;

    public long getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getServerExplain() {
        return serverExplain;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Reads false until setDeleted(true) is called.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServerExplain(String serverExplain) {
        this.serverExplain = serverExplain;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
