/*
 * Callback given to CsdkHttpTask.doPost: onResponse receives the response text and onCancelled
 * signals cancellation.
 */
package com.a8.csdk.http;

public interface CsdkHttpListener {

    public void onResponse(String response);

    public void onCancelled();

}
