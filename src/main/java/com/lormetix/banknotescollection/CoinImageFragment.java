/*
 * Shows one coin image in a zoomable view. setImage stores the source and whether it is a link,
 * then loadImage draws it if the view can be found. onViewCreated caches the view and draws again,
 * so an image set before the view exists still appears once the view is created. Links go through
 * ImageUtils.loadImage with a width and cache setting taken from the settings, while local paths
 * are decoded sampled for a 360 by 360 target. An empty source shows a placeholder. Source and
 * link flag are saved and restored across recreation.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormetix.common.ImageUtils;
import com.lormetix.common.Marker;
import com.lormetix.common.TouchImageView;

// Fragment showing a coin image
public class CoinImageFragment extends Fragment implements Marker {

    // Currently displayed coin image
    private String imageTag;
    /**
     * Chooses the branch in loadImage: true loads imageTag as a link through ImageUtils, false
     * decodes it as a local file path.
     */
    boolean isImageLink;

    private AppSettings settings;

    // The View for the TouchImageView
    private TouchImageView coinImage;

    private void loadImage(final Context context) {
        // If the view is not cached yet, it is looked up in the activity's layout; a null context
        // leaves it null, and then nothing is drawn.
        if (coinImage == null) {
            if (context != null)
                coinImage = (TouchImageView) ((Activity)context).findViewById(R.id.imageCoin);
        }

        if (coinImage != null) {
            if (!TextUtils.isEmpty(imageTag)) {
                coinImage.setMaxZoom(3.0f);
                if (isImageLink)
                    ImageUtils.loadImage(
                            getActivity(),
                            false,
                            true,
                            imageTag,
                            R.drawable.holder,
                            settings.getScaledWidth(imageTag),
                            coinImage,
                            settings.useImageCache);
                else
                    // Fill coin image view
                    coinImage.setImageBitmap(ImageUtils.decodeSampledBitmap(imageTag, 360, 360));
            } else {
                // A null or empty tag shows the placeholder with zoom capped at 1, so the
                // placeholder can't be enlarged.
                coinImage.setMaxZoom(1.0f);
                coinImage.setImageResource(R.drawable.holder_big);
            }
        }
    }

    // Fragment lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_image_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get settings
        settings = AppSettings.getInstance();

        // Load saved instance
        if (savedInstanceState != null) {
            // Both keys must match the ones written in onSaveInstanceState so the image survives
            // recreation.
            imageTag = savedInstanceState.getString("image_tag");
            isImageLink = savedInstanceState.getBoolean("image_is_link_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the current configuration
        outState.putString("image_tag", imageTag);
        outState.putBoolean("image_is_link_tag", isImageLink);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cache coin image view
        coinImage = (TouchImageView) view.findViewById(R.id.imageCoin);
        loadImage(getActivity());
    }

    /**
     * The link branch reads settings, which is only assigned in onCreate.
     */
    public void setImage(final Context c, final String src, final boolean isLink) {
        imageTag = src;
        isImageLink = isLink;
        loadImage(c);
    }

}
