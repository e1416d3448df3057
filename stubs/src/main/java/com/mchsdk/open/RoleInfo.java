/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

/** The role that the game uploads. */
public class RoleInfo {
    private String serverId, serverName, roleName, roleId, roleLevel, roleCombat;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " serverName=" + serverName + " roleName=" + roleName
                + " roleId=" + roleId + " roleLevel=" + roleLevel + " roleCombat=" + roleCombat;
    }
}
