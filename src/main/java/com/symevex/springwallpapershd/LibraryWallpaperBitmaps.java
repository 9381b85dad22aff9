/*
 * Prepares a picture to be set as a wallpaper. The steps are: choose a power-of-two decode sample
 * size from the decoder's bounds, optionally recolour the decoded bitmap with a 3x3 colour matrix,
 * scale it by an aspect mode, and centre it on a black canvas of the target size. Every size
 * decision reads the same target: the wallpaper manager's desired minimum size, or the screen's
 * pixels when that is not positive. This keeps the sample size, the scale and the pad consistent.
 * scaleBitmap and prepareBitmap recycle the bitmap they are given, so callers must keep only the
 * returned one, while the filters change the given bitmap in place.
 */
package com.symevex.springwallpapershd;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * The picture steps behind setting a wallpaper: the decode sample size, the grayscale and sepia
 * filters, scaling to an aspect mode and padding to the wallpaper's size. The target size is the
 * wallpaper manager's desired minimum size, or the screen's size where that is not given.
 */
public class LibraryWallpaperBitmaps {

    /**
     * The largest power of two that still decodes the picture at least as large as the target in
     * both directions; 1 when the picture's size is unknown.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, WallpaperManager wallpaperManager) {
        int inSampleSize = 1;
        // Options without decoded bounds have a zero or negative size, for example a fresh Options
        // with 0. These keep 1, which decodes at full size.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return inSampleSize;
        }
        int targetWidth = targetWidth(wallpaperManager);
        int targetHeight = targetHeight(wallpaperManager);
        // Each step tests the next doubling before taking it, so the result stays a power of two
        // and the decoded picture never drops below the target. Integer division rounds down,
        // which makes the test strict. Example with a 320x470 target and a 4000x3000 picture: 2
        // gives 2000x1500, 4 gives 1000x750, and 8 gives 500x375, where 375 < 470 stops the loop
        // at 4.
        while (options.outWidth / (inSampleSize * 2) >= targetWidth
                && options.outHeight / (inSampleSize * 2) >= targetHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Turns each pixel of the mutable bitmap into its luminance.
     */
    public Bitmap ConvertToGrayscale(Bitmap bitmap) {
        // The three rows are identical and each sums to 1.0, so red, green and blue all get the
        // same luminance and white stays white.
        return filter(bitmap, new float[] {
                0.299f, 0.587f, 0.114f,
                0.299f, 0.587f, 0.114f,
                0.299f, 0.587f, 0.114f});
    }

    /**
     * Turns each pixel of the mutable bitmap into a brown sepia tone.
     */
    public Bitmap ConvertToSepia(Bitmap bitmap) {
        // The rows sum to more than 1 for red and green, so bright pixels clamp in filter.
        // Example: white (255,255,255) gives red 344.5 and green 306.8, both clamped to 255, and
        // blue 238.9, which rounds to 239.
        return filter(bitmap, new float[] {
                0.393f, 0.769f, 0.189f,
                0.349f, 0.686f, 0.168f,
                0.272f, 0.534f, 0.131f});
    }

    /**
     * Scales the bitmap, keeping its aspect: "autofit" fits it whole inside the target, "autofill"
     * covers the target, "width" matches the target's width and "height" its height.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, String aspect, WallpaperManager wallpaperManager) {
        // Float division keeps the fractional ratio. Example: a 480x320 picture and a 320x470
        // target give widthScale 0.667 and heightScale 1.46875.
        float widthScale = (float) targetWidth(wallpaperManager) / bitmap.getWidth();
        float heightScale = (float) targetHeight(wallpaperManager) / bitmap.getHeight();
        float scale;
        // Any other string, "autofit" included, takes the smaller scale. aspect must not be null,
        // since equals is called on it.
        if (aspect.equals("autofill")) {
            scale = Math.max(widthScale, heightScale);
        } else if (aspect.equals("width")) {
            scale = widthScale;
        } else if (aspect.equals("height")) {
            scale = heightScale;
        } else {
            scale = Math.min(widthScale, heightScale);
        }
        // Each side is rounded separately. Example: autofit on 480x320 gives 320x213.33, which
        // becomes 320x213, and autofill gives 705x470.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // createScaledBitmap can hand back the same bitmap when the size is unchanged, and
        // recycling it then would destroy the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Returns a bitmap of exactly the target size with the picture centred on black, cut where it
     * overflows.
     */
    public Bitmap prepareBitmap(Bitmap bitmap, WallpaperManager wallpaperManager) {
        int targetWidth = targetWidth(wallpaperManager);
        int targetHeight = targetHeight(wallpaperManager);
        // The result is always ARGB_8888, whatever the input's config.
        Bitmap padded = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(padded);
        // The black fill shows only where the picture is smaller than the target.
        canvas.drawColor(Color.BLACK);
        // A picture larger than the target gets negative offsets, so it is cut equally on both
        // sides. Example: 320x1280 on 320x470 is drawn from y = (470 - 1280) / 2 = -405. Float
        // division keeps the half pixel when the difference is odd.
        canvas.drawBitmap(bitmap, (targetWidth - bitmap.getWidth()) / 2f,
                (targetHeight - bitmap.getHeight()) / 2f, null);
        // The input is always recycled, even though it was only drawn from, so the caller must
        // drop it.
        bitmap.recycle();
        return padded;
    }

    /**
     * Applies a row-major 3x3 matrix: each output channel is its row's weights times the input
     * red, green and blue. Alpha passes through unchanged, and the same bitmap is returned, which
     * setPixels requires to be mutable.
     */
    private Bitmap filter(Bitmap bitmap, float[] matrix) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds every pixel at once, so memory grows with width times height.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = Color.red(pixels[i]);
            int g = Color.green(pixels[i]);
            int b = Color.blue(pixels[i]);
            // All weights are positive, so only the upper bound needs clamping.
            pixels[i] = Color.argb(Color.alpha(pixels[i]),
                    Math.min(255, Math.round(matrix[0] * r + matrix[1] * g + matrix[2] * b)),
                    Math.min(255, Math.round(matrix[3] * r + matrix[4] * g + matrix[5] * b)),
                    Math.min(255, Math.round(matrix[6] * r + matrix[7] * g + matrix[8] * b)));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // A desired size <= 0 means the default, which is the screen's size.
    private int targetWidth(WallpaperManager wallpaperManager) {
        int width = wallpaperManager.getDesiredMinimumWidth();
        return width > 0 ? width : screen().widthPixels;
    }

    private int targetHeight(WallpaperManager wallpaperManager) {
        int height = wallpaperManager.getDesiredMinimumHeight();
        return height > 0 ? height : screen().heightPixels;
    }

    /**
     * Uses the system resources' metrics, so no Context is needed, and the fallback is the whole
     * display's size.
     */
    private DisplayMetrics screen() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
