/*
 * Shows message as a short toast, using the RssService as the Context, whenever it is run.
 */
package com.mivorio.dev301684.app287551;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) { this.service = service; this.message = message; }

    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }

}
