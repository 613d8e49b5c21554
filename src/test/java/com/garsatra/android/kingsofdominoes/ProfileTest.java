package com.garsatra.android.kingsofdominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Profile profile;
    private SharedPreferences preferences;

    @Before
    public void startProfile() {
        profile = Robolectric.buildActivity(Profile.class).setup().get();
        preferences = profile.getSharedPreferences(profile.getString(R.string.sharedPreferences_name), 0);
    }

    private void assertToast(int message) {
        assertEquals(profile.getString(message), ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void nameIsSavedAndAnEmptyNameIsRefused() {
        profile.findViewById(R.id.set_profile_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.enter_your_name);
        assertEquals(profile.getString(R.string.dialog_name_write_your_name), name.getText().toString());

        name.performClick();
        dialog.findViewById(R.id.save_user_name).performClick();
        assertToast(R.string.warring_name_message);
        assertTrue(dialog.isShowing());
        assertFalse(preferences.contains(profile.getString(R.string.sharedPreferences_user_name)));

        name.setText("Sara");
        dialog.findViewById(R.id.save_user_name).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Sara", preferences.getString(profile.getString(R.string.sharedPreferences_user_name), null));

        profile.findViewById(R.id.set_profile_name).performClick();
        EditText shown = ShadowDialog.getLatestDialog().findViewById(R.id.enter_your_name);
        assertEquals("Sara", shown.getText().toString());
    }

    @Test
    public void commentsOpenAfterTheAdAndNeedBothFields() {
        profile.findViewById(R.id.set_profile_comments).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText win = dialog.findViewById(R.id.enter_your_win_comment);
        EditText lose = dialog.findViewById(R.id.enter_your_lose_comment);

        win.performClick();
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertToast(R.string.warring_winner_comment_message);

        win.setText("Too easy");
        lose.performClick();
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertToast(R.string.warring_loser_comment_message);
        assertTrue(dialog.isShowing());

        lose.setText("Next time");
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Too easy", preferences.getString(profile.getString(R.string.sharedPreferences_winner_comment), null));
        assertEquals("Next time", preferences.getString(profile.getString(R.string.sharedPreferences_loser_comment), null));
    }

    @Test
    public void bonusPlaysTheVideoThenLoadsANewOne() {
        profile.findViewById(R.id.set_profile_bonus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertToast(R.string.profile_toast_message_soon);
        assertEquals(1, ShadowToast.shownToastCount());

        profile.findViewById(R.id.set_profile_bonus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
