/*
 * Holds the server id and name and the role id and name that the game submits, read-only. The
 * constructor sets all four as given, with no checks, and the getters only read them back.
 */
package com.zenvoza.usdk.api;

/** The server and role that the game hands to the plug-in. */
public class GameInfo {

    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;

    public GameInfo(String serverId, String serverName, String roleId, String roleName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
