/*
 * Collects options for PhotoPickerActivity in a Bundle through a fluent builder, then starts that
 * activity for result with REQUEST_CODE. The option keys are package-private, so only the activity
 * reads them. setPhotoCount and setPreviewEnabled accept their values and drop them. The image
 * path arrives in the caller's onActivityResult.
 */
package com.dramero.lzccommon.photo.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Picks one image from the gallery or the camera through {@link PhotoPickerActivity}. The caller
 * gets requestCode {@link #REQUEST_CODE} with RESULT_OK and the image file path in the String
 * extra {@link #KEY_CAMEAR_PATH}.
 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 101;
    public static final String KEY_CAMEAR_PATH = "CAMEAR_PATH";
    static final String EXTRA_OPEN_CAMERA = "OPEN_CAMERA";
    static final String EXTRA_CROP = "CROP";
    static final String EXTRA_CROP_X = "CROP_X";
    static final String EXTRA_CROP_Y = "CROP_Y";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        /**
         * Options that were never set are simply absent, and the activity then falls back to the
         * gallery, no crop and a 1:1 aspect.
         */
        private final Bundle mOptions = new Bundle();

        /** Takes a photo with the camera instead of choosing one. */
        public PhotoPickerBuilder setOpenCamera(boolean openCamera) {
            mOptions.putBoolean(EXTRA_OPEN_CAMERA, openCamera);
            return this;
        }

        /** Cuts the image to the aspect of {@link #setCropXY}, centred. */
        public PhotoPickerBuilder setCrop(boolean crop) {
            mOptions.putBoolean(EXTRA_CROP, crop);
            return this;
        }

        /**
         * Read only when crop is on; the activity raises values below 1 to 1, so 0:0 gives a
         * square.
         */
        public PhotoPickerBuilder setCropXY(int aspectX, int aspectY) {
            mOptions.putInt(EXTRA_CROP_X, aspectX);
            mOptions.putInt(EXTRA_CROP_Y, aspectY);
            return this;
        }

        /** The picker always returns one image, which is all the count may ask for here. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            return this;
        }

        /** The picker has no preview step of its own. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }

        /**
         * The result goes to the fragment's onActivityResult; the context is used only to build
         * the intent.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            // The options are copied into the intent at start time, so later builder changes
            // affect only later starts.
            return new Intent(context, PhotoPickerActivity.class).putExtras(mOptions);
        }
    }
}
