package com.garsatra.android.kingsofdominoes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/*
* This is the activity Profile which contains [ user name, user comments, user pictures and bonuses ]
*
* The user can set his/her name, enter the comments for a win or a loss, and set his/her pictures
*
* With views: [ cards: name, bonus, comments and photos ]
*
* Also here contains the Banner Ads, Interstitial Ads and Video Ads
*
*/
public class Profile extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Rewarded-video instance from MobileAds, with this activity as its listener. onPause,
     * onResume and onDestroy use it without a null check, so it must be set in onCreate before any
     * of them runs.
     */
    private RewardedVideoAd mVideoAds;
    /**
     * This interstitial only gates the comments dialog. A shown interstitial cannot be shown
     * again, so it needs a new load before the next show.
     */
    private InterstitialAd mInterstitialAdsComments;

    /**
     * These previews are reassigned each time a photo dialog opens. onActivityResult writes into
     * them, so a result for request 1 or 2 expects its dialog to have been built first.
     */
    private ImageView selectedWinImage, selectedLoseImage;
    /**
     * These hold the whole uri of the picked image, the same text that is written to
     * SharedPreferences.
     */
    private String winPhotoPath, losePhotoPath;

    private AdView adView;

    /**
     * These are bound in findViews and given listeners in cardsClickListener, so that order in
     * onCreate must hold.
     */
    CardView profileName, profileBonus, profileComments, profilePhotos;

    /**
     * This is the onCreate() method thru the whole system initialized, ads loaded
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before any findViewById. loadBannerAds and findViews both
        // look up views from activity_profile.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        /*
        * Here the AdMob is initialized with specific app id
        */
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
       /*
        * Here is the loadBannerAds() method called to load the Banner Ads
        */
        loadBannerAds();
        /*
        * Here is the loadVideoAds() method called to load the Video Ads
        */
        loadVideoAds();
        /*
        * Here is the loadAdsProfile() method called to load the Interstitial Ads
        */
        loadAdsProfile();
        /*
        * Here is calling all views
        */
        findViews();
        /*
        * Here are called the listeners
        */
        cardsClickListener();
    }

    /*
    * This implementation loads the Banner Ad with a test device
    */
    private void loadBannerAds() {
        // Requires an AdView with id ad_view in activity_profile. The lifecycle methods still
        // null-check it.
        adView = findViewById(R.id.ad_view);
        // Requests from the listed test device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
    }

    /*
   * This implementation loads the rewarded Video Ad
   */
    private void loadVideoAds(){
        // Called again after a video closes or completes. Each call re-sets the listener and
        // starts a fresh load.
        mVideoAds = MobileAds.getRewardedVideoAdInstance(this);
        mVideoAds.setRewardedVideoAdListener(this);
        // The listener is set before loadAd, so the load callbacks reach this activity.
        mVideoAds.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * This implementation loads the Interstitial Ad for the comments dialog
     */
    private void loadAdsProfile() {
        // A new interstitial is built on each onCreate. It has no listener until it is first
        // shown.
        mInterstitialAdsComments = new InterstitialAd(this);
        // The ad unit id must be set before loadAd is called.
        mInterstitialAdsComments.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        //checking if the Interstitial Ad object is not empty and neither loading nor loaded, then loading the Ad
        if (mInterstitialAdsComments != null && !mInterstitialAdsComments.isLoading() && !mInterstitialAdsComments.isLoaded()) {
            // Loading starts here, so the first tap on the comments card may already find a ready
            // ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdsComments.loadAd(adRequest);
        }
    }

    /**
     * This implementation shows the Interstitial Ad and opens the comments dialog after it is closed
     */
    private void showInterstitialProfile() {
        //checking if the Interstitial Ad object is not empty and loaded then showing the Ad. If it is not loaded then it will load the Ad
        if (mInterstitialAdsComments != null && mInterstitialAdsComments.isLoaded()) {
            //showing Interstitial  Ad
            mInterstitialAdsComments.show();
            // The listener is attached after show() and replaced on each show. The comments dialog
            // opens only when the ad closes.
            mInterstitialAdsComments.setAdListener(new AdListener() {
                //If the Interstitial Ad is closed
                @Override
                public void onAdClosed() {
                    //opening the comments settings dialog
                    setComments();
                }
            });
        } else if (mInterstitialAdsComments != null && !mInterstitialAdsComments.isLoading() && !mInterstitialAdsComments.isLoaded()) {
            // When no ad is ready, this tap only requests one and the comments dialog does not
            // open. A later tap shows the ad once it has loaded.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdsComments.loadAd(adRequest);
        }
    }

    //Here we attach the cards with their views
    private void findViews() {
        // Ids must match activity_profile. onClick switches on these same ids.
        profileName = findViewById(R.id.set_profile_name);
        profileBonus = findViewById(R.id.set_profile_bonus);
        profileComments = findViewById(R.id.set_profile_comments);
        profilePhotos = findViewById(R.id.set_profile_photos);
    }


    /**
     * This is clicking listener for the profileName card[view]
     * When this card will click then opening the dialog where the user can type their name
     * This dialog contains:
     * write your name {EditText view with the user's saved name}
     * save user name {make click to save his/her name}
     */
    private void setName() {
        //building an alert dialog with use the Builder class
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Say to the builder what layout called for the view
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_name, null);
        //Say to the builder what views called out
        builder.setView(dialogView);
        //creating object: final AlertDialog objectName = builder.create()
        final AlertDialog userName = builder.create();
        //making the dialog background:  userName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //showing the dialog: userName.show();
        userName.show();
        //creating the variable for the EditText view
        final EditText enterYourName = dialogView.findViewById(R.id.enter_your_name);
        //creating the variable for the ImageButton view
        ImageButton mSaveUserName = dialogView.findViewById(R.id.save_user_name);
        //getting the user's name from the shared preferences and set it in to editText
        String user = String.valueOf(getSharedPreferences(getString(R.string.sharedPreferences_name),
                Context.MODE_PRIVATE).getString(getString(R.string.sharedPreferences_user_name),
                getString(R.string.dialog_name_write_your_name)));
        // Shows the saved name, or the hint string when no name is stored yet. The hint then
        // appears as editable text.
        enterYourName.setText(user);


        //clearing the name when the EditText is clicked
        enterYourName.setOnClickListener(new View.OnClickListener() {
            // Any tap on the field wipes its text, including a previously saved name.
            @Override
            public void onClick(View view) {
                //clearing the places for user new name
                enterYourName.setText("");
            }
        });
        //making clicking listener for the save button
        mSaveUserName.setOnClickListener(new View.OnClickListener() {
            // Only an empty field is rejected. Whitespace-only names are saved.
            @Override
            public void onClick(View view) {

                //if typing people name is empty:  if(enterYourName.getText().toString().equals(""))
                if (enterYourName.getText().toString().equals("")) {
                    //make toast massage: Toast.makeText();
                    Toast.makeText(Profile.this, getText(R.string.warring_name_message), Toast.LENGTH_SHORT).show();
                }
                // if the user typed name and click on save button
                else {
                    /*put the user name in the shared preferences: {name}.putString(Profile.this.getString(R.string.sharedPreferences_user_name), data)
                      data is a variable: String data = enterYourName.getText().toString();
                     */
                    SharedPreferences.Editor shared = Profile.this.getSharedPreferences(Profile.this.getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE).edit();
                    // The text is read at save time, after any clearing or typing.
                    String data = enterYourName.getText().toString();
                    shared.putString(Profile.this.getString(R.string.sharedPreferences_user_name), data);

                    // apply() writes in the background, and the dialog closes without waiting for
                    // it.
                    shared.apply();
                    //closing the dialog
                    userName.dismiss();
                }
            }
        });
    }

    /**
     * This opens the comments dialog after the Interstitial Ad of the profileComments card[view] is closed
     * In this dialog the user can type their comments
     * This dialog contains:
     * enter your win comment {EditText view with the user's saved win comment}
     * enter your lose comment {EditText view with the user's saved lose comment}
     * save user comments {make click to save his/her comments}
     */
    private void setComments() {
        //building an alert dialog with use the Builder class
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Say to the builder what layout called for the view
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        //Say to the builder what views called out
        builder.setView(dialogView);
        //creating object: final AlertDialog objectName = builder.create()
        final AlertDialog userComment = builder.create();
        //making the dialog background:  userComment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userComment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //showing the dialog: userComment.show()
        userComment.show();
        //creating the variable for the EditText[win comment] view
        final EditText enterYourWin = dialogView.findViewById(R.id.enter_your_win_comment);
        //creating the variable for the EditText[lose comment] view
        final EditText enterYourLose = dialogView.findViewById(R.id.enter_your_lose_comment);
        //creating the variable for the ImageButton view
        ImageButton mSaveComments = dialogView.findViewById(R.id.dialog_comments_save);
        //creating the SharedPreferences variable named sharedPreferences and getting the every data from there
        final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedPreferences_name),
                Context.MODE_PRIVATE);
        //making the win comment string user variable: String winUserComment = String.valueOf(Shared.getString(winComment, myHint);
        String winUserComment = String.valueOf(sharedPreferences.getString(getString(R.string.sharedPreferences_winner_comment), getString(R.string.dialog_comments_write_win_comment)));
        //making the lose comment string user variable: String loseUserComment = String.valueOf(Shared.getString(loseComment, myHint);
        String loseUserComment = String.valueOf(sharedPreferences.getString(getString(R.string.sharedPreferences_loser_comment), getString(R.string.dialog_comments_write_lose_comment)));

        //setting the comments in the EditText
        enterYourWin.setText(winUserComment);
        // As with the name, a missing comment falls back to its hint string, shown as text.
        enterYourLose.setText(loseUserComment);

        //making clicking listeners for the win comment
        enterYourWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //clearing the place for user new win comment
                enterYourWin.setText("");
            }
        });

        //making clicking listeners for the lose comment
        enterYourLose.setOnClickListener(new View.OnClickListener() {
            // Tapping either comment field clears only that field.
            @Override
            public void onClick(View view) {
                //clearing the place for user new lose comment
                enterYourLose.setText("");
            }
        });

        //making clicking listener for the save button
        mSaveComments.setOnClickListener(new View.OnClickListener() {
            // Both comments must be non-empty to save. Both empty is checked first, so its
            // combined warning shows before either single one.
            @Override
            public void onClick(View view) {

                //if enter your win and lose expressions are empty
                if (enterYourWin.length() == 0 && enterYourLose.length() == 0) {
                    //make toast massage: Toast.makeText();
                    Toast.makeText(Profile.this, R.string.warring_winner_and_loser_comment_message, Toast.LENGTH_LONG).show();
                }
                //if enter your win expression is empty
                else if (enterYourWin.length() == 0) {
                    //if enter your win expression is empty then show warning toast massage
                    Toast.makeText(Profile.this, R.string.warring_winner_comment_message, Toast.LENGTH_LONG).show();
                }
                //if enter your lose expression is empty
                else if (enterYourLose.length() == 0) {
                    //if enter your lose expression is empty then show warning toast massage
                    Toast.makeText(Profile.this, R.string.warring_loser_comment_message, Toast.LENGTH_LONG).show();
                }
                // if enter your win and lose expressions are set then
                else {
                    /*creating objects, making name {name}.putString();  data {name}.putString();  and apply the edit {name}.apply();
                      Shared =  this.getSharedPreferences("name",  Context.MODE_PRIVATE);
                      SharedPreferences.Editor editor = Shared.edit();
                      editor.putString(winComment, winData);  winData is a data that the user enter in edit text
                      editor.putString(loseComment, loseData);  loseData is a data that the user enter in edit text
                      editor.apply();*/
                    SharedPreferences.Editor modShare = Profile.this.getSharedPreferences(Profile.this.getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE).edit();

                    // Both values are read together, so one tap saves the pair.
                    String winData = enterYourWin.getText().toString();
                    String loseData = enterYourLose.getText().toString();

                    // Both keys go through one editor, so they are committed together by the
                    // single apply().
                    modShare.putString(Profile.this.getString(R.string.sharedPreferences_winner_comment), winData);
                    modShare.putString(Profile.this.getString(R.string.sharedPreferences_loser_comment), loseData);

                    // The asynchronous write means a reader right after dismiss may still see the
                    // old values.
                    modShare.apply();
                    //closing the dialog
                    userComment.dismiss();
                }
            }
        });
    }

    /**
     * This opens the dialog where the user selects the win picture and then the lose picture
     */
    private void setPhotos() {

        //building an alert dialog with use the Builder class for the win picture
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Say to the builder what layout called for the view
        View dialogView1 = getLayoutInflater().inflate(R.layout.dialog_win_pic, null);
        //Say to the builder what views called out
        builder.setView(dialogView1);
        //creating object: final AlertDialog objectName = builder.create()
        final AlertDialog userPhotos = builder.create();
        //making the dialog background:  userPhotos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userPhotos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //showing the dialog: userPhotos.show();
        userPhotos.show();

        /* ------------------------------------ win picture ------------------------------------ */

        //creating the variable for the button named mSelectWin, from the R.id.select_win_image
        Button mSelectWin = dialogView1.findViewById(R.id.select_win_image);
        //creating the variable for the button named mSaveWin, from the R.id.save_win_pic
        Button mSaveWin = dialogView1.findViewById(R.id.save_win_pic);
        //creating the variable for the ImageView and setting it from ImageView named selectedWinImage, from the R.id.win_preview
        selectedWinImage = dialogView1.findViewById(R.id.win_preview);

        //making clicking listener for the select win button
        mSelectWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //create a new Intent named gallery, from the Intent.ACTION_PICK, from the MediaStore.Images.Media.EXTERNAL_CONTENT_URI. This will get's a picture from the user mobile gallery
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //select only image files
                gallery.setType("image/*");
                //switching the action of the intent to Intent.ACTION_GET_CONTENT
                gallery.setAction(Intent.ACTION_GET_CONTENT);
                //startActivityForResult()
                startActivityForResult(gallery, 1);
            }
        });

        //making clicking listener for the save win button
        mSaveWin.setOnClickListener(new View.OnClickListener() {
            // This checks only that the preview shows a drawable. The lose dialog opens on top
            // while the win dialog stays open.
            @Override
            public void onClick(View v) {
                //if selected image is empty
                if (selectedWinImage.getDrawable() == null) {
                    //make toast massage: Toast.makeText();
                    Toast.makeText(Profile.this, R.string.warring_winner_pic_message, Toast.LENGTH_LONG).show();
                }
                // if selected image is not empty
                else {

                    /* ------------------------------------ lose picture ------------------------------------ */

                    //building an alert dialog with use the Builder class for the lose picture
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);
                    //Say to the builder what layout called for the view
                    View dialogView2 = getLayoutInflater().inflate(R.layout.dialod_lose_pic, null);
                    //Say to the builder what views called out
                    builder.setView(dialogView2);
                    //creating object: final AlertDialog objectName = builder.create()
                    final AlertDialog userLosePhotos = builder.create();
                    //making the dialog background:  userLosePhotos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    userLosePhotos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //showing the dialog: userLosePhotos.show();
                    userLosePhotos.show();

                    //creating the variable for the button named mSelectLose, from the R.id.select_lose_image
                    Button mSelectLose = dialogView2.findViewById(R.id.select_lose_image);
                    //creating the variable for the button named mSaveLose, from the R.id.save_lose_pic
                    Button mSaveLose = dialogView2.findViewById(R.id.save_lose_pic);
                    //creating the variable for the ImageView and setting it from ImageView named selectedLoseImage, from the R.id.lose_preview
                    selectedLoseImage = dialogView2.findViewById(R.id.lose_preview);

                    //making clicking listener for the select lose button
                    mSelectLose.setOnClickListener(new View.OnClickListener() {
                        // Request code 2 routes the result to the lose branch of onActivityResult.
                        @Override
                        public void onClick(View view) {
                            //create a new Intent named gallery, from the Intent.ACTION_PICK, from the MediaStore.Images.Media.EXTERNAL_CONTENT_URI. This will get's a picture from the user mobile gallery
                            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            //select only image files
                            gallery.setType("image/*");
                            //switching the action of the intent to Intent.ACTION_GET_CONTENT
                            gallery.setAction(Intent.ACTION_GET_CONTENT);
                            //startActivityForResult()
                            startActivityForResult(gallery, 2);
                        }
                    });

                    //making clicking listeners for the save lose button
                    mSaveLose.setOnClickListener(new View.OnClickListener() {
                        // Both dialogs close only once a lose picture is shown. Closing the lose
                        // dialog alone would leave the win dialog up.
                        @Override
                        public void onClick(View v) {
                            //if selected image is empty
                            if (selectedLoseImage.getDrawable() == null) {
                                //make toast massage: Toast.makeText();
                                Toast.makeText(Profile.this, R.string.warring_loser_pic_message, Toast.LENGTH_LONG).show();
                            }
                            // if selected image is not empty
                            else {
                                //close the lose picture dialog
                                userLosePhotos.dismiss();
                                //close the win picture dialog
                                userPhotos.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * This is a video button interaction method
     */
    private void showVideoAds() {
        // When no video has loaded, a tap does nothing. A new load is started only after a video
        // closes or completes.
        if (mVideoAds.isLoaded()){
            mVideoAds.show();
        }
    }

    /**
     *This is a cards click listeners' method
     */
    private void cardsClickListener() {
        // One listener serves all four cards. onClick tells them apart by view id.
        profileName.setOnClickListener(this);
        profileBonus.setOnClickListener(this);
        profileComments.setOnClickListener(this);
        profilePhotos.setOnClickListener(this);
    }

    /**
    * Here is switching the every card
    * */
    @Override
    public void onClick(View v) {
        //requesting the widget with its id()
        switch (v.getId()) {
            //checking is the user clicking some card
            case R.id.set_profile_name:
                /* setting up the users name dialog */
                setName();
                break;


            // The bonus card only plays the rewarded video. Nothing is credited on completion.
            case R.id.set_profile_bonus:
                showVideoAds();
                break;


            // The comments dialog opens from the interstitial's close callback, not directly.
            case R.id.set_profile_comments:
                /* showing the ad, then the users comments dialog */
                showInterstitialProfile();
                break;


            case R.id.set_profile_photos:
                setPhotos();
                break;

        }

    }

    /**
     * Only request codes 1 and 2 with RESULT_OK are handled. Cancelled picks and other codes leave
     * previews and preferences unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //create a new bitmap instance
        Bitmap bitmap;

        //checking if the data not equal to null and resultCode == RESULT_OK and requestCode == 1
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data.getData() != null) {

            //getting the picture uri from the data
            Uri picturePath = data.getData();

            //checking if the picture path is not equal to null
            if (picturePath != null) {

                // getBitmap decodes the whole image through the content resolver and can throw on
                // an unreadable uri.
                try {
                    //loading the picture as a bitmap then set it to imageView
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), picturePath);

                    // The preview is set before the path is saved, so a later failure can still
                    // leave the preview updated.
                    selectedWinImage.setImageBitmap(bitmap);
                    //setting the picture Path to the win photo path String
                    winPhotoPath = picturePath.toString();
                    //putting user picture path into the SharedPreferences
                    SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE).edit();
                    // The whole uri is stored, so the picture can be loaded again from it.
                    editor.putString(getString(R.string.sharedPreferences_winner_pic), winPhotoPath);
                    editor.apply();

                    /*
                      if loading the picture from the gallery fails
                      the exception is caught here and its stack trace is printed: e.printStackTrace();
                     */
                } catch (Exception e) {
                    // A failed load is only logged, so the previous stored path stays.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data.getData() != null) {

            //getting the picture uri from the data
            Uri picturePath = data.getData();

            //checking if the picture path is not equal to null
            if (picturePath != null) {

                // Same flow as the win picture, but it writes the lose preview and key.
                try {
                    //loading the picture as a bitmap then set it to imageView
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), picturePath);

                    // selectedLoseImage exists only after the lose dialog has been built.
                    selectedLoseImage.setImageBitmap(bitmap);
                    //setting the picture Path to the lose photo path String
                    losePhotoPath = picturePath.toString();
                    //putting user picture path into the SharedPreferences
                    SharedPreferences.Editor shared = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE).edit();
                    // Like the win picture, this stores the whole uri of the pick.
                    shared.putString(getString(R.string.sharedPreferences_loser_pic), losePhotoPath);
                    shared.apply();

                    /*
                      if loading the picture from the gallery fails
                      the exception is caught here and its stack trace is printed: e.printStackTrace();
                     */
                } catch (Exception e) {
                    // On failure the stored lose path is left as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, together with the rewarded video.
        if (adView != null) {
            adView.pause();
        }
        // The rewarded instance takes the activity as context for pause, resume and destroy.
        mVideoAds.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Ads are resumed before super.onResume, mirroring onPause.
        if (adView != null) {
            adView.resume();
        }
        mVideoAds.resume(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before super.onDestroy. They must not be used after this.
        if (adView != null) {
            adView.destroy();
        }
        mVideoAds.destroy(this);
        super.onDestroy();
    }

    /*
    * *****************************************************************************************************
    * ****                            start implementing Reward Video Ad interaction                    ****
    * *****************************************************************************************************
    * */

    /*
    * Called when a rewarded video ad has opened.
    * */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    /*
   * Called when a rewarded video ad has started to play.
   * */
    @Override
    public void onRewardedVideoStarted() {

    }

    /*
    * Called when a rewarded video ad is closed.
    * Here after closing the ad we need a new ad
    * So here need to loading a new Video Ad
    * */
    @Override
    public void onRewardedVideoAdClosed() {
        // A shown rewarded video cannot be replayed, so a new one is loaded for the next tap.
        loadVideoAds();
    }

    /*
  * Called when a rewarded video ad has failed to load.
  * This method notifies the user that the loading has failed
  * */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code is ignored, and every load failure shows the same connection message.
        Toast.makeText(this,R.string.message_check_your_connection, Toast.LENGTH_LONG).show();
    }

    /*
    * Called when is done playing a rewarded video ad.
    * */
    @Override
    public void onRewardedVideoCompleted() {
        // Completion also reloads, so a watched video that is then closed starts two loads.
        loadVideoAds();
        // Only a notice is shown; no reward is stored.
        Toast.makeText(this,R.string.profile_toast_message_soon, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /**
     * The reward item is ignored and nothing is credited.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    /*
     * ****************************************************************************************************
     * ****                                    finished implementing Reward Video Ad interaction        ****
     * ****************************************************************************************************
     * */
}
