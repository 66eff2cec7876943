/*
 * Runs on the ad container's UI thread to build and attach an MRAID banner view. On the first run
 * after layoutInitialized is cleared, it measures the screen and sizes the banner. It then builds
 * layout params for the container type and MraidBannerManager.bannerPosition and caches them in
 * MraidBannerManager.layoutParams. Every run clears trackingData and creates a new MRAIDView with
 * the stored content and listener. It applies the cached params and adds the view to the
 * container. MraidBannerHider and destroyBanner clear layoutInitialized, so the next banner
 * recomputes its layout.
 */
package com.solsatra.glads;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsatra.android.wrapper.Config;
import com.solsatra.android.wrapper.SystemInfo;
import com.solsatra.glads.mraid.MRAIDView;

import java.lang.reflect.Method;

final class MraidBannerCreator implements Runnable {
    private String content;
    /**
     * The same object receives both listener roles of the new MRAIDView.
     */
    private MraidBannerManager listener;

    MraidBannerCreator(String content, MraidBannerManager listener) {
        this.content = content;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int screenHeight;
        int screenWidth;
        // The flag is set first, so the measuring below runs once until MraidBannerHider or
        // destroyBanner clears it; runs in between reuse the cached params.
        if (!MraidBannerManager.layoutInitialized) {
            MraidBannerManager.layoutInitialized = true;
            WindowManager windowManager = (WindowManager) SystemInfo.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // getRealSize is called through reflection. If the call throws, the display's reported
            // width and height are used instead.
            if (Config.useRealScreenSize) {
                Point realSize = new Point();
                try {
                    Method getRealSize = Class.forName("android.view.Display").getDeclaredMethod("getRealSize", new Class[]{Point.class});
                    if (!getRealSize.isAccessible()) {
                        getRealSize.setAccessible(true);
                    }
                    getRealSize.invoke(display, new Object[]{realSize});
                } catch (Exception e) {
                    realSize.set(display.getWidth(), display.getHeight());
                }
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } else {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
            int marginX;
            int marginY;
            float density = metrics.density;
            int bannerWidth;
            int bannerHeight;
            // Tablet example: a 1280x800 screen gives width 0.9*800 = 720 and height 720*90/728 =
            // 89 with integer division, keeping a 728:90 shape. Phones instead scale the constant
            // banner size by the display density.
            if (AdManager.isTablet()) {
                bannerWidth = (int) (0.9F * Math.min(screenWidth, screenHeight));
                bannerHeight = bannerWidth * 90 / 728;
            } else {
                bannerWidth = (int) (AdConstants.bannerWidth * density);
                bannerHeight = (int) (density * AdConstants.bannerHeight);
            }
            // rules holds the two RelativeLayout anchors; marginX and marginY express the same
            // position as absolute offsets for FrameLayout and AbsoluteLayout containers.
            int[] rules = new int[2];
            // Positions: 0 top-left, 1 top-right, 2 top-center, 3 bottom-center (the initial
            // bannerPosition), 4 bottom-left, 5 bottom-right. Any other value anchors
            // bottom-center in a RelativeLayout but leaves offsets at 0,0 for the other
            // containers.
            switch (MraidBannerManager.bannerPosition) {
                case 0:
                    marginY = 0;
                    marginX = 0;
                    rules[0] = RelativeLayout.ALIGN_PARENT_TOP;
                    rules[1] = RelativeLayout.ALIGN_PARENT_LEFT;
                    break;
                case 1:
                    marginY = 0;
                    marginX = screenWidth - bannerWidth;
                    rules[0] = RelativeLayout.ALIGN_PARENT_TOP;
                    rules[1] = RelativeLayout.ALIGN_PARENT_RIGHT;
                    break;
                case 2:
                    marginY = 0;
                    // Example: screen width 800 and banner width 320 give marginX (800-320)/2 =
                    // 240.
                    marginX = (screenWidth - bannerWidth) / 2;
                    rules[0] = RelativeLayout.ALIGN_PARENT_TOP;
                    rules[1] = RelativeLayout.CENTER_HORIZONTAL;
                    break;
                case 3:
                    marginX = (screenWidth - bannerWidth) / 2;
                    marginY = screenHeight - bannerHeight;
                    rules[0] = RelativeLayout.CENTER_HORIZONTAL;
                    rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                    break;
                case 4:
                    marginY = screenHeight - bannerHeight;
                    marginX = 0;
                    rules[0] = RelativeLayout.ALIGN_PARENT_LEFT;
                    rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                    break;
                case 5:
                    marginX = screenWidth - bannerWidth;
                    marginY = screenHeight - bannerHeight;
                    rules[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                    rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                    break;
                default:
                    marginY = 0;
                    marginX = 0;
                    rules[0] = RelativeLayout.CENTER_HORIZONTAL;
                    rules[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
            }
            // A RelativeLayout uses anchor rules with zero margins, a FrameLayout uses top-left
            // margins, and an AbsoluteLayout takes the offsets as x and y. For any other container
            // type, layoutParams is left as it was.
            if ((AdManager.getAdContainer() instanceof RelativeLayout)) {
                MraidBannerManager.layoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
                ((RelativeLayout.LayoutParams) MraidBannerManager.layoutParams).addRule(rules[0]);
                ((RelativeLayout.LayoutParams) MraidBannerManager.layoutParams).addRule(rules[1]);
                ((RelativeLayout.LayoutParams) MraidBannerManager.layoutParams).setMargins(0, 0, 0, 0);
            } else if ((AdManager.getAdContainer() instanceof FrameLayout)) {
                MraidBannerManager.layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                ((FrameLayout.LayoutParams) MraidBannerManager.layoutParams).setMargins(marginX, marginY, 0, 0);
            } else if ((AdManager.getAdContainer() instanceof AbsoluteLayout)) {
                MraidBannerManager.layoutParams = new AbsoluteLayout.LayoutParams(bannerWidth, bannerHeight, marginX, marginY);
            }
        }
        // Cleared so trackEvent sends nothing for the new banner until its own tracking data has
        // loaded.
        MraidBannerManager.trackingData = null;
        // The base URL argument is null here, and the same listener object is passed for both
        // listener arguments.
        MraidBannerManager.mraidView = new MRAIDView(AdManager.getAdContainer().getContext(), null, this.content, MraidBannerManager.supportedFeatures, this.listener, this.listener);
        MraidBannerManager.mraidView.setLayoutParams(MraidBannerManager.layoutParams);
        AdManager.getAdContainer().addView(MraidBannerManager.mraidView);
    }
}
