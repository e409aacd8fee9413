package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: thrown when the float button can't be made. */
public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
