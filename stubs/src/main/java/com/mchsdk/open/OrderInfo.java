/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

/** The order that the game hands to pay; amount in cents. */
public class OrderInfo {
    private String productName, productDesc, serverName, gameServerId, roleName, roleId, roleLevel;
    private String extra_param, extendInfo;
    private int amount;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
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

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        return "productName=" + productName + " productDesc=" + productDesc + " amount=" + amount
                + " serverName=" + serverName + " gameServerId=" + gameServerId + " roleName=" + roleName
                + " roleId=" + roleId + " roleLevel=" + roleLevel + " extra_param=" + extra_param
                + " extendInfo=" + extendInfo;
    }
}
