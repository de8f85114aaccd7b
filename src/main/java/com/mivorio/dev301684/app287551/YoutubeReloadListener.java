/*
 * ActionCallback that triggers reload(true) on the held Youtube73628 instance.
 */
package com.mivorio.dev301684.app287551;

final class YoutubeReloadListener implements ActionCallback {
	final Youtube73628 youtube;
	YoutubeReloadListener(Youtube73628 youtube) { this.youtube = youtube; }
	@Override
	public final void onAction() {
		youtube.reload(true);		
	}
}
