package com.mivorio.dev301684.app287551;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Cache for ThreadLocal SimpleDateFormat objects which are not thread safe.
 * All returned formats use the UTC time zone.
 */
final class DateFormatCache {
  /**
   * One map per thread, held softly. Under memory pressure the map can be collected, and it is
   * rebuilt on the next call.
   */
  private static final ThreadLocal cache = new SoftHashMapThreadLocal();

  /**
   * The key is the pattern only. A pattern first made with one locale flag is returned for the
   * other flag too on that thread. Never share the result across threads.
   */
  public static SimpleDateFormat getFormat(String pattern, boolean useDefaultLocale) {
    @SuppressWarnings("unchecked")
    Map<String, SimpleDateFormat> formatMap = ((SoftReference<Map<String, SimpleDateFormat>>) cache.get()).get();

    if (formatMap == null) {
      formatMap = new HashMap<String, SimpleDateFormat>();
      cache.set(new SoftReference(formatMap));
    }

    // Get or create the SimpleDateFormat object:
    SimpleDateFormat f = formatMap.get(pattern);

    if (f == null) {
      if(useDefaultLocale) {
        f = new SimpleDateFormat(pattern, Locale.getDefault());
      } else {
        f = new SimpleDateFormat(pattern, Locale.US);
      }
      f.setTimeZone(TimeZone.getTimeZone("UTC"));
    
      formatMap.put(pattern, f);
    }

    return f;
  }
}
