/*
 * Shows an update prompt. The positive button opens the update URL through an ACTION_VIEW intent,
 * and the negative button dismisses the dialog. getCsdkUpdateUtils supplies one shared instance,
 * which records in isOk the last button the user pressed.
 */
package com.a8.csdk.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class CsdkUpdateUtils {

    /**
     * Lazily created by getCsdkUpdateUtils; the field is public, so other code can also read or
     * replace it.
     */
    public static CsdkUpdateUtils csdkUpdateUtils = null;

    public static CsdkUpdateUtils getCsdkUpdateUtils() {
        if (csdkUpdateUtils == null) {
            csdkUpdateUtils = new CsdkUpdateUtils();
        }
        return csdkUpdateUtils;
    }


    /**
     * Starts false and is not reset by showUpdate, so it holds the answer to the most recent
     * button press across all prompts.
     */
    boolean isOk = false;

    /** Shows the update prompt and returns at once; the user's answer is kept in isOk when a button is pressed. */
    public void showUpdate(final Context ctx, String msg, final String updateUrl, String ok, String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // Back presses and outside touches do not dismiss the dialog.
        builder.setCancelable(false);
        builder.setMessage(msg);
        // A button is added only when its label is non-null and non-empty; the same rule applies
        // to the negative button below.
        if (ok != null && !ok.equals("")) {
            builder.setPositiveButton(ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isOk = true;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(updateUrl));
                    ctx.startActivity(i);
                }
            });
        }
        if (cancel != null && !cancel.equals("")) {
            builder.setNegativeButton(cancel, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isOk = false;
                    dialog.dismiss();
                }
            });
        }
        AlertDialog dlg = builder.create();
        dlg.show();
    }
}
