package com.evvovia.tetris.utils;

public class BaseUtil {

	/** The items joined by the separator; "" for none. */
	public static String join(String[] items, String separator) {
		// {"a", "b"} with "," gives "a,b", and an empty array gives "".
		return items == null ? "" : String.join(separator, items);
	}
}
