/*
 * Rebuilds AlbumItem objects from a Parcel through AlbumItem's Parcel constructor, and allocates
 * typed AlbumItem arrays for Android unparceling.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumItemCreator implements Parcelable.Creator<AlbumItem> {
	@Override
	public AlbumItem createFromParcel(Parcel source) {
		return new AlbumItem(source);
	}
	@Override
	public AlbumItem[] newArray(int size) {
		return new AlbumItem[size];
	}

}
