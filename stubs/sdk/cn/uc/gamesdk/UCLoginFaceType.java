package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: the look of its login window. */
public enum UCLoginFaceType {
	USE_WIDGET
}
