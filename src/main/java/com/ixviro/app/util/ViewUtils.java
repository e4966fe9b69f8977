/*
 * Two static helpers that share no state. One renders a scroll view's full content into a bitmap,
 * and the other stores any bitmap in the device's image collection. The first relies on sizes that
 * exist only after layout, so it must run once the view has been laid out.
 */
package com.ixviro.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;
import java.io.OutputStream;

public class ViewUtils {

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight, into a
     * new bitmap on white.
     */
    public static Bitmap loadBitmapFromView(NestedScrollView v) {
        // The height is the lowest child's bottom edge, not the view's own height, so content
        // scrolled out of sight is included. Example: a child spanning 0 to 2400 inside a
        // 1200-pixel-high view gives a 2400-pixel-high bitmap.
        int height = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            height = Math.max(height, v.getChildAt(i).getBottom());
        }
        // createBitmap throws if the width or height is 0, which happens before layout or when the
        // view has no child.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without this fill, areas the children don't paint would stay transparent, and
        // transparent pixels turn black in a JPEG.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            canvas.save();
            // A child draws from its own origin, so the canvas is moved to the child's position
            // first. The save and restore calls keep the move from adding up across children.
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG into the gallery (MediaStore images); a failed write leaves no entry.
     */
    public static void saveScreenShot(Context context, Bitmap bmp) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each saved screenshot its own name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "report_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The insert returns null if no entry can be made, and then there is nothing to write or
        // clean up.
        if (uri == null) {
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot write " + uri);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
        }
    }
}
