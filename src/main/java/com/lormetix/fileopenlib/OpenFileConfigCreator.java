/*
 * Rebuilds OpenFileConfig instances from a Parcel through its package-private constructor, and
 * makes typed arrays of them for the Parcelable framework.
 */
package com.lormetix.fileopenlib;

import android.os.Parcel;
import android.os.Parcelable;

final class OpenFileConfigCreator implements Parcelable.Creator<OpenFileConfig> {
    @Override
    public OpenFileConfig createFromParcel(Parcel source) {
        return new OpenFileConfig(source);
    }

    @Override
    public OpenFileConfig[] newArray(int size) {
        return new OpenFileConfig[size];
    }
}
