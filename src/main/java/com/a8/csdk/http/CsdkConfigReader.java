/*
 * Reads a whole asset file into a UTF-8 string once, in the constructor, and getJsonStr returns
 * that string afterwards. If the asset can't be read, the error is logged and the text stays
 * empty.
 */
package com.a8.csdk.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的CSDK配置文件
 */
public class CsdkConfigReader {
	private String jsonStr = "";

	public CsdkConfigReader(Context context, String assetName) {
		try (InputStream in = context.getAssets().open(assetName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding only after all chunks are collected keeps a multi-byte character intact
			// when it is split across two 1024-byte reads.
			jsonStr = out.toString("UTF-8");
		} catch (IOException e) {
			LogUtil.trace(e);
		}
	}

	public String getJsonStr() {
		return jsonStr;
	}
}
