// Stand-in for the vendor's type helper (com.pdragon.common.utils.TypeUtil), which cannot be had.
package com.pdragon.common.utils;

public class TypeUtil {

	/** null gives "". */
	public static String ObjectToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/** The int value of a number or a numeric string, else def. */
	public static int ObjectToIntDef(Object obj, int def) {
		if (obj instanceof Number) {
			return ((Number) obj).intValue();
		}
		if (obj == null) {
			return def;
		}
		try {
			return Integer.parseInt(obj.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
