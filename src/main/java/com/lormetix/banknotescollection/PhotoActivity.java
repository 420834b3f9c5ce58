package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;
import com.lormetix.common.MessageDialogFragment;
import com.lormetix.common.NetworkUtils;
import com.lormetix.common.TouchImageView;
import com.lormetix.common.UriUtils;
import com.lormetix.fileopenlib.FileOpenDialog;
import com.lormetix.fileopenlib.OpenFileConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.File;
import java.io.IOException;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * Screen for an album's cover photo (album.img): pick, take or clear the picture; on close a
 * changed picture is stored as album_&lt;id&gt;.jpg in the photos folder and written to the album.
 * Started with the album id in the extra "_id".
 */
public class PhotoActivity extends AppCompatActivity {

    AppSettings settings;
    AdConfig adConfig;
    PublisherAdView adView;

    /**
     * Prefix of the temp image file a picked or taken picture is scaled into, and of the stored
     * cover file.
     */
    String prefix = "album";

    /**
     * Checked once, when the activity is created.
     */
    boolean externalStorageReady;

    /**
     * Modified marks any edit (Back then asks whether to save); changed marks a picture that
     * differs from the album's stored one.
     */
    boolean modified = false;
    boolean changed = false;

    /**
     * Whether the picture is a temp copy that has to be stored in the photos folder.
     */
    private boolean replaced = false;
    /**
     * Path of the picture shown; null or empty means no picture.
     */
    private String picture;
    private AlbumItem album;
    private DatabaseManager dbHelper;
    private TouchImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Language and theme are set before super.onCreate so the views are built with them.
        settings = AppSettings.getInstance();
        settings.syncLanguage(this);
        settings.applyTheme(this);
        adConfig = AdConfig.getInstance();
        super.onCreate(savedInstanceState);
        AppUtils.setOrientationMode(this, settings.orientationMode);

        setContentView(R.layout.photo_view);

        externalStorageReady = FileUtils.isExternalStorageMounted();
        dbHelper = DatabaseManager.getInstance(this);
        AlbumStore albums = (AlbumStore) dbHelper.findTable("album");
        // A missing "_id" extra loads id 0.
        album = albums.loadAlbum(dbHelper, getIntent().getLongExtra("_id", 0));

        // After recreation the pending edit is restored. Otherwise the screen starts from the
        // album's stored cover.
        if (savedInstanceState != null) {
            picture = savedInstanceState.getString("picture");
            modified = savedInstanceState.getBoolean("modified");
            changed = savedInstanceState.getBoolean("changed");
            replaced = savedInstanceState.getBoolean("replaced");
        } else
            picture = album.imagePath;

        AppSettings.setupToolbar(this, getString(R.string.text_coin_album), album.name, false);

        imageView = (TouchImageView) findViewById(R.id.imageCoin);
        showPicture();

        final FloatingActionsMenu actionsMenu = (FloatingActionsMenu) findViewById(R.id.fab);

        FloatingActionButton actionAdd = (FloatingActionButton) findViewById(R.id.action_image_gallery);
        actionAdd.setOnClickListener(new CreatePhotoClickListener(this, actionsMenu, this));

        FloatingActionButton actionCamera = (FloatingActionButton) findViewById(R.id.action_image_camera);
        actionCamera.setOnClickListener(new CameraFabClickListener(this, actionsMenu, this));

        FloatingActionButton actionClear = (FloatingActionButton) findViewById(R.id.action_image_clear);
        actionClear.setOnClickListener(new PhotoFabClickListener(this, actionsMenu));

        refreshAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("picture", picture);
        outState.putBoolean("modified", modified);
        outState.putBoolean("changed", changed);
        outState.putBoolean("replaced", replaced);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo leaves the picture as it was.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // camera photo: the camera wrote into the temp file given in takePhoto
            case 102:
                // The same temp file takePhoto passed to the camera. If it does not exist, nothing
                // changes.
                File image = FileUtils.getTempImageFile(this, "");
                if (image.exists())
                    new PhotoCopyTask(this, image).execute();
                break;

