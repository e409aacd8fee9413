package com.zyfc.res.utils;

import android.content.Context;

/**
 * Stand-in for the resource helper library: looks up the app's resource of a name and type.
 */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}

	private static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
