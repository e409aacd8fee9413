package com.a8.csdk.http;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
