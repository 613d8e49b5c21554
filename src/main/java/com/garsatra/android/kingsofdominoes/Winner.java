/*
 * Shows the end-of-game result, reading the winner name, both player names, both scores and two
 * comments from the same shared preferences file that Settings_play writes. The stored winner name
 * is compared with the user name to decide who fills the winner slot and who fills the loser slot.
 * The menu offers sharing, where an interstitial ad plays and a root-view screenshot is saved and
 * shared as a PNG after the ad closes, and a new game, where a rewarded video plays and its
 * completion opens Settings_play. onCreate looks up the views and loads the preference values
 * before filling them in.
 */
package com.garsatra.android.kingsofdominoes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;

public class Winner extends AppCompatActivity implements RewardedVideoAdListener {

    Bitmap screenShot;

    LinearLayout parentLinear;

    TextView showWinnerName, showWinnerScore, showWinnerComment, showLoserName, showLoserScore, showLoserComment;

    GifView winnerGif, loserGif;

    SharedPreferences sharedPreferences;

    /**
     * If no winner name is stored, mWinner is the default message, which does not equal the user
     * name, so player 2 is shown as the winner.
     */
    String  mWinner, loseComment, winComment;

    String userName, player2Name;

    private RewardedVideoAd mVideoAdsForNext;
    private InterstitialAd mInterstitialShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        initVideoAds();
        loadAdsShare();
        findViews();
        getSharedPrefValues();
        setValues();
        whoIsWinner();
    }


    // -- initialise start video ads
    private void initVideoAds(){

        // This activity is the listener, so the rewarded callbacks at the end of the class drive
        // what happens after the video.
        mVideoAdsForNext = MobileAds.getRewardedVideoAdInstance(this);
        mVideoAdsForNext.setRewardedVideoAdListener(this);

        mVideoAdsForNext.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    private void loadAdsShare() {

        mInterstitialShare = new InterstitialAd(this);
        mInterstitialShare.setAdUnitId("YOUR_SHARE_INTERSTITIAL_AD_UNIT_ID");
        // A fresh ad is never loading or loaded, so on entry this branch always runs.
        if (mInterstitialShare != null && (!mInterstitialShare.isLoading() && !mInterstitialShare.isLoaded())) {

            // Create ad request.
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            mInterstitialShare.loadAd(adRequest);
        }

        mInterstitialShare.setAdListener(new AdListener() {
            // Sharing happens only in this callback, so the screenshot is taken after the ad has
            // left the screen.
            public void onAdClosed() {

                shareButton();
            }
        });
    }

    private void showInterstitialShare() {
        if (mInterstitialShare != null && mInterstitialShare.isLoaded()) {

            mInterstitialShare.show();
        } else if (mInterstitialShare != null && (!mInterstitialShare.isLoading() && !mInterstitialShare.isLoaded())) {

            // When no ad is loaded and none is loading, the user is told to check the connection
            // and a new load starts, but nothing is shared on this press. While a load is still in
            // progress, the press does nothing.
            Toast.makeText(Winner.this, R.string.message_check_your_connection, Toast.LENGTH_SHORT).show();

            // Create ad request.
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            mInterstitialShare.loadAd(adRequest);
        }
    }

    // - find views method
    private void findViews() {

        parentLinear = findViewById(R.id.winner_layout);

        showWinnerName = findViewById(R.id.show_winner_name);
        showWinnerScore = findViewById(R.id.show_winner_score);
        showWinnerComment = findViewById(R.id.show_winner_comment);

        showLoserName = findViewById(R.id.show_loser_name);
        showLoserScore = findViewById(R.id.show_loser_score);
        showLoserComment = findViewById(R.id.show_loser_comment);

        winnerGif = findViewById(R.id.show_winner_gif);
        loserGif = findViewById(R.id.show_loser_gif);



    }

    // - shared preference method
    private void getSharedPrefValues(){

        sharedPreferences = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE);

        // - get values from shared preference
        mWinner = sharedPreferences.getString(getString(R.string.sharedPreferences_winner_name),getString(R.string.no_one_default_message));

        userName = sharedPreferences.getString(getString(R.string.sharedPreferences_user_name),getString(R.string.default_user_name));
        player2Name = sharedPreferences.getString(getString(R.string.sharedPreferences_player2_name),getString(R.string.default_player2_name));

        winComment = sharedPreferences.getString(getString(R.string.sharedPreferences_winner_comment),getString(R.string.default_winner_comment));
        loseComment = sharedPreferences.getString(getString(R.string.sharedPreferences_loser_comment),getString(R.string.default_loser_comment));

    }

    // - set values method
    private void setValues(){

        showWinnerComment.setText(winComment);
        winnerGif.setGifResource(R.mipmap.win_ar);


        showLoserComment.setText(loseComment);
        loserGif.setGifResource(R.mipmap.out);
    }

    // - who is winner method
    private void whoIsWinner(){

        // The comparison is exact: a stored winner "Sam" and a user name "Sam" put the user in the
        // winner slot, and any other stored value puts player 2 there.
        if (mWinner.equals(userName)){

            showWinnerName.setText(userName);
            showLoserName.setText(player2Name);

            // The score reads use fixed defaults when the keys are missing, 101 for the user and 0
            // for player 2, in both branches.
            showWinnerScore.setText(String.valueOf(sharedPreferences.getInt(getString(R.string.sharedPreferences_user_score),101)));
            showLoserScore.setText(String.valueOf(sharedPreferences.getInt(getString(R.string.sharedPreferences_player2_score),0)));

        } else {

            showWinnerName.setText(player2Name);
            showLoserName.setText(userName);

            showWinnerScore.setText(String.valueOf(sharedPreferences.getInt(getString(R.string.sharedPreferences_player2_score),0)));
            showLoserScore.setText(String.valueOf(sharedPreferences.getInt(getString(R.string.sharedPreferences_user_score),101)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.winner_menu,menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.winner_share_menu:
                showInterstitialShare();
                break;

            case R.id.winner_start_new_game_menu:
                showVideoAds();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // -- show video ads to start new game
    private void showVideoAds(){

        // If the video has not loaded, the press does nothing; a load failure is reported through
        // onRewardedVideoAdFailedToLoad.
        if(mVideoAdsForNext.isLoaded()){
            mVideoAdsForNext.show();
        }
    }

    // -- taking screenshot method
    public Bitmap takeShot(View view){
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The cache is copied into a new bitmap before caching is turned off, because turning it
        // off releases the cached image.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    public Bitmap takeRootShot(View view){

        // The root view covers the whole window, not only parentLinear, so the menu bar is also
        // captured.
        return takeShot(view.getRootView());
    }

    // Store screenshot in the external cache directory and share it
    @SuppressLint("SetWorldReadable")
    private void shareButton(){

        // -- screenshot file name
        String app_name = getString(R.string.app_name) + ".png";

        // -- take screenshot of the root view
         screenShot = takeRootShot(parentLinear);

        // The fixed file name means each share overwrites the previous screenshot in the external
        // cache directory.
        File file = new File(getExternalCacheDir(), app_name);

        try{
            // The stream is closed by try-with-resources before the chooser opens; PNG is
            // lossless, so the quality value 100 has no effect.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                screenShot.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }

            file.setReadable(true,false);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            share.setType("image/png");
            startActivity(Intent.createChooser(share, getString(R.string.share_title_chooser)));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new video is requested after each close so the next new-game press has one ready.
        initVideoAds();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, R.string.message_check_your_connection, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

        // Only a completed video opens Settings_play; closing it early just triggers a reload.
        startActivity(new Intent(this, Settings_play.class));
    }

    @Override
    public void onDestroy() {
        // The rewarded instance keeps this activity as its listener until it is destroyed.
        mVideoAdsForNext.destroy(this);
        super.onDestroy();
    }
}
