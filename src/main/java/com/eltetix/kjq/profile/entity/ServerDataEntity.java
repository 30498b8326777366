/*
 * Wraps a list of ServerTypeBean groups; getList and setList read and write the servers field and
 * share the list reference.
 */
package com.eltetix.kjq.profile.entity;

import java.util.List;

public class ServerDataEntity {

    private List<ServerTypeBean> servers;

    public List<ServerTypeBean> getList() {
        return servers;
    }

    public void setList(List<ServerTypeBean> list) {
        this.servers = list;
    }
}
