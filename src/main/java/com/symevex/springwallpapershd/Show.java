/*
 * Shows a preview of one of twenty-two bundled wallpapers, picked by the "image_name" intent
 * extra, and sets the full-size drawable as the device wallpaper when the preview is tapped.
 * onCreate loads an AdMob banner and a MoPub banner, fills the color and mode spinners and wires
 * the tap handler. onResume asks MyApplication for fresh interstitials and polls the shared show
 * interstitial once a second, onPause stops that polling and onDestroy releases the banners. The
 * tap handler maps spinner labels to keys, decodes a downsampled mutable bitmap through
 * loadBitmap, then filters, scales and prepares it with LibraryWallpaperBitmaps before handing it
 * to WallpaperManager.
 */
package com.symevex.springwallpapershd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;

public class Show extends ActionBarActivity {
    public InterstitialAd showad;
    public int adsvar = 1;
    public int adstime;
    public int adsclose = 0;

    ImageView mainWall;
    Bundle extras;
    String imgname;
    Activity thisact;
    Context act = this;

    /**
     * Runs after onCreate, so thisact is already set when it is cast here. Each resume resets the
     * main flag to 1 and creates and starts loading a new main interstitial; the show interstitial
     * is only created while the shared show flag is still 1, its starting value in MyApplication.
     */
    @Override

