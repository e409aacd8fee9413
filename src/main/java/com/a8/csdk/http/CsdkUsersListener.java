/*
 * Receives the login validation response text, or null when the request was cancelled.
 */
package com.a8.csdk.http;

public interface CsdkUsersListener {
    public void onGotCsdkUsers(String csdkUserData);
}
