/*
 * A static helper that turns a bitmap into PNG bytes. PNG is lossless, so the quality value 100
 * does not change the output.
 */
package com.ixviro.app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * PNG bytes of the bitmap (used for share thumbnails); recycles the bitmap when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes only after compress has written every byte, so the returned array stays
        // valid. The caller must not use the bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
