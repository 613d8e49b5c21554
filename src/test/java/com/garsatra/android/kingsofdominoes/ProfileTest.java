/*
 * Tests Profile's dialogs under Robolectric, each test on a freshly built activity whose shared
 * preferences file is read back to see what was saved. They click a profile button, fill in or
 * leave empty the fields of the latest dialog, and check the toasts, whether the dialog still
 * shows and the stored values. Gallery picks are answered by registering PNG bytes for a content
 * URI and feeding back a result, and actions that wait for an ad go on only after the main looper
 * is idled, where the ad stubs post their callbacks.
 */
package com.garsatra.android.kingsofdominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Profile profile;
    private SharedPreferences preferences;

    @Before
    public void startProfile() {
        profile = Robolectric.buildActivity(Profile.class).setup().get();
        // Mode 0 is MODE_PRIVATE, and the file name is the one the app reads, so the assertions
        // see what the dialogs saved.
        preferences = profile.getSharedPreferences(profile.getString(R.string.sharedPreferences_name), 0);
    }

    private void assertToast(int message) {
        // Only the latest toast is compared, so every check must follow the click that should have
        // raised it.
        assertEquals(profile.getString(message), ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void nameIsSavedAndAnEmptyNameIsRefused() {
        profile.findViewById(R.id.set_profile_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.enter_your_name);
        // Before any name is saved, the field holds the prompt text itself, not a hint.
        assertEquals(profile.getString(R.string.dialog_name_write_your_name), name.getText().toString());

        // The field is clicked before saving, and then the empty-name warning is expected with
        // nothing stored, so the click must leave the field empty.
        name.performClick();
        dialog.findViewById(R.id.save_user_name).performClick();
        assertToast(R.string.warring_name_message);
        assertTrue(dialog.isShowing());
        assertFalse(preferences.contains(profile.getString(R.string.sharedPreferences_user_name)));

        name.setText("Sara");
        dialog.findViewById(R.id.save_user_name).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Sara", preferences.getString(profile.getString(R.string.sharedPreferences_user_name), null));

        // Reopening the dialog must show the saved name instead of the prompt.
        profile.findViewById(R.id.set_profile_name).performClick();
        EditText shown = ShadowDialog.getLatestDialog().findViewById(R.id.enter_your_name);
        assertEquals("Sara", shown.getText().toString());
    }

    @Test
    public void commentsOpenAfterTheAdAndNeedBothFields() {
        profile.findViewById(R.id.set_profile_comments).performClick();
        // No dialog yet: it appears only once the main looper runs the callback that the
        // interstitial stub posts from show().
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText win = dialog.findViewById(R.id.enter_your_win_comment);
        EditText lose = dialog.findViewById(R.id.enter_your_lose_comment);

        // Each incomplete case has its own warning: both comments empty, then only the loser
        // comment missing, then only the winner comment missing.
        win.performClick();
        lose.performClick();
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertToast(R.string.warring_winner_and_loser_comment_message);

        win.setText("Too easy");
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertToast(R.string.warring_loser_comment_message);

        // Clicking win again is followed by the winner-missing warning, so the test counts on that
        // click emptying the field.
        win.performClick();
        lose.setText("Next time");
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertToast(R.string.warring_winner_comment_message);
        assertTrue(dialog.isShowing());

        win.setText("Too easy");
        dialog.findViewById(R.id.dialog_comments_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Too easy", preferences.getString(profile.getString(R.string.sharedPreferences_winner_comment), null));
        assertEquals("Next time", preferences.getString(profile.getString(R.string.sharedPreferences_loser_comment), null));
    }

    /**
     * Clicks the select button and checks that a GET_CONTENT intent was started for a result with
     * the given request code. It then makes a 4 by 4 PNG readable at the URI through the shadow
     * content resolver and returns RESULT_OK with that URI, after which the preview must hold a
     * drawable.
     */
    private void pick(Dialog dialog, int select, int request, int preview, Uri image) {
        dialog.findViewById(select).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(request, gallery.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(((ImageView) dialog.findViewById(preview)).getDrawable());
    }

    @Test
    public void picturesArePickedFromTheGalleryAndStored() {
        profile.findViewById(R.id.set_profile_photos).performClick();
        Dialog winDialog = ShadowDialog.getLatestDialog();
        winDialog.findViewById(R.id.save_win_pic).performClick();
        assertToast(R.string.warring_winner_pic_message);
        // Request codes 1 and 2 tell the winner pick from the loser pick when the result comes
        // back.
        pick(winDialog, R.id.select_win_image, 1, R.id.win_preview, Uri.parse("content://media/external/images/media/5"));
        // The URI string is stored, not the image bytes.
        assertEquals("content://media/external/images/media/5", preferences.getString(profile.getString(R.string.sharedPreferences_winner_pic), null));

        // Saving the winner picture is expected to open the loser dialog, which becomes the latest
        // dialog.
        winDialog.findViewById(R.id.save_win_pic).performClick();
        Dialog loseDialog = ShadowDialog.getLatestDialog();
        loseDialog.findViewById(R.id.save_lose_pic).performClick();
        assertToast(R.string.warring_loser_pic_message);
        pick(loseDialog, R.id.select_lose_image, 2, R.id.lose_preview, Uri.parse("content://media/external/images/media/6"));
        assertEquals("content://media/external/images/media/6", preferences.getString(profile.getString(R.string.sharedPreferences_loser_pic), null));

        // Saving the loser picture must close both dialogs.
        loseDialog.findViewById(R.id.save_lose_pic).performClick();
        assertFalse(loseDialog.isShowing());
        assertFalse(winDialog.isShowing());
    }

    @Test
    public void bonusPlaysTheVideoThenLoadsANewOne() {
        // The first click shows the rewarded video; the stub posts its callbacks, which run only
        // when the looper is idled, and one toast must follow.
        profile.findViewById(R.id.set_profile_bonus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertToast(R.string.profile_toast_message_soon);
        assertEquals(1, ShadowToast.shownToastCount());

        // The stub's show() clears its loaded flag, so a second toast proves that a new video was
        // loaded after the first one closed.
        profile.findViewById(R.id.set_profile_bonus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
