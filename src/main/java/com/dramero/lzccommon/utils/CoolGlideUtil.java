/*
 * Loads an image from a URL or from a file path into an ImageView through Glide, tied to the
 * lifecycle of the given context.
 */
package com.dramero.lzccommon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Glide loads without the crossfade, so round image views get a plain bitmap. */
public class CoolGlideUtil {

    public static void urlInto(Context context, String url, ImageView target) {
        Glide.with(context).load(url).dontAnimate().into(target);
    }

    public static void FileInto(Context context, String path, ImageView target) {
        // path is taken as a local file path, not as a URI string.
        Glide.with(context).load(new File(path)).dontAnimate().into(target);
    }
}
