/*
 * Normalises feed dates by trying the RSS pattern first and then the Atom pattern after rewriting.
 * A date that parses under either is formatted in the display pattern; anything else comes back as
 * given. Every pattern comes from DateFormatCache.
 */
package com.mivorio.dev301684.app287551;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Date strings of feed entries, all shown in one form in UTC.
 */
final class DateUtil {
  static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm";
  /** RSS dates, e.g. "Tue, 10 Jun 2003 04:00:00 GMT". */
  static final String RFC822_FORMAT = "EEE, dd MMM yyyy HH:mm:ss Z";
  /** Atom dates once ISO8601 below has evened them out, e.g. "2003-12-13T18:30:02+0000". */
  static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

  static String getCurrentDate() {
    return DateFormatCache.getFormat(DISPLAY_FORMAT, true).format(new Date());
  }

  /**
   * Returns the date in the display form, or the value unchanged when it is neither an RSS nor
   * an Atom date.
   */
  static String parseDate(String value) {
    // value must not be null; trimming lets padded feed text parse.
    final String trimmed = value.trim();
    // With a ParsePosition, parse returns null on failure instead of throwing, and that null
    // drives the fallback.
    Date date = DateFormatCache.getFormat(RFC822_FORMAT, false).parse(trimmed, new ParsePosition(0));

    if (date == null) {
      // Drop fractions of a second and write "Z" or "+01:00" as "+0000" or "+0100".
      final String iso = trimmed.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
          .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
      date = DateFormatCache.getFormat(ISO8601_FORMAT, false).parse(iso, new ParsePosition(0));
    }

    // On failure the caller gets the original, untrimmed value.
    return date == null ? value : DateFormatCache.getFormat(DISPLAY_FORMAT, true).format(date);
  }
}
