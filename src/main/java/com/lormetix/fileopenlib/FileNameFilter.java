package com.lormetix.fileopenlib;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class used for filtering files during navigation with the <code>FileOpenDialog</code>
 */
class FileNameFilter implements FilenameFilter {
    final FileOpenDialog fragment;
    final boolean acceptAll;
    final int filterFlags;
    final Context context;

    FileNameFilter(FileOpenDialog fragment, boolean acceptAll, int filterFlags, Context context) {
        this.fragment = fragment;
        this.acceptAll = acceptAll;
        this.filterFlags = filterFlags;
        this.context = context;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Joins with "/", for example dir "/sdcard" and name "a.pdf" become "/sdcard/a.pdf".
        File sel = new File(String.format("%s/%s", dir.getPath(), name));

        // Folders
        if (sel.isDirectory()) {

            // set showHidden to false -> don't show hidden files
            if (!fragment.config.getShowHidden() && sel.isHidden())
                return false;

            // set filterFolders criteria
            if (fragment.config.getFilterFolders()) {
                // With folder filtering on, every visible folder gets the same answer.
                return fragment.config.getFolderFilter();
            }
            return true;
        } else

            // if set hide files then return false
            if (fragment.config.getHideFiles()) {
                return false;
            }

        // Filter by extension, then by MimeType
        boolean matched = acceptAll;
        // Extension checks are case-sensitive and must match the end of the name: "a.xls" matches,
        // "a.XLS" and "a.xlsx" do not.
        if (!matched && (filterFlags & 0x10) == 0x10) {
            matched = sel.getName().matches(".*\\.xls");
        }
        if (!matched && (filterFlags & 0x20) == 0x20) {
            matched = sel.getName().matches(".*\\.pdf");
        }
        // The MIME type check runs only when neither acceptAll nor an extension check has matched.
        if (!matched) {
            matched = FileUtils.matchesMimeType(context, sel, fragment.mimeTypes);
        }
        // Additionally filter by matching filename
        return matched && (TextUtils.isEmpty(fragment.config.getFilterPattern())
                || sel.getName().matches(fragment.config.getFilterPattern()));
    }
}
