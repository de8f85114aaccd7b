/*
 * Callback interface with a single method that is handed a View.
 */
package com.mivorio.dev301684.app287551;

import android.view.View;

public interface ViewListener {
  void onView(View v);
}
