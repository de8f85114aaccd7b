/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a Parcel and supplies typed arrays
 * of it.
 */
package com.mivorio.dev301684.app287551;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}
	@Override
	public final Object[] newArray(int size) { return new SlidingPanel.SavedState[size]; }
}
