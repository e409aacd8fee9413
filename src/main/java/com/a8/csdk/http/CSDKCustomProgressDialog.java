/*
 * Centered loading dialog that shows a message in the csdk_dialog layout and dismisses itself as
 * soon as its window loses focus.
 */
package com.a8.csdk.http;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zyfc.res.utils.ResourceUtil;

/**
 * 自定义Dialog
 */
public class CSDKCustomProgressDialog extends Dialog {

	public CSDKCustomProgressDialog(Context context, String strMessage) {
		this(context, ResourceUtil.getStyleId(context, "CSDKCustomProgressDialog"), strMessage);
	}

	public CSDKCustomProgressDialog(Context context, int theme, String strMessage) {
		super(context, theme);
		this.setContentView(ResourceUtil.getLayoutId(context, "csdk_dialog"));
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The style, layout and view ids are resolved by name through ResourceUtil; if the layout
		// has no tv_loadingmsg view, the dialog shows without text.
		TextView tvMsg = (TextView)this.findViewById(ResourceUtil.getId(context, "tv_loadingmsg"));
		if (tvMsg != null){
			tvMsg.setText(strMessage);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			this.dismiss();
		}
	}
}