    public void onResume() {
        super.onResume();

        ((MyApplication) thisact.getApplication()).setMain(1);

        ((MyApplication) thisact.getApplication()).initMainad();

        // The flag lives in MyApplication, so once a tick clears it to 0, later resumes of any
        // Show instance skip the show interstitial until something sets the flag back to 1.
        adsenable1 = ((MyApplication) thisact.getApplication()).getShow();



        if (adsenable1 == 1) {

                // Creates and loads the show interstitial that the ticks below poll.
                ((MyApplication) thisact.getApplication()).initShowad();

                // Ticks every 1000 ms over 30000 ms, so the loaded check runs about 30 times per
                // resume.
                timer1 = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Re-read on every tick, so if the flag was cleared since the timer
                        // started, this tick does not touch the ad.
                        adsenable1= ((MyApplication) thisact.getApplication()).getShow();

                        if(adsenable1 == 1) {

                            showad = ((MyApplication) thisact.getApplication()).getShowAd();

                            // isLoaded stays false while the request is pending or after it fails,
                            // so ticks keep polling until the ad arrives or time runs out.
                            if (showad.isLoaded()) {

                                ((MyApplication) thisact.getApplication()).setShow(0);


                                // The flag was cleared just before show(), so the ad appears once
                                // until the flag is reset; cancelling and nulling timer1 ends the
                                // polling and leaves onPause nothing to cancel.
                                showad.show();
                                timer1.cancel();
                                timer1=null;
                            }
                        }
                    }

                    // Left empty: if 30 seconds pass without a loaded ad, polling just ends and
                    // the show flag stays 1, so the next resume creates a new show interstitial
                    // and tries again.
                    public void onFinish() {



                    }
                }.start();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the polling so no interstitial shows after leaving; onResume starts a new timer.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both banners, so their refreshes and listeners no longer hold this activity.
        ((AdView) findViewById(R.id.adView)).destroy();
        moPubView.destroy();
        super.onDestroy();
    }

    /**
     * timer1 holds the polling timer of the current resume and is null before the first resume,
     * after the ad has shown and after onPause.
     */
    CountDownTimer timer1;
    CountDownTimer timer2;
    CountDownTimer ads;
    CountDownTimer adbuddizvar;
    public int adsenable1;
    int done;
    long appuntil;
    long lastad;

    private MoPubView moPubView;

    /**
     * setContentView must run before the findViewById lookups, and thisact is assigned here so
     * onResume can cast its application.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // Initializes the Mobile Ads SDK with the app id from resources before the first banner
        // request is built.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admobappid));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        thisact=this;
        // Every callback is empty, so banner load, failure and click events change nothing on this
        // screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.


            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // R.id.adview, in lowercase, is a different view from the AdMob banner R.id.adView; it is
        // kept in a field so onDestroy can destroy it.
        moPubView = (MoPubView)findViewById(R.id.adview);
        moPubView.setAdUnitId(getString(R.string.mopubad2));
        moPubView.loadAd();

        // The selected labels are read back on tap and compared with fixed strings there; a label
        // that matches none falls back to original color or autofit.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(
                this, R.array.colors_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner s = (Spinner) findViewById(R.id.spinner);
        s.setAdapter(adapter);

        ArrayAdapter adapter2 = ArrayAdapter.createFromResource(
                this, R.array.modes_array, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner s2 = (Spinner) findViewById(R.id.spinner2);
        s2.setAdapter(adapter2);




        // Expects an "image_name" extra from m1 to m22; each name shows its thumbnail drawable
        // with a t suffix here and applies the full drawable of the same name on tap. Any other
        // name leaves the preview image unchanged.
        extras = getIntent().getExtras();
        imgname = extras.getString("image_name");
        mainWall = (ImageView) findViewById(R.id.imageView24);

        if (imgname.equals("m1")) {
            mainWall.setImageResource(R.drawable.m1t);
        } else if (imgname.equals("m2")) {
            mainWall.setImageResource(R.drawable.m2t);
        } else if (imgname.equals("m3")) {
            mainWall.setImageResource(R.drawable.m3t);
        } else if (imgname.equals("m4")) {
            mainWall.setImageResource(R.drawable.m4t);
        } else if (imgname.equals("m5")) {
            mainWall.setImageResource(R.drawable.m5t);
        } else if (imgname.equals("m6")) {
            mainWall.setImageResource(R.drawable.m6t);
        } else if (imgname.equals("m7")) {
            mainWall.setImageResource(R.drawable.m7t);
        } else if (imgname.equals("m8")) {
            mainWall.setImageResource(R.drawable.m8t);
        } else if (imgname.equals("m9")) {
            mainWall.setImageResource(R.drawable.m9t);
        } else if (imgname.equals("m10")) {
            mainWall.setImageResource(R.drawable.m10t);
        } else if (imgname.equals("m11")) {
            mainWall.setImageResource(R.drawable.m11t);
        } else if (imgname.equals("m12")) {
            mainWall.setImageResource(R.drawable.m12t);
        } else if (imgname.equals("m13")) {
            mainWall.setImageResource(R.drawable.m13t);
        } else if (imgname.equals("m14")) {
            mainWall.setImageResource(R.drawable.m14t);
        } else if (imgname.equals("m15")) {
            mainWall.setImageResource(R.drawable.m15t);
        } else if (imgname.equals("m16")) {
            mainWall.setImageResource(R.drawable.m16t);
        } else if (imgname.equals("m17")) {
            mainWall.setImageResource(R.drawable.m17t);
        } else if (imgname.equals("m18")) {
            mainWall.setImageResource(R.drawable.m18t);
        } else if (imgname.equals("m19")) {
            mainWall.setImageResource(R.drawable.m19t);
        } else if (imgname.equals("m20")) {
            mainWall.setImageResource(R.drawable.m20t);
        }else if (imgname.equals("m21")) {
            mainWall.setImageResource(R.drawable.m21t);
        }else if (imgname.equals("m22")) {
            mainWall.setImageResource(R.drawable.m22t);
        }


        // Tapping imageView25 runs the whole sequence synchronously on the main thread: choose the
        // drawable, read both spinners, decode, filter, scale, prepare, set the wallpaper and
        // recycle.
        ImageView wall = (ImageView) findViewById(R.id.imageView25);
        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declare our variables
                String bAspect;
                String bColor;
                // bMark stays 0 when imgname is not one of m1 to m22, and that 0 is passed to
                // loadBitmap as the resource id.
                int bMark = 0;

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                Bitmap bMap;

                // Create an instance of our wallpaper library
                LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();

                // Determine the drawable we'll use
                if (imgname.equals("m1")) {
                    bMark = R.drawable.m1;
                } else if (imgname.equals("m2")) {
                    bMark = R.drawable.m2;
                } else if (imgname.equals("m3")) {
                    bMark = R.drawable.m3;
                } else if (imgname.equals("m4")) {
                    bMark = R.drawable.m4;
                } else if (imgname.equals("m5")) {
                    bMark = R.drawable.m5;
                } else if (imgname.equals("m6")) {
                    bMark = R.drawable.m6;
                } else if (imgname.equals("m7")) {
                    bMark = R.drawable.m7;
                } else if (imgname.equals("m8")) {
                    bMark = R.drawable.m8;
                } else if (imgname.equals("m9")) {
                    bMark = R.drawable.m9;
                } else if (imgname.equals("m10")) {
                    bMark = R.drawable.m10;
                } else if (imgname.equals("m11")) {
                    bMark = R.drawable.m11;
                } else if (imgname.equals("m12")) {
                    bMark = R.drawable.m12;
                } else if (imgname.equals("m13")) {
                    bMark = R.drawable.m13;
                } else if (imgname.equals("m14")) {
                    bMark = R.drawable.m14;
                } else if (imgname.equals("m15")) {
                    bMark = R.drawable.m15;
                } else if (imgname.equals("m16")) {
                    bMark = R.drawable.m16;
                } else if (imgname.equals("m17")) {
                    bMark = R.drawable.m17;
                } else if (imgname.equals("m18")) {
                    bMark = R.drawable.m18;
                } else if (imgname.equals("m19")) {
                    bMark = R.drawable.m19;
                } else if (imgname.equals("m20")) {
                    bMark = R.drawable.m20;
                } else if (imgname.equals("m21")) {
                    bMark = R.drawable.m21;
                }else if (imgname.equals("m22")) {
                    bMark = R.drawable.m22;
                }





                // The visible label becomes the lowercase key tested by the filter steps; for
                // example Sepia gives "sepia", and an unlisted label gives "original".
                Spinner s = (Spinner) findViewById(R.id.spinner);
                String color_sel = s.getSelectedItem().toString();

                // Determine color
                if(color_sel.equals("Original")){
                    bColor = "original";
                } else if(color_sel.equals("Grayscale")){
                    bColor = "grayscale";
                } else if(color_sel.equals("Sepia")){
                    bColor = "sepia";
                } else {
                    bColor = "original";
                }

                // For example Width gives bAspect "width"; any label other than the four listed
                // gives "autofit".
                Spinner s2 = (Spinner) findViewById(R.id.spinner2);
                String aspect_sel = s2.getSelectedItem().toString();

                // Determine aspect



                if(aspect_sel.equals("Auto fit")){
                    bAspect = "autofit";
                } else if(aspect_sel.equals("Auto fill")){
                    bAspect = "autofill";
                } else if(aspect_sel.equals("Width")){
                    bAspect = "width";
                } else if(aspect_sel.equals("Height")){
                    bAspect = "height";
                } else {
                    bAspect = "autofit";
                }



                // Load mutable bitmap of our selected drawable
                bMap = loadBitmap(bMark, wallpaperManager);

                // Double-check bitmap
                if (bMap != null && !bMap.isRecycled()) {


                    // Apply grayscale filter (optional)
                    if(bColor.equals("grayscale")){
                        // bColor holds a single key, so at most one of the grayscale and sepia
                        // filters runs, and original skips both.
                        bMap = wallBits.ConvertToGrayscale(bMap);
                    }

                    // Apply sepia filter (optional)
                    if(bColor.equals("sepia")){
                        bMap = wallBits.ConvertToSepia(bMap);
                    }



                    // Scale the bitmap to the selected aspect (required)
                    bMap = wallBits.scaleBitmap(bMap, bAspect, wallpaperManager);



                    // Prepare bitmap (required)
                    bMap = wallBits.prepareBitmap(bMap, wallpaperManager);

                    // Set the new bitmap as wallpaper
                    if(bMap != null && !bMap.isRecycled()){

                        try {
                            // On IOException the stack trace is printed, a toast tells of the
                            // failure and the change is not logged.
                            wallpaperManager.setBitmap(bMap);
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    "wallpaper have been set", Toast.LENGTH_LONG);
                            toast.show();

                            // Log it
                            Log.i("LibWallBitLog", "Bitmap Example: Wallpaper changed to  with aspect " + bAspect);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "wallpaper could not be set", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled paddedWallpaper");
                    }
                } else {
                    // Tells apart the two reasons the first check failed: loadBitmap returned null
                    // or the bitmap was already recycled.
                    if(bMap == null){
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting wallpaper (bMap): ");
                    } else {
                        if(bMap.isRecycled()){
                            Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled bMap");
                        }
                    }
                }

                // Recycle our main bitmap (required)
                if(bMap != null && !bMap.isRecycled()){
                    // Runs on success and on failure alike, freeing the bitmap's pixel memory
                    // right away and skipping a null or already recycled bitmap.
                    bMap.recycle();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show, menu);
        return true;
    }

    /**
     * action_settings is consumed without any action; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes in two passes: the bounds-only pass fills options.outWidth and outHeight and returns
     * no bitmap, calculateInSampleSize then picks a sample size from those options and the
     * wallpaperManager, and the second pass decodes the real pixels. Returns null when the second
     * decode fails.
     */
    public Bitmap loadBitmap(int resourceId, WallpaperManager wallpaperManager){

        // Create an instance of our wallpaper library
        LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();

        // Add bitmap factory options
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Declare context first
        Context context = getApplicationContext();

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        // Set the sample size and decode a mutable bitmap
        options.inSampleSize = wallBits.calculateInSampleSize(options, wallpaperManager);
        // The sample size from the bounds pass downscales each dimension by that factor; for
        // example 2 turns a 2000 by 3000 drawable into 1000 by 1500, a quarter of the pixels.
        options.inPreferQualityOverSpeed = true;
        // Must go back to false, or the second decode would again return only bounds and bMap
        // would be null.
        options.inJustDecodeBounds = false;
        // Requests a bitmap whose pixels can be modified in place.
        options.inMutable = true;

        // Decode it
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);



        return bMap;
    }
}
