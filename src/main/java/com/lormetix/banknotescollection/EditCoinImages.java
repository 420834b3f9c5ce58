/*
 * Lets the user change a coin's two images, obverse and reverse, shown as two pages of a pager.
 * Extras supply the coin id, both image paths with their link flags, the toolbar texts and the
 * start page. Gallery and camera results come back through onActivityResult, and setImage puts a
 * new image on whichever page is current and marks that side changed. The image fields and the
 * changed and replaced flags survive recreation through the saved state. Leaving with changes
 * first asks for confirmation, and finish returns the new values as an OK result only if something
 * changed.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;
import com.lormetix.common.MessageDialogFragment;
import com.lormetix.common.NetworkUtils;
import com.lormetix.common.UriUtils;
import com.lormetix.fileopenlib.FileOpenDialog;
import com.lormetix.fileopenlib.OpenFileConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.File;
import java.io.IOException;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

public class EditCoinImages extends AppCompatActivity {

    /**
     * The two pages of the pager; instantiateItem swaps in restored instances, so setImage reaches
     * the pages on screen.
     */
    private CoinImageFragment obverseFragment;
    private CoinImageFragment reverseFragment;

    AppSettings settings;
    AdConfig adSettings;
    PublisherAdView adView;
    ViewPager pager;
    private File imageDir;

    /**
     * Whether external storage was mounted at creation; it is not checked again later.
     */
    boolean storageReady;

    private long coinId;

    /**
     * Current image of each side, a path or, when the matching IsLink flag is set, a link; passed
     * to the pages and returned in the result.
     */
    String obverseImage;
    String reverseImage;
    boolean obverseIsLink;
    boolean reverseIsLink;

    /**
     * The changed flags are set by setImage for the side on the current page; either one being
     * true makes back ask for confirmation and makes finish return a result.
     */
    boolean obverseChanged = false;
    boolean reverseChanged = false;
    /**
     * Hold the replace argument of the last setImage call on each side; returned under the keys
     * ending in an underscore.
     */
    boolean obverseReplaced = false;
    boolean reverseReplaced = false;

    /**
     * Created only when hints are shown at creation; registered in onResume and unregistered in
     * onPause, and left null otherwise.
     */
    private IntentFilter connectivityFilter;
    private BroadcastReceiver connectivityReceiver;

    @Override
    public void finish() {

        // Without changes no result is set, so the caller gets the activity's default canceled
        // result.
        if (obverseChanged || reverseChanged) {

            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("_id", coinId);
            bundle.putString("obverse", obverseImage);
            bundle.putBoolean("obverse_is_link", obverseIsLink);
            bundle.putBoolean("result_tag_obv", obverseChanged);
            // Keys ending in an underscore carry the replaced flags, and the plain ones carry the
            // changed flags.
            bundle.putBoolean("result_tag_obv_", obverseReplaced);
            bundle.putString("reverse", reverseImage);
            bundle.putBoolean("reverse_is_link", reverseIsLink);
            bundle.putBoolean("result_tag_rev", reverseChanged);
            bundle.putBoolean("result_tag_rev_", reverseReplaced);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Codes 101 (gallery) and 102 (camera) are the same ones onRequestPermissionsResult
        // handles.
        switch (requestCode) {

            // camera photo
            case 102:
                if (resultCode == Activity.RESULT_OK) {

                    // The camera writes to the temp file that launchCamera passed as EXTRA_OUTPUT,
                    // so the same call finds it here; a missing file is ignored.
                    File image = FileUtils.getTempImageFile(this, "");
                    if (image.exists())
                        importImageFile(image);
                }
                break;

            // gallery photo
            case 101:
                if (resultCode == Activity.RESULT_OK) {

                    // The returned content URI is resolved to a file path and set on the current
                    // page as a new, non-replacing, non-link image.
                    setImage(UriUtils.getPath(this, data.getData()), false, false);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the save confirmation instead of closing directly.
        finishWithConfirmation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Language and theme are applied before super.onCreate and setContentView, so the activity
        // and its layout are created with them.
        settings = AppSettings.getInstance();
        settings.syncLanguage(this);
        settings.applyTheme(this);
        adSettings = AdConfig.getInstance();
        if (settings.showHints) {
            connectivityFilter = new IntentFilter();
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityReceiver = new ConnectivityReceiver(this);
        }
        super.onCreate(savedInstanceState);
        AppUtils.setOrientationMode(this, settings.orientationMode);

        setContentView(R.layout.edit_coin_image_view);

        storageReady = FileUtils.isExternalStorageMounted();
        imageDir = FileUtils.getPhotosDir(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        coinId = bundle.getLong("_id");
        int position;

        // Saved state takes precedence over the extras, so edits made before recreation are kept;
        // a fresh start clears every flag.
        if (savedInstanceState != null) {

            position = savedInstanceState.getInt("position_image");
            obverseImage = savedInstanceState.getString("obverse_image");
            reverseImage = savedInstanceState.getString("reverse_image");
            obverseIsLink = savedInstanceState.getBoolean("obverse_image_");
            reverseIsLink = savedInstanceState.getBoolean("reverse_image_");
            obverseChanged = savedInstanceState.getBoolean("result_tag_obv");
            reverseChanged = savedInstanceState.getBoolean("result_tag_rev");
            obverseReplaced = savedInstanceState.getBoolean("result_tag_obv_");
            reverseReplaced = savedInstanceState.getBoolean("result_tag_rev_");
        }
        else {

            // Defaults to 1; only the value 2 opens on the reverse page below.
            position = intent.getIntExtra("start_page", 1);

            obverseImage = bundle.getString("obverse");
            reverseImage = bundle.getString("reverse");
            obverseIsLink = bundle.getBoolean("obverse_is_link");
            reverseIsLink = bundle.getBoolean("reverse_is_link");
            obverseChanged = false;
            reverseChanged = false;
            obverseReplaced = false;
            reverseReplaced = false;
        }

        AppSettings.setupToolbar(this, bundle.getString("title"), bundle.getString("subtitle"), false);

        // Each page gets its image before it is attached to the pager.
        obverseFragment = new CoinImageFragment();
        obverseFragment.setImage(this, obverseImage, obverseIsLink);
        reverseFragment = new CoinImageFragment();
        reverseFragment.setImage(this, reverseImage, reverseIsLink);

        pager = (ViewPager)findViewById(R.id.pager);
        // The adapter returns these two fragment instances, or the pages restored after
        // recreation, so setImage on them updates the pages shown.
        CoinImagePagerAdapter pagerAdapter = new CoinImagePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabs);
        if (tabLayout != null) tabLayout.setupWithViewPager(pager);

        // Pager indexes are zero-based, so start page 2 maps to index 1, the reverse.
        if (position == 2) pager.setCurrentItem(1);

        final FloatingActionsMenu actionsMenu = (FloatingActionsMenu) findViewById(R.id.fab);

        FloatingActionButton actionAdd = (FloatingActionButton) findViewById(R.id.action_image_gallery);
        actionAdd.setOnClickListener(new AddPhotoClickListener(this, actionsMenu, this));

        FloatingActionButton actionCamera = (FloatingActionButton) findViewById(R.id.action_image_camera);
        actionCamera.setOnClickListener(new CameraFabClickListener2(this, actionsMenu, this));

        FloatingActionButton actionLink = (FloatingActionButton) findViewById(R.id.action_image_link);
        actionLink.setVisibility(View.VISIBLE);
        actionLink.setOnClickListener(new ShowLinkDialogListener(this, actionsMenu));

        FloatingActionButton actionClear = (FloatingActionButton) findViewById(R.id.action_image_clear);
        actionClear.setOnClickListener(new CloseMenuClickListener(this, actionsMenu));
    }

    @Override
    public void onDestroy() {
        // adView exists only after refreshAd has set it up, which is why onDestroy, onPause and
        // onResume all check it for null.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow is treated like back, including the save confirmation.
        if (id == android.R.id.home) {

            finishWithConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The action is launched again only if the first permission was granted; a denial or an
        // empty result does nothing.
        switch (requestCode) {

            // gallery photo
            case 101:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    launchGallery();
                break;

            // camera photo
            case 102:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    launchCamera();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connectivityReceiver != null)
            registerReceiver(connectivityReceiver, connectivityFilter);
        if (adView != null)
            adView.resume();
    }

//region Super

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones onCreate reads back; for example, "obverse_image_" holds
        // the obverse link flag.
        outState.putString("obverse_image", obverseImage);
        outState.putBoolean("obverse_image_", obverseIsLink);
        outState.putString("reverse_image", reverseImage);
        outState.putBoolean("reverse_image_", reverseIsLink);
        // Stores the zero-based page index, 0 or 1.
        outState.putInt("position_image", pager.getCurrentItem());
        outState.putBoolean("result_tag_obv", obverseChanged);
        outState.putBoolean("result_tag_rev", reverseChanged);
        outState.putBoolean("result_tag_obv_", obverseReplaced);
        outState.putBoolean("result_tag_rev_", reverseReplaced);
        super.onSaveInstanceState(outState);

        FileUtils.logDebug("Saved: " + outState.toString());
    }

//endregion

    //region Utilities

    final void launchCamera() {
        // The temp file is the camera's output target, and onActivityResult reads it back under
        // request code 102.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File temp = FileUtils.getTempImageFile(this, "");
        // From Android N on, file URIs may not be handed to other apps, so a FileProvider content
        // URI is used with read permission granted; older versions get the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.lormetix.banknotescollection.provider", temp));
        }
        else
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
        startActivityForResult(takePictureIntent, 102);
    }

    /**
     * The result of the in-app dialog goes to FileSelectedListener, while the system picker
     * answers in onActivityResult with code 101.
     */
    final void launchGallery() {

        // customPhotoSelector chooses the in-app file dialog rooted at settings.photosPath;
        // otherwise the system content picker is used.
        if (settings.customPhotoSelector) {

            OpenFileConfig.Builder builder = OpenFileConfig.builder();
            builder.setPath(settings.photosPath);
            builder.setHideFiles(false);
            builder.setShowHidden(false);
            builder.setFilterFolders(false);
            builder.setMode(2);
            OpenFileConfig config = builder.build();

            FileOpenDialog fileDialog = new FileOpenDialog();
            fileDialog.setConfig(config);
            fileDialog.enableDetailedView();
            fileDialog.setListener(new FileSelectedListener(this));
            // themeMode 1 uses the light row selector, and any other value uses the dark one.
            if (settings.themeMode == 1)
                fileDialog.setItemBackground(R.drawable.list_common_selector_light);
            else
                fileDialog.setItemBackground(R.drawable.list_common_selector_dark);
            fileDialog.show(getSupportFragmentManager(),"tag");
        }
        else {

            // The later setAction replaces ACTION_PICK, so the intent that is sent is
            // ACTION_GET_CONTENT limited to image types.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 101);
        }
    }

    private void setupAdView() {

        // The view is visible only when hints are on, the device is online and AdMob is enabled;
        // AdListenerVisibility handles later ad events.
        adView = (PublisherAdView) findViewById(R.id.adView);
        boolean isOnline = NetworkUtils.isOnline(this);
        adView.setVisibility(settings.showHints && isOnline && adSettings.adMobEnabled ?
                View.VISIBLE : View.GONE);
        adView.setAdListener(new AdListenerVisibility(this));
    }

    private void finishWithConfirmation() {

        // With changes, a dialog asks whether to save, and its positive and negative listeners
        // decide what happens next; without changes the activity finishes at once.
        if (obverseChanged || reverseChanged) {

            if (obverseChanged)
                FileUtils.logDebug("RESULT_COIN_OBVERSE");
            if (reverseChanged)
                FileUtils.logDebug("RESULT_COIN_REVERSE");
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            dialogFragment.setMessageFromResources(R.string.app_name, R.string.save_changes,
                    R.drawable.ic_launcher, getResources());
            dialogFragment.listener = new ImagesDialogConfirmListener(this);
            dialogFragment.negativeListener = new ImagesDialogCancelListener(this);
            dialogFragment.show(getSupportFragmentManager(), "qry");
        }
        else
            finish();
    }

    final void refreshAd() {

        // Does nothing when hints are off or the device is offline. The ad view is set up on the
        // first call, and it is hidden rather than loaded when AdMob is disabled.
        if (settings.showHints && NetworkUtils.isOnline(this)) {

            if (adView == null)
                setupAdView();
            if (adSettings.adMobEnabled) {
                FileUtils.logDebug("showAd: adMob");
                adView.setVisibility(View.VISIBLE);
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            else
                adView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies one side's current image into the photos directory as a file named from "o" or "r",
     * the coin id and ".jpg", removing any old file there first. The side's path then points at
     * the copy, and the image cache for it is cleared so the new picture is loaded. A missing
     * source changes nothing, and copy errors are only printed.
     */
    void storeImage(boolean isObverse) {

        File source = new File(isObverse ? obverseImage : reverseImage);
        if (!source.exists()) return;
        String name = FileUtils.buildNameWithId((isObverse ? "o" : "r"), coinId) + ".jpg";
        File target = new File(imageDir, name);
        FileUtils.deleteFile(target);
        if (isObverse)
            obverseImage = target.getAbsolutePath();
        else
            reverseImage = target.getAbsolutePath();
        try {
            FileUtils.copyFile(source, target);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageUtils.clearCache(this, target);
    }

    final void setImage(String path, boolean replace, boolean isLink) {

        // The page on screen decides the side: index 0 is the obverse, and anything else is the
        // reverse.
        if (pager.getCurrentItem() == 0) {
            obverseImage = path;
            obverseChanged = true;
            obverseReplaced = replace;
            obverseIsLink = isLink;
            obverseFragment.setImage(this, path, isLink);
        }
        else {
            reverseImage = path;
            reverseChanged = true;
            reverseReplaced = replace;
            reverseIsLink = isLink;
            reverseFragment.setImage(this, path, isLink);
        }
    }

    private void importImageFile(File file) {

        // Imports the camera photo in the background with SaveCoinImageTask, which gets this
        // activity and the file.
        new SaveCoinImageTask(this, file).execute();
    }

    //endregion

    private class CoinImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        CoinImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always two pages: obverse at index 0 and reverse at index 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.text_coin_obverse : R.string.text_coin_reverse);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the activity's existing fragments instead of creating new ones, so images
            // set on them in onCreate appear.
            return position == 0 ? obverseFragment : reverseFragment;
        }

        /**
         * After recreation the pager shows the pages it restored, not the ones getItem made, so
         * setImage is pointed at the page that is shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CoinImageFragment page = (CoinImageFragment) super.instantiateItem(container, position);
            if (position == 0) obverseFragment = page; else reverseFragment = page;
            return page;
        }
    }
}
