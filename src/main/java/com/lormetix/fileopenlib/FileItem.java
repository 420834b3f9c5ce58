package com.lormetix.fileopenlib;

/**
 * Class used for manipulating files when navigating in {@link FileOpenDialog}.
 */
class FileItem {

    private String absolutePath;
    private String name;
    private String parentPath;
    private boolean directory;
    private boolean hidden;
    private boolean external;
    private long lastModified;
    private long size;
    private int kind;

    /**
     * Boxed Boolean arguments are unboxed into primitives, so passing null throws.
     */
    FileItem(String parentPath, String absolutePath, String name, Boolean directory, Boolean hidden,
             Boolean external, long lastModified, long size, int kind) {
        this.absolutePath = absolutePath;
        this.name = name;
        this.parentPath = parentPath;
        this.directory = directory;
        this.hidden = hidden;
        this.external = external;
        this.lastModified = lastModified;
        this.size = size;
        this.kind = kind;
    }

    /**
     * Holds whatever timestamp was passed in; DateUtils treats 0 as "no date".
     */
    long getLastModified() {
        return lastModified;
    }

    long getSize() {
        return size;
    }

    boolean isDirectory() {
        return directory;
    }

    boolean isHidden() {
        return hidden;
    }

    boolean isExternal() {
        return external;
    }

    /**
     * Returns kind of the file.
     *
     * @return kind of the file
     */
    int getKind() {
        return kind;
    }

    /**
     * A value of ".." marks the parent-folder entry.
     */
    String getName() {
        return name;
    }

    /**
     * Returns the folder above the entry; for the ".." entry, the folder it leads to.
     *
     * @return path of the folder above the entry
     */
    String getParentPath() {
        return parentPath;
    }

    /**
     * Returns absolute path to the file.
     *
     * @return absolute path to the file
     */
    String getAbsolutePath() {
        return absolutePath;
    }
}
