package com.lormetix.fileopenlib;

/**
 * Class used for manipulating files when navigating in {@link FileOpenDialog}.
 */
class FileItem {

    private String name;
    private String path;
    private String absolutePath;
    private boolean directory;
    private boolean hidden;
    private boolean readable;
    private long size;
    private long lastModified;
    private int kind;

    /**
     * Boxed Boolean arguments are unboxed into primitives, so passing null throws.
     */
    FileItem(String absolutePath, String name, String path, Boolean directory, Boolean hidden,
             Boolean readable, long size, long lastModified, int kind) {
        this.name = name;
        this.path = path;
        this.absolutePath = absolutePath;
        this.directory = directory;
        this.hidden = hidden;
        this.readable = readable;
        this.size = size;
        this.lastModified = lastModified;
        this.kind = kind;
    }

    long getSize() {
        return size;
    }

    /**
     * Holds whatever timestamp was passed in; DateUtils treats 0 as "no date".
     */
    long getLastModified() {
        return lastModified;
    }

    boolean isDirectory() {
        return directory;
    }

    boolean isHidden() {
        return hidden;
    }

    boolean isReadable() {
        return readable;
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
    String getPath() {
        return path;
    }

    /**
     * Returns absolute path to the file.
     *
     * @return absolute path to the file
     */
    String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * Returns filename.
     *
     * @return filename
     */
    String getName() {
        return name;
    }
}
