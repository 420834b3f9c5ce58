/*
 * Shows FileOpenDialog in a bare FragmentActivity with a given config and records every path the
 * listener receives in selected. Each test builds a real folder in a temporary directory, reads
 * the listed names through rows, taps an item and checks what reached the listener. One test
 * covers image mode with its file filter; the other covers hide-files mode, where the positive
 * button confirms the folder that is open.
 */
package com.lormetix.fileopenlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the file open dialog lists a folder and hands a tapped file, or the confirmed folder, to its listener. */
@RunWith(RobolectricTestRunner.class)
public class FileOpenDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects the paths in the order the listener hands them over; the assertions compare its
     * whole contents.
     */
    private final List<String> selected = new ArrayList<>();

    private AlertDialog show(OpenFileConfig config) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FileOpenDialog dialog = new FileOpenDialog().setConfig(config).setListener(new FileSelectionListener() {
            @Override
            public void onFileSelected(String path) {
                selected.add(path);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "tag");
        // Idling the main looper commits the fragment transaction, so getDialog returns the shown
        // dialog instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((FileItem) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void listsFolderAndHandsOverTappedFile() throws Exception {
        File folder = tmp.newFolder("photos");
        new File(folder, "sub").mkdir();
        File photo = new File(folder, "photo.jpg");
        assertTrue(photo.createNewFile());
        assertTrue(new File(folder, "note.txt").createNewFile());
        // Maps the jpg extension to an image type in the test's MIME map, so photo.jpg can pass
        // the image filter.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        // image mode, as the photo editor opens it: other files are left out
        AlertDialog dialog = show(OpenFileConfig.builder().setPath(folder.getAbsolutePath()).setMode(2).build());
        ListView list = dialog.findViewById(android.R.id.list);
        // ".." leads, the folder comes before the file, and note.txt is left out.
        assertEquals("[.., sub, photo.jpg]", rows(list).toString());

        // Position 2 is photo.jpg; tapping a file hands its absolute path over and closes the
        // dialog.
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + photo.getAbsolutePath() + "]", selected.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void folderModeConfirmsTheOpenedFolder() throws Exception {
        File folder = tmp.newFolder("backup");
        File sub = new File(folder, "sub");
        sub.mkdir();
        new File(folder, "note.txt").createNewFile();

        AlertDialog dialog = show(OpenFileConfig.builder().setPath(folder.getAbsolutePath()).setHideFiles(true).build());
        ListView list = dialog.findViewById(android.R.id.list);
        // With files hidden only ".." and the subfolder remain.
        assertEquals("[.., sub]", rows(list).toString());

        // Position 1 opens sub, so the positive button confirms sub's path, not the starting
        // folder's.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + sub.getAbsolutePath() + "]", selected.toString());
    }
}
