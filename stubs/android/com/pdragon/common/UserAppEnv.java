// Stand-in for the vendor's native bridge (com.pdragon.common.UserAppEnv), which cannot be had:
// jniCall "3" encodes a string (Base64, NO_WRAP, of its UTF-8 bytes), "4" decodes it back; the
// stand-in server decodes request data the same way. Other codes give "".
package com.pdragon.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class UserAppEnv {
	private static final UserAppEnv appEnv = new UserAppEnv();

	public static UserAppEnv getAppEnv() {
		return appEnv;
	}

	public Object jniCall(String code, String data) {
		if (data == null) {
			return "";
		}
		if ("3".equals(code)) {
			return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		}
		if ("4".equals(code)) {
			try {
				return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return "";
			}
		}
		return "";
	}
}
