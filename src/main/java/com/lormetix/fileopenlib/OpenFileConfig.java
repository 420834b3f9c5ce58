/*
 * Holds the options and navigation state of FileOpenDialog, and carries them through a Parcel.
 * Outside the package, instances come only from builder() or CREATOR, because the constructors are
 * private or package-private. Builder is an inner class that writes straight into one enclosing
 * config, and build() returns that same object. Dialog code reads options through package-private
 * getters and moves currentPath with setCurrentPath as the user navigates. OpenFileConfigCreator
 * rebuilds a config by reading fields in the order writeToParcel writes them.
 */
package com.lormetix.fileopenlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configuration of the <code>FileOpenDialog</code>.
 */

public class OpenFileConfig implements Parcelable {

    /**
     * Both paths start empty; setPath or setPaths sets them together.
     */
    private String initialPath = "";
    private String currentPath = "";
    private String title = "";
    private String rootPath = "";
    private String filterPattern = "";
    /**
     * These are boxed, so a null passed to a Builder setter throws NullPointerException once
     * writeToParcel unboxes it with the ternary.
     */
    private Boolean showHidden = false;
    private Boolean hideFiles = false;
    private Boolean foldersOnly = false;
    /**
     * Defaults to true and has no setter. It is also not parceled, so it stays true after a round
     * trip.
     */
    private Boolean folderFilter = true;
    private Boolean filterFolders = false;
    private Boolean showAllFiles = false;
    private int mode = 0;
    /**
     * Has no setter in this class, so only a Parcel can change it from 0.
     */
    private int flags = 0;
    private int folderIcon = DrawableIds.ic_folder_open_black_24dp;
    private int sdCardIcon = DrawableIds.ic_folder_in_sd_black_24dp;
    private int openFolderIcon = DrawableIds.ic_folder_open_black_24dp;
    /**
     * Copies openFolderIcon's value at construction; this works only because that field is
     * declared and initialized above this one.
     */
    private int parentFolderIcon = openFolderIcon;
    private int imageIcon = DrawableIds.ic_image_black_24dp;
    private int fileIcon = DrawableIds.ic_insert_drive_file_black_24dp;
    private int videoIcon = DrawableIds.ic_videocam_black_24dp;
    private int audioIcon = DrawableIds.ic_audiotrack_black_24dp;
    private int phoneIcon = DrawableIds.ic_smartphone_black_24dp;
    private int storageIcon = DrawableIds.ic_sd_storage_black_24dp;

    /**
     * Creates the config first, then binds a Builder to it; every setter mutates that config
     * directly.
     */
    public static Builder builder() { return new OpenFileConfig().new Builder(); }

    public class Builder {
        private Builder() {}

        /**
         * Sets both paths so navigation starts at the given path; later setCurrentPath calls leave
         * initialPath as the starting point.
         */
        public Builder setPath(String path) {
            OpenFileConfig.this.initialPath = path;
            OpenFileConfig.this.currentPath = path;
            return this;
        }

        public Builder setShowHidden(Boolean showHidden) {
            OpenFileConfig.this.showHidden = showHidden;
            return this;
        }

        public Builder setHideFiles(Boolean hideFiles) {
            OpenFileConfig.this.hideFiles = hideFiles;
            return this;
        }

        public Builder setFilterFolders(Boolean filterFolders) {
            OpenFileConfig.this.filterFolders = filterFolders;
            return this;
        }

        public Builder setFoldersOnly(Boolean foldersOnly) {
            OpenFileConfig.this.foldersOnly = foldersOnly;
            return this;
        }

        public Builder setMode(int mode) {
            OpenFileConfig.this.mode = mode;
            return this;
        }

        /**
         * Returns the enclosing instance rather than a copy, so setters called on this builder
         * after build still change the returned config.
         */
        public OpenFileConfig build() { return OpenFileConfig.this; }
    }

    int getFileIcon() { return fileIcon; }

    String getFilterPattern() { return filterPattern; }

    int getFolderIcon() { return folderIcon; }

    int getSdCardIcon() { return sdCardIcon; }

    int getOpenFolderIcon() { return openFolderIcon; }

    int getParentFolderIcon() { return parentFolderIcon; }

    int getImageIcon() { return imageIcon; }

    String getInitialPath() { return initialPath; }

    int getStorageIcon() { return storageIcon; }

    int getPhoneIcon() { return phoneIcon; }

    int getFlags() { return flags; }

    int getVideoIcon() { return videoIcon; }

    Boolean getFolderFilter() { return folderFilter; }

    Boolean getShowHidden() { return showHidden; }

    Boolean getHideFiles() { return hideFiles; }

    Boolean getFilterFolders() { return filterFolders; }

    Boolean getShowAllFiles() { return showAllFiles; }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    private OpenFileConfig() {}

    /**
     * The paths, title, filterPattern, the Boolean options other than folderFilter, mode and
     * flags are written. After a round trip, folderFilter and the icons return to their declared
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads are positional, so this order must match the constructor below exactly;
        // swapping any two writes makes every later read pick up the wrong value.
        dest.writeString(this.initialPath);
        dest.writeString(this.currentPath);
        dest.writeString(this.rootPath);
        dest.writeString(this.filterPattern);
        dest.writeInt(this.showHidden ? 1 : 0);
        dest.writeInt(this.foldersOnly ? 1 : 0);
        dest.writeString(this.title);
        dest.writeInt(this.hideFiles ? 1 : 0);
        dest.writeInt(this.filterFolders ? 1 : 0);
        dest.writeInt(this.showAllFiles ? 1 : 0);
        dest.writeInt(this.mode);
        dest.writeInt(this.flags);
    }

    /**
     * Parcelable requires a static field with exactly this name for Android to rebuild the object.
     */
    public static final Parcelable.Creator<OpenFileConfig> CREATOR = new OpenFileConfigCreator();

    /**
     * Reads fields in the same order writeToParcel writes them. Any int other than 1 becomes
     * false, and fields not read here keep their declared defaults.
     */
    OpenFileConfig(Parcel in) {
        this.initialPath = in.readString();
        this.currentPath = in.readString();
        this.rootPath = in.readString();
        this.filterPattern = in.readString();
        this.showHidden = (in.readInt() == 1);
        this.foldersOnly = (in.readInt() == 1);
        this.title = in.readString();
        this.hideFiles = (in.readInt() == 1);
        this.filterFolders = (in.readInt() == 1);
        this.showAllFiles = (in.readInt() == 1);
        this.mode = in.readInt();
        this.flags = in.readInt();
    }

    String getCurrentPath() {
        return currentPath;
    }

    int getMode() {
        return mode;
    }

    String getTitle() {
        return title;
    }

    /**
     * Sets both the initial and the current path.
     *
     * @param path path
     */
    void setPaths(String path) {
        // Resets navigation so that both the start and the current folder point to path.
        this.initialPath = path;
        this.currentPath = path;
    }

    /**
     * Moves only the current folder; initialPath keeps the starting point.
     */
    void setCurrentPath(String path) {
        this.currentPath = path;
    }

    void setTitle(String title) {
        this.title = title;
    }

    int getAudioIcon() {
        return audioIcon;
    }
}
