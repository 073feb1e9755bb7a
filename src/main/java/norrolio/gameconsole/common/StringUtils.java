package norrolio.gameconsole.common;

import java.util.Iterator;

public class StringUtils {

	public static boolean isNullOrEmpty(String s) {
		// Only null and "" count; whitespace is content.
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isNullOrEmpty(s);
	}

	/** True when both are null or both are equal. */
	public static boolean isNullOrEquals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Same as isNullOrEquals, for two strings.
	 */
	public static boolean nullOrEquals(String a, String b) {
		return isNullOrEquals(a, b);
	}

	/** The items' strings with the separator between them; an empty list gives "". */
	public static String join(Iterable<?> items, String separator) {
		// e.g. [1, 2, 3] with ", " gives "1, 2, 3". A null item appends "null".
		StringBuilder sb = new StringBuilder();
		for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
			sb.append(it.next());
			if (it.hasNext())
				sb.append(separator);
		}
		return sb.toString();
	}
}
