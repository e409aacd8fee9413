/*
 * Shows toasts from any thread by posting the text and duration to a handler, which updates and
 * shows one shared Toast, so a new message replaces the text of the one on screen. init must run
 * first, on the UI thread, because the handler uses the toast and the resource-id overloads use
 * the stored context.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Toast显示
 */
public class ToastUtil {

    private static Toast toast;
    private static Context context;
    /**
     * Created without a Looper argument, so it binds to the thread that first loads this class;
     * that thread must have a Looper.
     */
    private static final Handler HANDLER = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (synObj) {
                // msg.obj is the text and msg.arg1 the duration, as packed by the showMessage
                // overloads.
                toast.setText((String)msg.obj);
                toast.setDuration(msg.arg1);
                toast.show();
            }
        }
    };
    private static Object synObj = new Object();

    public static void init(final Context context) {	//不能在非UI线程里做
        ToastUtil.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showMessage(final String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final int msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final String msg, final int len) {
        Message message = HANDLER.obtainMessage();
        message.arg1 = len;
        message.obj = msg;
        HANDLER.sendMessage(message);
    }

    public static void showMessage(final int msg, final int len) {
        Message message = HANDLER.obtainMessage();
        message.arg1 = len;
        // The resource id is turned into its string on the calling thread, before the message is
        // posted.
        message.obj = context.getString(msg);
        HANDLER.sendMessage(message);
    }


}