            // gallery photo
            case 101:
                // A gallery path is kept as is (replace false), so saving stores that path rather
                // than a copy.
                setPicture(UriUtils.getPath(this, data.getData()), false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. The request code matches the action, so a granted
        // permission retries that action and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101)
                pickImage();
            else if (requestCode == 102)
                takePhoto();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithConfirmation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // adView stays null while no ad was ever set up.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * A saved or modified picture gives the caller RESULT_OK, so it can show the new cover.
     */
    @Override
    public void finish() {
        // Any edit returns RESULT_OK, even one later saved or cleared.
        if (modified) {
            Intent data = new Intent();
            data.putExtra("_id", album.id);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Asks whether to save an edited picture; without an edit the screen just closes.
     */
    private void finishWithConfirmation() {
        if (modified) {
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.setMessageFromResources(R.string.app_name, R.string.save_changes,
                    R.drawable.ic_launcher, getResources());
            dialog.listener = new PhotoDiscardCallback(this);
            dialog.negativeListener = new PhotoCloseListener(this);
            dialog.show(getSupportFragmentManager(), "qry");
        } else
            finish();
    }

    /**
     * Shows the placeholder; saving then writes "" as the album's image.
     */
    final void clearImage() {
        setPicture(null, false);
    }

    /**
     * The in-app file dialog (custom_photo_selector setting) or the system picker (result 101).
     */
    final void pickImage() {
        if (settings.customPhotoSelector) {
            OpenFileConfig.Builder builder = OpenFileConfig.builder();
            builder.setPath(settings.photosPath);
            builder.setHideFiles(false);
            builder.setShowHidden(false);
            builder.setFilterFolders(false);
            builder.setMode(2);

            FileOpenDialog fileDialog = new FileOpenDialog();
            fileDialog.setConfig(builder.build());
            fileDialog.enableDetailedView();
            fileDialog.setListener(new FileOpenListener(this));
            // themeMode 1 uses the light row selector; any other value uses the dark one.
            fileDialog.setItemBackground(settings.themeMode == 1 ?
                    R.drawable.list_common_selector_light : R.drawable.list_common_selector_dark);
            fileDialog.show(getSupportFragmentManager(), "tag");
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 101);
        }
    }

    /**
     * The camera writes into the temp image file (result 102).
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File temp = FileUtils.getTempImageFile(this, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.lormetix.banknotescollection.provider", temp));
        } else
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
        startActivityForResult(intent, 102);
    }

    /**
     * Shows a new picture; replace marks a temp copy that saveImageToAlbum stores in the photos
     * folder, otherwise the path itself is stored.
     */
    final void setPicture(String path, boolean replace) {
        picture = path;
        replaced = replace;
        modified = true;
        // Null and empty count as the same, so clearing an album that had no cover marks it
        // modified but not changed.
        changed = !TextUtils.equals(TextUtils.isEmpty(path) ? "" : path,
                TextUtils.isEmpty(album.imagePath) ? "" : album.imagePath);
        showPicture();
    }

    private void showPicture() {
        // A missing file shows the placeholder. The bitmap is decoded to at most the dialog width
        // on both sides.
        if (!TextUtils.isEmpty(picture) && new File(picture).exists())
            imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(picture,
                    settings.getDialogWidth(), settings.getDialogWidth()));
        else
            imageView.setImageResource(R.drawable.holder_big);
    }

    /**
     * Stores the picture as the album's cover: a temp copy becomes album_&lt;id&gt;.jpg in the photos
     * folder, and the album row's img gets the path ("" when the picture was cleared).
     */
    final void saveImageToAlbum() {
        String path = TextUtils.isEmpty(picture) ? "" : picture;
        // A cleared picture skips the copy and stores "".
        if (replaced && !path.isEmpty()) {
            File source = new File(path);
            File target = new File(FileUtils.getPhotosDir(this),
                    FileUtils.buildNameWithId(prefix, album.id) + ".jpg");
            // The old cover file is removed first. If the copy fails, path keeps the temp file's
            // path, and that is what gets stored.
            FileUtils.deleteFile(target);
            try {
                FileUtils.copyFile(source, target);
                path = target.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cover keeps the same file name, so cached images of it must be dropped to show
            // the new one.
            ImageUtils.clearCache(this, target);
        }
        ContentValues values = new ContentValues();
        // _id selects the album row to update.
        values.put("_id", album.id);
        values.put("img", path);
        dbHelper.update("album", values);
        album.imagePath = path;
        // Only changed is reset; modified stays set, so finish still reports RESULT_OK.
        changed = false;
    }

    /**
     * Loads the ad banner in the free version while the device is online.
     */
    private void refreshAd() {
        // Nothing is loaded offline or with hints off. The view is looked up and given its
        // listener only once.
        if (settings.showHints && NetworkUtils.isOnline(this)) {
            if (adView == null) {
                adView = (PublisherAdView) findViewById(R.id.adView);
                adView.setAdListener(new PhotoAdListener(this));
            }
            // With ads disabled, the banner is hidden rather than loaded.
            if (adConfig.adMobEnabled) {
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new PublisherAdRequest.Builder().build());
            } else
                adView.setVisibility(View.GONE);
        }
    }
}
