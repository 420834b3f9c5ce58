/*
 * Shows a dialog fragment that lists one directory's folders and files and lets the user move
 * between the storage roots. onCreateDialog builds the alert dialog, creates a default config when
 * none was set, builds the mime type list from the config mode bits, calls loadFiles to fill the
 * shared items list, and then loads the tinted icons that FileAdapter draws for each row.
 * loadFiles reads and rewrites the config's current path and title, adds a ".." entry where the
 * rules allow one, and then adds the sorted children; getTitle reads the title that loadFiles
 * stored. Item clicks and the OK button go to ItemClickListener and ConfirmClickListener, which
 * are built with this fragment. The setters return this so calls can be chained.
 */
package com.lormetix.fileopenlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileOpenDialog extends android.support.v4.app.DialogFragment {
    // Bits of the config mode
    private static final int MODE_MULTIPLE = 1;
    private static final int MODE_IMAGE = 2;
    private static final int MODE_VIDEO = 4;
    private static final int MODE_AUDIO = 8;

    // Kinds of media files
    private static final int KIND_IMAGE = 2;
    /**
     * Kind values equal the matching MODE bits; 0 stands for a folder or a file of no known media
     * kind, and getView maps each kind to an icon.
     */
    private static final int KIND_VIDEO = 4;
    private static final int KIND_AUDIO = 8;

    /**
     * Shared with loadFiles, which rewrites its current path and title while the user browses; if
     * it is still null, onCreateDialog replaces it with a default.
     */
    OpenFileConfig config;
    /**
     * Package-private, like config and mimeTypes, so same-package code that holds this fragment
     * can read it.
     */
    FileSelectionListener listener;

    /**
     * Filled in onCreateDialog from the mode bits before loadFiles runs; for example, mode 6
     * produces the list string "image,video".
     */
    String[] mimeTypes;

    /**
     * Backing list of the adapter; loadFiles clears and refills it in place, so the adapter must
     * be notified after each rebuild.
     */
    private List<FileItem> items = new ArrayList<>();
    private Drawable folderIcon;
    private Drawable sdCardIcon;
    private Drawable openFolderIcon;
    private Drawable parentFolderIcon;
    private Drawable fileIcon;
    private Drawable imageIcon;
    private Drawable videoIcon;
    private Drawable audioIcon;
    private Drawable phoneIcon;
    private Drawable storageIcon;
    private FileAdapter adapter;
    /**
     * Read by getView when a row is inflated, so it chooses between the two row layouts and
     * decides whether the date and size are filled.
     */
    private boolean detailedView = false;

    /**
     * Recycles rows through a ViewHolder stored as the tag; the date and size views are looked up
     * only in detailed mode and stay null otherwise.
     */
    private class FileAdapter extends ArrayAdapter<FileItem> {
        private final Context context;

        FileAdapter(Context context, List<FileItem> objects) {
            super(context, 0, objects);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FileItem file = getItem(position);

            // A recycled view already carries its holder and background, so inflation and the
            // lookups happen once per row view.
            if (convertView == null) {
                if (detailedView)
                    convertView = LayoutInflater.from(context).inflate(LayoutRes.row_detailed_view, parent, false);
                else
                    convertView = LayoutInflater.from(context).inflate(LayoutRes.row_view, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(ViewIds.textFileName);
                holder.iconView = (ImageView) convertView.findViewById(ViewIds.image);

                if (detailedView) {
                    holder.dateView = (TextView) convertView.findViewById(ViewIds.textFileDate);
                    holder.sizeView = (TextView) convertView.findViewById(ViewIds.textFileSize);
                }

                // itemBackground is never 0 here, because onCreateDialog replaces 0 with the
                // default selector before any row exists.
                convertView.setBackgroundResource(itemBackground);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.nameView.setText(file.getName());

            if (detailedView) {
                // A zero timestamp or size, which the ".." and storage-root items built by
                // loadFiles always carry, shows as blank text rather than a formatted zero.
                if (file.getLastModified() != 0) {
                    holder.dateView.setText(FileUtils.formatDate(file.getLastModified()));
                } else {
                    holder.dateView.setText("");
                }

                if (file.getSize() != 0) {
                    holder.sizeView.setText(FileUtils.formatSize(file.getSize()));
                } else {
                    holder.sizeView.setText("");
                }
            }

            // Folders pick a static icon from the hidden and external flags and whether the
            // parent path is empty; the top-level storage entries are built with an empty parent
            // path and get the storage icons.
            if (file.isDirectory()) {
                if (file.isHidden()) {
                    if (file.isExternal()) {
                        holder.iconView.setImageDrawable(parentFolderIcon);
                    } else {
                        holder.iconView.setImageDrawable(openFolderIcon);
                    }
                } else {
                    if (TextUtils.isEmpty(file.getParentPath())) {
                        if (file.isExternal()) {
                            holder.iconView.setImageDrawable(storageIcon);
                        } else {
                            holder.iconView.setImageDrawable(phoneIcon);
                        }
                    } else {
                        if (file.isExternal()) {
                            holder.iconView.setImageDrawable(sdCardIcon);
                        } else {
                            holder.iconView.setImageDrawable(folderIcon);
                        }
                    }
                }
            } else {
                // Any file whose kind is not image, video or audio falls back to fileIcon.
                Drawable drawable = fileIcon;

                switch (file.getKind()) {
                    case FileOpenDialog.KIND_IMAGE:
                        drawable = imageIcon;
                        break;
                    case FileOpenDialog.KIND_VIDEO:
                        drawable = videoIcon;
                        break;
                    case FileOpenDialog.KIND_AUDIO:
                        drawable = audioIcon;
                        break;
                }

                // Every non-folder row goes through FileUtils.loadImage with its path, the
                // kind-based icon and the size 120 for the row's image view.
                FileUtils.loadImage(getActivity(), file.getAbsolutePath(), drawable, 120, holder.iconView);
            }

            return convertView;
        }

    }

    /**
     * Per-row cache of child views, attached to each row view with setTag.
     */
    private class ViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView dateView;
        TextView sizeView;
    }

    /**
     * Uses the config title when showAllFiles is set and the current path otherwise; if that is
     * empty, it returns the folder prompt when files are hidden and the file prompt when they are
     * not.
     */
    final String getTitle() {
        String title;
        if (config.getShowAllFiles())
            title = config.getTitle();
        else
            title = config.getCurrentPath();

        if (!TextUtils.isEmpty(title)) {
            return title;
        } else if (config.getHideFiles()) {
            return getString(StringIds.select_folder);
        } else {
            return getString(StringIds.select_file);
        }
    }

    /**
     * Rebuilds items for the config's current path. An empty path lists both storage roots when
     * both exist and otherwise opens whichever one exists. A path that is not an existing
     * directory falls back to a root unless folders are filtered. On the early returns without a
     * root, items are left empty.
     */
    final void loadFiles() {
        items.clear();

        // The primary storage path comes from Environment and the secondary one from the
        // SECONDARY_STORAGE environment variable, which may be unset.
        String internalRoot = Environment.getExternalStorageDirectory().toString();
        Boolean hasInternalRoot = !TextUtils.isEmpty(internalRoot);
        String externalRoot = System.getenv("SECONDARY_STORAGE");
        Boolean hasExternalRoot = !TextUtils.isEmpty(externalRoot);

        String path = config.getCurrentPath();
        File root;

        if (TextUtils.isEmpty(path)) {
            if (hasInternalRoot && hasExternalRoot) {
                // Both storages are present: show them as the top level
                // The empty title makes getTitle fall back to the generic prompt at the top level.
                config.setTitle("");

                // Top-level entries get an empty parent path, which getView uses to pick phoneIcon
                // or storageIcon; the sixth argument marks the secondary root as external.
                items.add(new FileItem("", internalRoot, getString(StringIds.internal_sd),
                        true, false, false, 0, 0, 0));
                items.add(new FileItem("", externalRoot, getString(StringIds.external_sd),
                        true, false, true, 0, 0, 0));

                adapter.notifyDataSetChanged();

                return;
            } else if (hasInternalRoot) {
                // With a single root, setPaths makes that root the current path and listing
                // carries on below.
                path = internalRoot;
                config.setPaths(path);
            } else if (hasExternalRoot) {
                path = externalRoot;
                config.setPaths(path);
            } else {
                return;
            }
        }

        root = new File(path);
        if (!root.isDirectory() || !root.exists()) {
            // With folder filtering on, a missing folder ends loading with an empty list instead
            // of jumping to a storage root.
            if (config.getFilterFolders()) {
                return;
            }

            if (hasInternalRoot) {
                path = internalRoot;
                config.setPaths(path);
                root = new File(path);
            } else if (hasExternalRoot) {
                path = externalRoot;
                config.setPaths(path);
                root = new File(path);
            } else {
                return;
            }
        }

        Boolean external = false;
        String title = "";
        String absolutePath = root.getAbsolutePath();
        // For example, with externalRoot /storage/sdcard1 and path /storage/sdcard1/DCIM, the
        // remainder /DCIM becomes the title DCIM; the root itself gets the external_sd label.
        if (hasExternalRoot && absolutePath.startsWith(externalRoot)) {
            external = true;
            title = absolutePath.substring(externalRoot.length());

            if (TextUtils.isEmpty(title)) {
                title = getString(StringIds.external_sd);
            } else if (title.startsWith("/")) {
                title = title.substring(1);
            }
        }

        // The !external check keeps the secondary root title when both roots share a prefix.
        if (hasInternalRoot && !external && absolutePath.startsWith(internalRoot)) {
            title = absolutePath.substring(internalRoot.length());

            if (TextUtils.isEmpty(title)) {
                title = getString(StringIds.internal_sd);
            } else if (title.startsWith("/")) {
                title = title.substring(1);
            }
        }

        // Stores the derived title so that getTitle, when showAllFiles is set, shows it instead of
        // the full path.
        config.setTitle(title);

        // Each ".." item stores the current path as its own path and its target as the parent
        // path. With folder filtering, ".." needs getFolderFilter and a path other than the
        // initial one. With two roots, a root's ".." has an empty parent, which leads back to the
        // two-root list. Otherwise ".." appears everywhere except at internalRoot.
        if (config.getFilterFolders()) {
            if (config.getFolderFilter() && !path.equals(config.getInitialPath())) {
                items.add(new FileItem(root.getParent(), path, "..", true,
                        false, external, 0, 0, 0));
            }
        } else if (hasInternalRoot && hasExternalRoot) {
            if (path.equals(internalRoot) || path.equals(externalRoot)) {
                items.add(new FileItem("", path, "..", true, false,
                        external, 0, 0, 0));
            } else {
                items.add(new FileItem(root.getParent(), path, "..", true, false,
                        external, 0, 0, 0));
            }
        } else if (!path.equals(internalRoot)) {
            items.add(new FileItem(root.getParent(), path, "..", true, false,
                    external, 0, 0, 0));
        }

        final android.support.v4.app.FragmentActivity activity = getActivity();
        int mode = config.getMode();
        // Bit 1 of the mode tells FileNameFilter whether several mime types apply; for example,
        // mode 3 sets it and mode 2 does not.
        boolean multipleMimeTypes = (mode & FileOpenDialog.MODE_MULTIPLE) == FileOpenDialog.MODE_MULTIPLE;

        File[] files = root.listFiles(new FileNameFilter(this, multipleMimeTypes, mode, activity));
        // listFiles returns null when the directory cannot be listed, so such a folder is shown as
        // empty.
        if (files == null)
            files = new File[0];
        // Arrays.asList is a view over the array, so Collections.sort reorders the files in place
        // using FileComparator.
        List<File> list = Arrays.asList(files);
        Collections.sort(list, new FileComparator(this));

        for (int i = 0; i < list.size(); i++) {
            boolean isDirectory = list.get(i).isDirectory();
            int type = 0;

            // Kinds are tested in the order image, video, audio, and the first match wins; folders
            // and unmatched files keep kind 0.
            if (!isDirectory) {
                if (FileUtils.isImage(activity, list.get(i))) {
                    type = KIND_IMAGE;
                } else if (FileUtils.isVideo(activity, list.get(i))) {
                    type = KIND_VIDEO;
                } else if (FileUtils.isAudio(activity, list.get(i))) {
                    type = KIND_AUDIO;
                }
            }

            // Folders record size 0, so getView leaves their size blank in detailed mode.
            items.add(new FileItem(path, list.get(i).getAbsolutePath(), list.get(i).getName(),
                    isDirectory, list.get(i).isHidden(), external,
                    list.get(i).lastModified(), isDirectory ? 0 : list.get(i).length(), type));
        }

        adapter.notifyDataSetChanged();
    }

    public FileOpenDialog enableDetailedView() {
        detailedView = true;
        return this;
    }

    public FileOpenDialog setListener(FileSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so config, items and listener
        // outlive the activity instead of being rebuilt.
        setRetainInstance(true);
    }

    public FileOpenDialog setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
        return this;
    }

    /**
     * Zero means unset; onCreateDialog then replaces it with the default light selector.
     */
    private int itemBackground;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        final android.support.v4.app.FragmentActivity activity = getActivity();
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(LayoutRes.catalog, null, false);

        Point size = new Point();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getSize(size);

        if (itemBackground == 0) {
            itemBackground = DrawableRes.list_common_selector_light;
        }

        // Raising the minimum height to the display height makes the dialog content as tall as the
        // screen.
        dialogView.setMinimumHeight(size.y);

        // When setConfig was not called first, a default config is built that shows neither
        // folders-only nor hidden entries.
        if (config == null) {
            OpenFileConfig.Builder builder = OpenFileConfig.builder();
            builder.setFoldersOnly(false);
            builder.setShowHidden(false);

            config = builder.build();
        }

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // Only when files are hidden, as in a folder picker, does the dialog get an OK button,
        // handled by ConfirmClickListener.
        if (config.getHideFiles()) {
            builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this));
        }

        builder.setNegativeButton(android.R.string.cancel, null);

        ListView listView = (ListView) dialogView.findViewById(android.R.id.list);
        adapter = new FileAdapter(getActivity(), items);

        StringBuilder typesBuilder = new StringBuilder();
        int mode = config.getMode();
        boolean multipleMimeTypes = false;

        // The selected media bits are joined with commas; for example, mode 10 (image and audio)
        // gives "image,audio" and mode 1 gives an empty string.
        if ((mode & MODE_IMAGE) == MODE_IMAGE) {
            multipleMimeTypes = true;
            typesBuilder.append("image");
        }

        if ((mode & MODE_VIDEO) == MODE_VIDEO) {
            if (multipleMimeTypes) {
                typesBuilder.append(",");
            }

            multipleMimeTypes = true;
            typesBuilder.append("video");
        }

        if ((mode & MODE_AUDIO) == MODE_AUDIO) {
            if (multipleMimeTypes) {
                typesBuilder.append(",");
            }

            typesBuilder.append("audio");
        }

        mimeTypes = FileUtils.splitCommas(typesBuilder.toString());

        // The adapter must exist before this call because loadFiles notifies it, and the title is
        // set afterwards because getTitle reads what loadFiles stored.
        loadFiles();

        builder.setTitle(getTitle());

        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new ItemClickListener(this));

        // getFlags also serves as the tint: 0 tints the configured icons with the theme accent
        // colour, and any other value is passed to getDrawableTintedByRes.
        int tint = config.getFlags();
        if (tint == 0) {
            tint = FileUtils.getThemeAccentColor(activity);
            folderIcon = FileUtils.getTintedDrawable(activity, config.getFolderIcon(), tint);
            sdCardIcon = FileUtils.getTintedDrawable(activity, config.getSdCardIcon(), tint);
            openFolderIcon = FileUtils.getTintedDrawable(activity, config.getOpenFolderIcon(), tint);
            parentFolderIcon = FileUtils.getTintedDrawable(activity, config.getParentFolderIcon(), tint);
            fileIcon = FileUtils.getTintedDrawable(activity, config.getFileIcon(), tint);
            imageIcon = FileUtils.getTintedDrawable(activity, config.getImageIcon(), tint);
            videoIcon = FileUtils.getTintedDrawable(activity, config.getVideoIcon(), tint);
            audioIcon = FileUtils.getTintedDrawable(activity, config.getAudioIcon(), tint);
            phoneIcon = FileUtils.getTintedDrawable(activity, config.getPhoneIcon(), tint);
            storageIcon = FileUtils.getTintedDrawable(activity, config.getStorageIcon(), tint);
        } else {
            folderIcon = FileUtils.getDrawableTintedByRes(activity, config.getFolderIcon(), tint);
            sdCardIcon = FileUtils.getDrawableTintedByRes(activity, config.getSdCardIcon(), tint);
            openFolderIcon = FileUtils.getDrawableTintedByRes(activity, config.getOpenFolderIcon(), tint);
            parentFolderIcon = FileUtils.getDrawableTintedByRes(activity, config.getParentFolderIcon(), tint);
            fileIcon = FileUtils.getDrawableTintedByRes(activity, config.getFileIcon(), tint);
            imageIcon = FileUtils.getDrawableTintedByRes(activity, config.getImageIcon(), tint);
            videoIcon = FileUtils.getDrawableTintedByRes(activity, config.getVideoIcon(), tint);
            audioIcon = FileUtils.getDrawableTintedByRes(activity, config.getAudioIcon(), tint);
            phoneIcon = FileUtils.getDrawableTintedByRes(activity, config.getPhoneIcon(), tint);
            storageIcon = FileUtils.getDrawableTintedByRes(activity, config.getStorageIcon(), tint);
        }

        return builder.create();
    }

    /**
     * Takes effect only if called before onCreateDialog, which otherwise creates a default config.
     */
    public FileOpenDialog setConfig(OpenFileConfig config) {
        this.config = config;
        return this;
    }
}
