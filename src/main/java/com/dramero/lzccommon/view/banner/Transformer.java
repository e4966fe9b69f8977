/*
 * Holds transformer classes as constants for setBannerAnimation, which instantiates one through
 * its no-argument constructor.
 */
package com.dramero.lzccommon.view.banner;

import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.view.banner.transformer.DepthPageTransformer;

/** Page animations for BannerView.setBannerAnimation. */
public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
