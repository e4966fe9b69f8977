/*
 * One Robolectric test of the picker with cropping. The builder starts PhotoPickerActivity with
 * request code 101, and the picker opens the system content chooser for images. The test answers
 * with a PNG file it writes itself, and the picker returns the saved crop's path under
 * "CAMEAR_PATH". NATIVE graphics mode is needed so bitmaps are really encoded and decoded.
 */
package com.dramero.lzccommon.photo.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {

    @Test
    public void pickedImageComesBackCroppedAsFilePath() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The settings are one photo, no preview and a 1:1 crop, so the chooser's answer should
        // lead straight to the crop.
        PhotoPicker.builder().setPhotoCount(1).setPreviewEnabled(false).setCrop(true).setCropXY(1, 1).start(caller);
        ShadowActivity.IntentForResult toPicker = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(101, toPicker.requestCode);

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        // The source is 40 by 20. With the 1:1 crop, the result must be a 20 by 20 square, using
        // the shorter side, as the last two asserts check.
        File picked = new File(caller.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This delivers the chooser's answer as if the user had picked the file. The finish check
        // right after it shows the crop completes without starting another activity.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The extra key is used exactly as the picker spells it.
        String path = shadowOf(picker).getResultIntent().getStringExtra("CAMEAR_PATH");
        Bitmap saved;
        // The file at the returned path is decoded, so the test checks the saved image itself and
        // not just that the path exists.
        try (FileInputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(20, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }
}
