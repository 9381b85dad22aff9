/*
 * Process-wide store for two AdMob interstitials and five int flags that activities share by
 * casting getApplication(). Because one Application instance lives for the whole process, a value
 * set by one Show instance is seen by later ones. Each init method builds a new InterstitialAd,
 * gives it a unit id from string resources and starts loading it, replacing any earlier one. The
 * getters return null until the matching init has run.
 */
package com.symevex.springwallpapershd;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application{

    /**
     * All flags start at 1; Show resets main to 1 on each resume and clears show to 0 once it has
     * displayed the show interstitial.
     */
    private int someVariable = 1;
    private int someVariable2 = 1;
    private int main = 1;
    private int show = 1;
    private int ft = 1;

    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAdMain;

    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void requestNewInterstitialMain() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAdMain.loadAd(adRequest);
    }

    public void initShowad(){


        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.show_unit_int));
        requestNewInterstitial();
    }

    /**
     * Returns whatever initShowad last created, which may still be loading, so callers check
     * isLoaded before showing it.
     */
    public InterstitialAd getShowAd(){

        return mInterstitialAd;
    }


    public void initMainad(){
        mInterstitialAdMain = new InterstitialAd(getApplicationContext());
        mInterstitialAdMain.setAdUnitId(getString(R.string.main_unit_int));
        requestNewInterstitialMain();
    }

    public InterstitialAd getMainAd(){

        return mInterstitialAdMain;
    }

    public int getSomeVariable() {
        return someVariable;
    }

    public void setSomeVariable(int someVariable) {
        this.someVariable = someVariable;
    }

    public int getSomeVariable2() {
        return someVariable2;
    }

    public void setSomeVariable2(int someVariable2) {
        this.someVariable2 = someVariable2;
    }

    public void setMain(int main){

        this.main= main;
    }

    public void setShow(int show){

        this.show= show;
    }

    public int getMain(){
        return main;
    }

    public int getShow(){
        return show;
    }

    public void setFt(int ft){

        this.ft= ft;
    }

    public int getFt(){
        return ft;
    }

}
