package com.mivorio.dev301684.app287551;

import android.widget.ImageView;

/**
 * Kept on the cell view's tag so reused cells skip findViewById.
 */
final class PhotoGridHolder {
  // The thumbnail to display in this entry:
  ImageView thumbnail = null;
}
