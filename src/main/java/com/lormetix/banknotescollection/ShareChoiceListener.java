/*
 * Reacts to the confirm action of the share choices. The three choice flags are read first, and
 * each chosen and offered image is resolved to a content URI. Field text is gathered from the
 * fragment's visible fields, and the finished intent is launched through a chooser. The image URIs
 * are computed before the intent is built because they decide both its action and its stream list.
 * The dialog is dismissed only after launching.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.lormetix.common.DialogActionListener;
import com.lormetix.common.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share intent from the user's choices of front image, back image and field text.
 * The images ticked and offered (includeFront, includeBack) decide the intent type and the streams.
 */
class ShareChoiceListener implements DialogActionListener {
    final CoinDetailFragment fragment;
    final boolean includeFront;
    final Context context;
    final boolean includeBack;

    ShareChoiceListener(CoinDetailFragment fragment, boolean includeFront, Context context, boolean includeBack) {
        this.fragment = fragment;
        this.includeFront = includeFront;
        this.context = context;
        this.includeBack = includeBack;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, Bundle result) {
        // share1, share2 and share3 are the front, back and text choices; a missing key reads as
        // false.
        boolean isFront = result.getBoolean("share1");
        boolean isBack = result.getBoolean("share2");
        boolean isText = result.getBoolean("share3");

        // If no item is selected do not do anything
        if (!isFront && !isBack && !isText) {
            // Returning here leaves the dialog open, since dismiss is reached only at the end.
            return;
        }

        Uri frontImageUri = null;
        if (isFront && includeFront) {
            File front = new File(fragment.coin.obverse);
            // A file ending in .tmp is first copied to a file from FileUtils.getTmpFile, and the
            // copy is shared; the front passes true and the back passes false.
            if (FileUtils.getFileExtension(front).equalsIgnoreCase("tmp")) {
                File tmpFile = FileUtils.getTmpFile(context, true);
                // If the copy throws, the URI stays null, so that image is left out and the share
                // can fall back to text only; the back image below works the same way.
                try {
                    FileUtils.copyFile(front, tmpFile);
                    frontImageUri = FileUtils.getUriForFile(context, "com.lormetix.banknotescollection.provider", tmpFile);
                } catch (IOException ignore) {
                }
            } else {
                frontImageUri = FileUtils.getUriForFile(context, "com.lormetix.banknotescollection.provider", front);
            }
        }
        Uri backImageUri = null;
        if (isBack && includeBack) {
            File back = new File(fragment.coin.reverse);
            if (FileUtils.getFileExtension(back).equalsIgnoreCase("tmp")) {
                File tmpFile = FileUtils.getTmpFile(context, false);
                try {
                    FileUtils.copyFile(back, tmpFile);
                    backImageUri = FileUtils.getUriForFile(context, "com.lormetix.banknotescollection.provider", tmpFile);
                } catch (IOException ignore) {
                }
            } else {
                backImageUri = FileUtils.getUriForFile(context, "com.lormetix.banknotescollection.provider", back);
            }
        }

        Intent shareIntent;
        if (frontImageUri != null || backImageUri != null) {
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/*");
        }

        if (isText) {
            StringBuilder builder = new StringBuilder();
            List<ColumnDef> fields = fragment.getVisibleFields();
            Resources resources = fragment.getResources();
            for (int i=0; i<fields.size(); i++) {
                ColumnDef fd = fields.get(i);
                // The label resource is position when non-zero, otherwise size; either must be a
                // valid string resource id or getString throws.
                int id = fd.position != 0 ? fd.position : fd.size;
                String label = resources.getString(id);
                builder.append(label);
                builder.append(": ");
                builder.append(fragment.getFieldText(fd));
                // Each field adds a "label: value" line, so the text ends with a newline.
                builder.append("\n");
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        }

        if (frontImageUri != null || backImageUri != null) {
            ArrayList<Uri> files = new ArrayList<>();
            // Only the images that were ticked (and exist) are sent.
            if (frontImageUri != null) files.add(frontImageUri);
            if (backImageUri != null) files.add(backImageUri);

            // On API 24 and up the receiving app is granted read access to the shared URIs through
            // this flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        }

        // A null title leaves the chooser with the system's default title.
        fragment.startActivity(Intent.createChooser(shareIntent, null));
        dialog.dismiss();
    }
}
