/*
 * Rebuilds CatalogItem objects from a Parcel and sizes arrays for them, as Parcelable.Creator
 * requires.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class CatalogItemCreator implements Parcelable.Creator<CatalogItem> {
  @Override
  public CatalogItem createFromParcel(Parcel p) {
    return new CatalogItem(p);
  }

  @Override
  public CatalogItem[] newArray(int size) {
    return new CatalogItem[size];
  }
}
