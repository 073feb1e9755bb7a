package norrolio.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

	/**
	 * Group 1 is the ms value, which may be negative. An offset such as "+0200" is matched but not
	 * used, so "/Date(1000+0200)/" gives Date(1000).
	 */
	private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
	private static final String[] FORMATS = {
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
	};

	/**
	 * Reads a server date: "/Date(ms)/" (ms since the epoch, an offset after it is ignored) or
	 * ISO-8601 (UTC when no zone is given; a trailing Z means UTC).
	 */
	public static Date parseDate(String text) throws ParseException {
		if (text == null) {
			throw new ParseException("null date", 0);
		}
		Matcher m = JSON_DATE.matcher(text.trim());
		if (m.matches()) {
			return new Date(Long.parseLong(m.group(1)));
		}
		// A trailing Z is rewritten as +0000 so that the Z patterns, which read numeric offsets,
		// also accept it.
		String iso = text.trim().replaceAll("Z$", "+0000");
		// The longest formats come first: parse(String) may stop before the end of the text, so a
		// shorter pattern would accept the date part of a longer text and drop its time.
		for (String format : FORMATS) {
			// A new parser is made each time because SimpleDateFormat is not thread-safe.
			SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
			parser.setTimeZone(TimeZone.getTimeZone("UTC"));
			parser.setLenient(false);
			try {
				return parser.parse(iso);
			} catch (ParseException e) {
				// try the next format
			}
		}
		throw new ParseException("Unparseable date: " + text, 0);
	}
}
