/*
 * Gives each thread its own empty format map. The map is held softly, so the garbage collector may
 * reclaim it when memory runs low.
 */
package com.mivorio.dev301684.app287551;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
final class SoftHashMapThreadLocal extends ThreadLocal {
  protected final Object initialValue() {
    return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap());
  }
}
