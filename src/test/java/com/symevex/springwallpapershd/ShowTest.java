/*
 * Opens the Show activity through Robolectric with an ACTION_VIEW intent carrying an image_name
 * extra. It then checks the preview drawable, the filter and aspect spinners, the options menu,
 * the wallpaper that a click sets, and the ad state held by MyApplication. A name without a
 * drawable, m23, leaves both the preview and the wallpaper empty. The wallpaper test swaps in a
 * shadow that copies the bitmap given to setBitmap, since Show recycles that bitmap right after.
 */
package com.symevex.springwallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowToast;

/**
 * What the preview screen does, with Show opened as the host opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    private static ActivityController<Show> open(String imageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("image_name", imageName);
        // setup() runs create, start and resume, so each test begins with a resumed activity.
        return Robolectric.buildActivity(Show.class, intent).setup();
    }

    private static String[] items(Spinner spinner) {
        String[] items = new String[spinner.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = spinner.getItemAtPosition(i).toString();
        }
        return items;
    }

    @Test
    public void opensThePreviewOfTheNamedWallpaper() {
        Show show = open("m3").get();

        ImageView preview = (ImageView) show.findViewById(R.id.imageView24);
        // getCreatedFromResId shows which resource the preview was built from: m3 maps to m3t.
        assertEquals(R.drawable.m3t, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertEquals("[Original, Grayscale, Sepia]",
                Arrays.toString(items((Spinner) show.findViewById(R.id.spinner))));
        assertEquals("[Auto fit, Auto fill, Width, Height]",
                Arrays.toString(items((Spinner) show.findViewById(R.id.spinner2))));

        // A PopupMenu supplies a real Menu for onCreateOptionsMenu to fill, without needing an
        // action bar.
        PopupMenu popup = new PopupMenu(show, preview);
        assertTrue(show.onCreateOptionsMenu(popup.getMenu()));
        MenuItem settings = popup.getMenu().findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        // true means Show reports the settings item as handled.
        assertTrue(show.onOptionsItemSelected(settings));

        ImageView unknown = (ImageView) open("m23").get().findViewById(R.id.imageView24);
        assertNull(unknown.getDrawable());
    }

    /**
     * Host shim: Android saves the wallpaper when it is set, while Robolectric keeps the bitmap
     * itself, which Show recycles right after. This keeps a copy instead.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowSavingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // The copy is immutable and survives the later recycle. The return value of the real
            // shadow passes through unchanged.
            return super.setBitmap(fullImage.copy(fullImage.getConfig(), false), visibleCropHint, allowBackup, which);
        }
    }

    @Test
    @Config(shadows = ShadowSavingWallpaperManager.class)
    public void setsTheFilteredScaledPaddedWallpaper() {
        // Index 2 is Sepia in the first spinner and Width in the second, following the item lists
        // checked in the first test.
        Show show = open("m5").get();
        ((Spinner) show.findViewById(R.id.spinner)).setSelection(2);
        ((Spinner) show.findViewById(R.id.spinner2)).setSelection(2);

        show.findViewById(R.id.imageView25).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(show))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
        // m5 is (215, 230, 69); Width mode scales 480x320 to 320x213, centred from row 128.
        assertEquals(Color.rgb(255, 244, 190), wallpaper.getPixel(160, 235));
        // Row 100 lies above the picture, in the black padding.
        assertEquals(Color.BLACK, wallpaper.getPixel(160, 100));
        assertEquals("wallpaper have been set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownNameSetsNoWallpaper() {
        Show show = open("m23").get();

        show.findViewById(R.id.imageView25).performClick();

        // A null bitmap means setBitmap was never reached.
        assertNull(shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void showsTheInterstitialOnceAndLoadsTheMainOneOnEveryResume() {
        ActivityController<Show> controller = open("m1");
        MyApplication app = (MyApplication) controller.get().getApplication();
        InterstitialAd showAd = app.getShowAd();
        InterstitialAd mainAd = app.getMainAd();

        // In the stub InterstitialAd, isLoaded is false both before loadAd and after show(). The
        // main ad, by contrast, is loaded as soon as loadAd runs.
        assertFalse(showAd.isLoaded());
        assertEquals(0, app.getShow());
        assertTrue(mainAd.isLoaded());

        // Pausing and resuming runs Show's onResume a second time.
        controller.pause().resume();

        assertEquals(0, app.getShow());
        // The interstitial object is kept and stays unloaded, while the main ad is replaced by a
        // new, loaded instance.
        assertSame(showAd, app.getShowAd());
        assertFalse(showAd.isLoaded());
        assertNotSame(mainAd, app.getMainAd());
        assertTrue(app.getMainAd().isLoaded());
    }
}
