/*
 * Receives the result of each load that RssService runs.
 */
package com.mivorio.dev301684.app287551;

import java.util.List;

public interface RssCallback {
  /**
   * Runs on the main thread with the feed's entries, or with null when the feed could not be
   * loaded.
   */
  void onEntries(List<RssEntry> entries);
}
