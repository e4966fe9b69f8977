/*
 * Relays between the caller and a system image app. onCreate launches either the camera, which
 * writes to a fixed cache file shared through a FileProvider, or a content chooser.
 * onActivityResult works out the image's URI, and save decodes it, centre-crops it when asked and
 * re-encodes it to a new JPEG file whose path is returned.
 */
package com.dramero.lzccommon.photo.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system gallery (or camera), reads the image it returns, crops it when asked and
 * writes it as a JPEG under the cache dir. Answers RESULT_OK with the file path in
 * "CAMEAR_PATH", or RESULT_CANCELED when nothing usable came back.
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the system app is already open and will still answer; launching it
        // again would open a second one.
        if (savedInstanceState != null) {
            return; // the system picker is still open
        }
        Intent intent;
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_OPEN_CAMERA, false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // the app declares; the camera writes its photo to cameraFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".lzc.fileprovider", cameraFile()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        startActivityForResult(intent, REQUEST_SYSTEM_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In camera mode the photo is read back from the file the camera was told to write; in
        // gallery mode the URI comes from the returned intent, which may be null.
        Uri uri = getIntent().getBooleanExtra(PhotoPicker.EXTRA_OPEN_CAMERA, false)
                ? Uri.fromFile(cameraFile()) : data == null ? null : data.getData();
        // Cancelled is set first, so every path that does not reach a saved file answers
        // cancelled, including a cancelled system app and a failed save.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && uri != null) {
            try {
                setResult(RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_CAMEAR_PATH, save(uri)));
            } catch (IOException ignored) {
                // not readable as an image: answered as cancelled
            }
        }
        finish();
    }

    private String save(Uri uri) throws IOException {
        Bitmap bitmap;
        // The whole image is decoded at full size, and the stream is closed before any cropping.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_CROP, false)) {
            int x = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_X, 1));
            int y = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1));
            // The crop keeps the full width and derives the height from the aspect; long
            // arithmetic keeps w * y from overflowing. For example, 4000x3000 at 1:1 gives h 4000,
            // which is too tall, so h becomes 3000 and w becomes 3000.
            int w = bitmap.getWidth(), h = (int) ((long) w * y / x);
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = (int) ((long) h * x / y);
            }
            // The crop is centred: for 4000x3000 at 1:1 the left edge is (4000 - 3000) / 2 = 500
            // and the top is 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        }
        // Each save gets a new time-stamped name, so the camera file is reused but earlier results
        // are not overwritten.
        File file = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Always written as JPEG at quality 90, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private File photoDir() {
        File dir = new File(getCacheDir(), "lzc_photo");
        // Creates the folder on first use; when it already exists, mkdirs returns false, which
        // does no harm here.
        dir.mkdirs();
        return dir;
    }

    /** Where the camera writes its photo (shared through the FileProvider). */
    private File cameraFile() {
        return new File(photoDir(), "camera.jpg");
    }
}
