/*
 * Centered dialog that builds the csdk_sns_ui user settings menu in the CSDKCustomUiDialog style
 * and closes as soon as its window loses focus.
 */
package com.a8.csdk.http;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.zyfc.res.utils.ResourceUtil;

/**
 * 自定义Dialog
 */
public class CSDKSNSUiDialog extends Dialog {

	public CSDKSNSUiDialog(Context context) {
		this(context, ResourceUtil.getStyleId(context, "CSDKCustomUiDialog"));
	}

	public CSDKSNSUiDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(ResourceUtil.getLayoutId(context, "csdk_sns_ui"));
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			this.dismiss();
		}
	}
}
