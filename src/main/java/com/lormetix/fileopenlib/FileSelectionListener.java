/*
 * Declares the callback that receives the path the user picked.
 */
package com.lormetix.fileopenlib;

public interface FileSelectionListener {
    public abstract void onFileSelected(String path);
}
