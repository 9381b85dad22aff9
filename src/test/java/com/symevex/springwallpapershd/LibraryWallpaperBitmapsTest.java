/*
 * Exercises LibraryWallpaperBitmaps on solid-colour bitmaps against the 320x470 target that
 * Robolectric's wallpaper manager and screen give. Each check builds a fresh picture, because
 * scaling and padding recycle the bitmap they receive.
 */
package com.symevex.springwallpapershd;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture rules behind setting a wallpaper, against Robolectric's 320x470 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryWallpaperBitmapsTest {
    private final LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();
    private final WallpaperManager wallpaperManager =
            WallpaperManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * eraseColor fills every pixel, so any coordinate can be checked.
     */
    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void filtersEachPixel() {
        int color = Color.rgb(200, 100, 50);
        // 0.299*200 + 0.587*100 + 0.114*50 = 124.2, which rounds to 124 in every channel. The
        // sepia rows give 164.95, 146.8 and 114.35, which become 165, 147 and 114.
        assertEquals(Color.rgb(124, 124, 124), wallBits.ConvertToGrayscale(picture(2, 2, color)).getPixel(1, 1));
        assertEquals(Color.rgb(165, 147, 114), wallBits.ConvertToSepia(picture(2, 2, color)).getPixel(1, 1));
    }

    @Test
    public void scalesToEachAspectModeAndCutsToTheScreen() {
        String[] modes = {"autofit", "autofill", "width", "height"};
        // 480x320 gives widthScale 0.667 and heightScale 1.46875. Autofit and width both take
        // 0.667, giving 320x213. Autofill and height both take 1.46875, giving 705x470.
        int[][] sizes = {{320, 213}, {705, 470}, {320, 213}, {705, 470}};
        for (int i = 0; i < modes.length; i++) {
            Bitmap scaled = wallBits.scaleBitmap(picture(480, 320, Color.RED), modes[i], wallpaperManager);
            assertEquals(modes[i], sizes[i][0], scaled.getWidth());
            assertEquals(modes[i], sizes[i][1], scaled.getHeight());
        }

        // Autofill scales 100x400 by max(3.2, 1.175) = 3.2 to 320x1280. Padding then cuts rows
        // from y = -405, so row 235 is picture across the whole width, red at both edges and never
        // black.
        Bitmap tall = wallBits.scaleBitmap(picture(100, 400, Color.RED), "autofill", wallpaperManager);
        Bitmap padded = wallBits.prepareBitmap(tall, wallpaperManager);
        assertEquals(320, padded.getWidth());
        assertEquals(470, padded.getHeight());
        assertEquals(Color.RED, padded.getPixel(0, 235));
        assertEquals(Color.RED, padded.getPixel(319, 235));
    }

    @Test
    public void samplesDownWhileThePictureStaysAtLeastScreenSized() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A fresh Options has outWidth 0, which takes the early return.
        assertEquals(1, wallBits.calculateInSampleSize(options, wallpaperManager));

        options.outWidth = 4000;
        options.outHeight = 3000;
        // 1000x750 still covers 320x470, but 500x375 does not, so the result is 4.
        assertEquals(4, wallBits.calculateInSampleSize(options, wallpaperManager));
    }
}
