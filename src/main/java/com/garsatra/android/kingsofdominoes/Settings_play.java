/*
 * Collects the three settings a game needs: the second player's name, typed in or picked from the
 * phone contacts, a winning score, and the domino type from a radio group. The name and score are
 * written to a shared preferences file, and two flags record that each was saved on this screen;
 * the domino type is read straight from the radio group. The play button checks all three and then
 * shows an interstitial ad if one is loaded. The game screen for the chosen type opens when that
 * ad closes, or at once if no ad is ready.
 */
package com.garsatra.android.kingsofdominoes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Settings_play extends AppCompatActivity {

    Animation  typeAnim, playAnim, valueAnim, whoAnim;

    Button selectPlayer2, howMuch, letsPlay;

    EditText winValue;
    EditText enterPlayer2Name;

    RadioButton egyptian, american;
    RadioGroup playType;

    ImageButton saveWinValue, savePlayer2Name;

    /**
     * These dialog views are looked up again each time the player dialog opens, so they point at
     * the most recent dialog; onActivityResult writes the picked contact name into that dialog's
     * showPlayer2Name.
     */
    Button writePlayer2Name, openContacts;

    TextView showPlayer2Name;

    /**
     * Both start false for every new instance of this activity and become true only after a
     * successful save here, so values already in preferences from an earlier visit do not count
     * for the play check.
     */
    boolean player2NameSaved, winValueSaved;

    AdView adView;
    private InterstitialAd mInterstitialAdPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_play);

        // The ads SDK is initialised before the banner and interstitial requests that follow.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // showAds and loadInterstitialAds run before findViews; this works because the
        // interstitial listener reads the radio buttons only when an ad closes. loadAnimation
        // needs the views that findViews sets, so it must come after it.
        showAds();
        loadInterstitialAds();
        findViews();
        loadAnimation();

        selectPlayer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final AlertDialog.Builder dialog = new AlertDialog.Builder(Settings_play.this);
                View chose_player2 = getLayoutInflater().inflate(R.layout.dialog_choice_player2, null);
                dialog.setView(chose_player2);

                final AlertDialog playerDialog = dialog.create();
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default dialog frame.
                playerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                playerDialog.show();

                // The lookup is done on the inflated dialog view, not the activity, because these
                // ids belong to the dialog layout.
                writePlayer2Name = chose_player2.findViewById(R.id.write_player2_name);
                openContacts = chose_player2.findViewById(R.id.open_contacts);

                enterPlayer2Name = chose_player2.findViewById(R.id.player2_name);

                showPlayer2Name = chose_player2.findViewById(R.id.show_player2_name);


                // -- Buttons
                savePlayer2Name = chose_player2.findViewById(R.id.save_player2_name);

                // -- on click
                writePlayer2Name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The watcher mirrors each edit into showPlayer2Name, and that preview
                        // text, not the field, is what the save button stores.
                        enterPlayer2Name.setVisibility(View.VISIBLE);
                        enterPlayer2Name.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // For example, typing "Ali" leaves the preview reading "Ali",
                                // ready to be saved.
                                showPlayer2Name.setText(enterPlayer2Name.getText().toString());
                            }
                        });

                    }
                });

                openContacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Hiding the text field leaves the preview, filled from the picked
                        // contact, as the only name shown.
                        enterPlayer2Name.setVisibility(View.GONE);

                        // Picking from the phone data URI returns a phone row, whose DISPLAY_NAME
                        // column onActivityResult reads; request code 1 is the value it matches.
                        Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, 1);

                    }
                });

                // -- on click
                savePlayer2Name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An empty preview means no name was typed or picked yet, so nothing is
                        // saved and the dialog stays open.
                        if (showPlayer2Name.length() <= 0) {

                            Toast.makeText(Settings_play.this, R.string.warring_player2_name_message_save, Toast.LENGTH_LONG).show();

                        } else {

                            // -- save player 2 name in SharedPreferences
                            SharedPreferences writePlayer2 = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE);
                            // The same file and key are read back in
                            // Winner for the loser or winner name.
                            SharedPreferences.Editor editPlayer2 = writePlayer2.edit();
                            // The preview text is stored whether it came from typing or from a
                            // contact.
                            editPlayer2.putString(getString(R.string.sharedPreferences_player2_name), showPlayer2Name.getText().toString());
                            // apply writes to disk in the background, while the in-memory value is
                            // visible to later reads at once.
                            editPlayer2.apply();
                            player2NameSaved = true;

                            // -- close the dialog automatic when clicking in button save
                            playerDialog.dismiss();

                        }
                    }
                });
            }
        });

        howMuch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder dialog = new AlertDialog.Builder(Settings_play.this);
                View win_number = getLayoutInflater().inflate(R.layout.dialog_win_number,null);

                dialog.setView(win_number);
                final AlertDialog winDialog = dialog.create();
                winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                winDialog.show();

                // Looked up again on each dialog open, so the save handler reads the field of the
                // dialog now showing.
                winValue = win_number.findViewById(R.id.enter_win_value);

                // -- save dialog button
                saveWinValue = win_number.findViewById(R.id.save_win_value);

                saveWinValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Integer.valueOf throws on empty, non-numeric or out-of-int-range text
                        // such as "" or "abc"; the catch then skips the save, the flag and the
                        // dismiss, so the dialog stays open.
                        try {

                            // -- save win value in SharedPreferences
                            SharedPreferences putWinValue = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editWinValue = putWinValue.edit();
                            editWinValue.putInt(getString(R.string.sharedPreferences_win_value), Integer.valueOf(winValue.getText().toString()));
                            editWinValue.apply();
                            winValueSaved = true;

                            // -- close the dialog automatic when clicking in button save
                            winDialog.dismiss();

                        } catch (Exception e) {
                            // A failed parse only prints the stack trace; the user gets no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        letsPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Combined cases are checked first so a single toast names every missing setting.
                // The name and win value count as set once saved from this screen. -1 means no
                // radio button is checked.
                if (!player2NameSaved && !winValueSaved && playType.getCheckedRadioButtonId() == -1) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_all_message, Toast.LENGTH_LONG).show();

                } else if (!player2NameSaved && !winValueSaved) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_player2_name_win_number_message, Toast.LENGTH_LONG).show();

                } else if (!player2NameSaved && playType.getCheckedRadioButtonId() == -1) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_player2_name_domino_type_message, Toast.LENGTH_LONG).show();

                } else if (!winValueSaved && playType.getCheckedRadioButtonId() == -1) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_win_value_domino_type_message, Toast.LENGTH_LONG).show();

                } else if (!player2NameSaved) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_player2_name_message, Toast.LENGTH_LONG).show();

                } else if (!winValueSaved) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_win_value_message, Toast.LENGTH_LONG).show();

                } else if (playType.getCheckedRadioButtonId() == -1) {

                    Toast.makeText(Settings_play.this, R.string.warring_setting_play_domino_type_message, Toast.LENGTH_LONG).show();

                } else {

                    // All three settings are present here, so showInterstitialPlay will always
                    // find one radio button checked.
                    showInterstitialPlay();
                }
            }
        });
    }

    // - find views method
    private void findViews() {

        selectPlayer2 = findViewById(R.id.select_player2);
        howMuch = findViewById(R.id.how_much);
        letsPlay = findViewById(R.id.lets_play);

        egyptian = findViewById(R.id.egyptian);
        american = findViewById(R.id.american);

        // -- radio group
        playType = findViewById(R.id.radio_group_domino_type);

    }


    // - load animation method
    private void loadAnimation() {
        // One animation object drives all four views, and startNow starts it at once instead of
        // waiting for the next draw.
        whoAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce_anim);

        selectPlayer2.setAnimation(whoAnim);
        playType.setAnimation(whoAnim);
        howMuch.setAnimation(whoAnim);
        letsPlay.setAnimation(whoAnim);

        whoAnim.startNow();

    }

    private void showAds(){

        // The test device id on the request makes that device receive test ads.
        adView = findViewById(R.id.ad2_view);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
    }


    // -- load play screen ads
    private void loadInterstitialAds() {

        // A new interstitial is created on each onCreate, so the not-loading, not-loaded check
        // below holds and a load always starts here.
        mInterstitialAdPlay = new InterstitialAd(this);
        mInterstitialAdPlay.setAdUnitId("YOUR_PLAY_INTERSTITIAL_AD_UNIT_ID");
        if (mInterstitialAdPlay != null && (!mInterstitialAdPlay.isLoading() && !mInterstitialAdPlay.isLoaded())) {

            // Create ad request.
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            mInterstitialAdPlay.loadAd(adRequest);
        }

        // Closing the ad is the step that opens the game screen: Arabic for the egyptian choice
        // and American for the american one.
        mInterstitialAdPlay.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                if(egyptian.isChecked()){

                    startActivity(new Intent(Settings_play.this, Arabic.class));
                } else if (american.isChecked()){

                    startActivity(new Intent(Settings_play.this, American.class));
                }
            }
        });
    }

    private void showInterstitialPlay() {

        // If the ad is still loading or failed to load, the ad is skipped and the game screen
        // opens directly, using the same radio choice as the ad listener.
        if (mInterstitialAdPlay != null && mInterstitialAdPlay.isLoaded()) {

            mInterstitialAdPlay.show();

        } else {

            if (egyptian.isChecked()){

                startActivity(new Intent(Settings_play.this, Arabic.class));
            } else if(american.isChecked()) {

                startActivity(new Intent(Settings_play.this, American.class));
            }
        }
    }

    // -- get display name from contacts
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A cancelled pick can return no data, so the cursor is read only when data is present;
        // resultCode itself is not checked.
        if (data != null) {
            Uri uri = data.getData();
            if (reqCode == 1) {

                // The returned URI names a single phone row; moveToFirst places the cursor on it
                // before the display name column is read.
                Cursor c = getContentResolver().query(uri, null, null, null, null);
                c.moveToFirst();
                int nameColumn = c.getColumnIndex(ContactsContract
                        .CommonDataKinds.Phone.DISPLAY_NAME);

                // The picked name only fills the preview; the user still has to press save to
                // store it and set player2NameSaved.
                showPlayer2Name.setText(c.getString(nameColumn));
                c.close();
            }
        }
    }


    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed along with the activity lifecycle, guarded
        // in case it was never set.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
