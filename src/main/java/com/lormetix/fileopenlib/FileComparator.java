/*
 * Orders files for FileOpenDialog so that directories come before plain files.
 */
package com.lormetix.fileopenlib;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator<File> {
    final FileOpenDialog fragment;

    FileComparator(FileOpenDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(File lhs, File rhs) {
        if (lhs.isDirectory() && rhs.isFile()) {
            return -1;
        } else if (lhs.isFile() && rhs.isDirectory()) {
            return +1;
        }
        // Two directories, two files, or an entry that is neither compare by full path string, so
        // "/a/z" sorts before "/b".
        return lhs.getPath().compareTo(rhs.getPath());
    }
}
