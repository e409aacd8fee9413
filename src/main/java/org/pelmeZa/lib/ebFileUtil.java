package org.pelmeZa.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ebFileUtil {

	/**
	 * Copies the file at from to to, making the folders that to needs; 0 on success, -1 when the
	 * copy fails.
	 */
	public static int copyTo(String to, String from) {
		File target = new File(to);
		File parent = target.getParentFile();
		// A folder that can't be made fails the copy before any file is opened.
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return -1;
		}
		// The source opens first, so a missing source leaves an existing target untouched.
		// Otherwise the target is overwritten.
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
