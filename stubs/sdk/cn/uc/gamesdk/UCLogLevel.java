package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: its log levels. */
public enum UCLogLevel {
	ERROR
}
