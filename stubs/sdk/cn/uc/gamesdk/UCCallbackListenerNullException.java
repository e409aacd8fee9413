package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: thrown when a call is given no listener. */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("listener is null");
	}
}
