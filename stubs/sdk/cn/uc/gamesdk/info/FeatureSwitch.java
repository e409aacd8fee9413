package cn.uc.gamesdk.info;

/** Stand-in for the sign-in and billing SDK: which of its features the game turns on. */
public class FeatureSwitch {
	public final boolean payHistory;
	public final boolean logout;

	public FeatureSwitch(boolean payHistory, boolean logout) {
		this.payHistory = payHistory;
		this.logout = logout;
	}
}
