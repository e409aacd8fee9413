package cn.uc.gamesdk.info;

/** Stand-in for the sign-in and billing SDK: the payment that pay takes. */
public class PaymentInfo {
	public String customInfo;
	public String roleId;
	public String roleName;
	public String notifyUrl;
	public float amount;
	public String transactionNumCP;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}
}
