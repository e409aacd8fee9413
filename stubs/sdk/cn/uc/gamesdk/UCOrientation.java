package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: the orientation of its windows. */
public enum UCOrientation {
	LANDSCAPE
}
