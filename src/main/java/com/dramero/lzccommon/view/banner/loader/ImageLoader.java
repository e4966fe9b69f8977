/*
 * Declares the one callback BannerView uses to fill each page's ImageView; each subclass decides
 * how the image is fetched.
 */
package com.dramero.lzccommon.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner image (path: whatever was given to BannerView.setImages) in its page's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
