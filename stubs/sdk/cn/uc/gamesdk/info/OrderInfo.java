package cn.uc.gamesdk.info;

/** Stand-in for the sign-in and billing SDK: the paid order that pay answers with. */
public class OrderInfo {
	public final String orderId;
	public final float orderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}
}
