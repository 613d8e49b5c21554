/*
 * Tests Settings_play under Robolectric: the player 2 dialog, whose name is typed or picked from
 * the contacts, the win value dialog, and the lets_play button. That button must name exactly
 * which of player 2, win value and domino type is still missing, and otherwise start Arabic or
 * American. The helpers open a dialog by its button, fill in one field and click save, and the
 * games are checked only after the main looper is idled.
 */
package com.garsatra.android.kingsofdominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsPlayTest {

    private Settings_play settings;
    private SharedPreferences preferences;

    @Before
    public void startSettings() {
        settings = Robolectric.buildActivity(Settings_play.class).setup().get();
        preferences = settings.getSharedPreferences(settings.getString(R.string.sharedPreferences_name), 0);
    }

    private Dialog open(Settings_play activity, int button) {
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void player2IsWrittenOrPickedFromContacts() {
        Dialog dialog = open(settings, R.id.select_player2);
        dialog.findViewById(R.id.save_player2_name).performClick();
        // Saving with no name gives a warning and keeps the dialog open.
        assertEquals(settings.getString(R.string.warring_player2_name_message_save), ShadowToast.getTextOfLatestToast().toString());
        assertTrue(dialog.isShowing());

        EditText field = dialog.findViewById(R.id.player2_name);
        // write_player2_name must make the field visible, and the text typed there is then
        // mirrored in show_player2_name.
        dialog.findViewById(R.id.write_player2_name).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("Ali");
        assertEquals("Ali", ((TextView) dialog.findViewById(R.id.show_player2_name)).getText().toString());

        dialog.findViewById(R.id.open_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The pick must use request code 1 and the phone content URI, so that a single number row
        // is chosen.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // The cursor is bound to the exact URI that is returned, with only the display name
        // column, so the activity's query for that contact gets Omar.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{"Omar"}});
        shadowOf(settings.getContentResolver()).setCursor(contact, cursor);
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));

        // The picked contact replaces the typed Ali in what is saved.
        dialog.findViewById(R.id.save_player2_name).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Omar", preferences.getString(settings.getString(R.string.sharedPreferences_player2_name), null));
    }

    @Test
    public void winValueMustBeANumber() {
        Dialog dialog = open(settings, R.id.how_much);
        EditText value = dialog.findViewById(R.id.enter_win_value);
        // Text that is not a number must keep the dialog open and store nothing.
        value.setText("many");
        dialog.findViewById(R.id.save_win_value).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(preferences.contains(settings.getString(R.string.sharedPreferences_win_value)));

        value.setText("151");
        dialog.findViewById(R.id.save_win_value).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(151, preferences.getInt(settings.getString(R.string.sharedPreferences_win_value), 0));
    }

    /**
     * ShadowToast.reset clears earlier toasts, so an expected null means that this click showed no
     * warning at all.
     */
    private void letsPlay(Settings_play activity, Integer message) {
        ShadowToast.reset();
        activity.findViewById(R.id.lets_play).performClick();
        assertEquals(message == null ? null : activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void assertStarted(Settings_play activity, Class<?> game) {
        // Nothing is started before the looper is idled, so the game opens only from a posted
        // callback.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(game.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * savePlayer2 sets the shown name TextView rather than the EditText, so saving must take the
     * name from that text.
     */
    private void save(Settings_play activity, int button, int field, String text, int saveButton) {
        Dialog dialog = open(activity, button);
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(saveButton).performClick();
    }

    private void savePlayer2(Settings_play activity) {
        save(activity, R.id.select_player2, R.id.show_player2_name, "Ali", R.id.save_player2_name);
    }

    private void saveWinValue(Settings_play activity) {
        save(activity, R.id.how_much, R.id.enter_win_value, "151", R.id.save_win_value);
    }

    @Test
    public void letsPlayNamesEachMissingSettingThenStartsTheChosenGame() {
        // Trace: with nothing set, every setting is named; cancelled dialogs save nothing; with
        // player 2 set, the win value and domino type are named; after Egyptian is chosen, only
        // the win value is; with everything set, no toast appears and Arabic starts.
        letsPlay(settings, R.string.warring_setting_play_all_message);
        open(settings, R.id.select_player2).cancel();
        open(settings, R.id.how_much).cancel();
        letsPlay(settings, R.string.warring_setting_play_all_message);
        savePlayer2(settings);
        letsPlay(settings, R.string.warring_setting_play_win_value_domino_type_message);
        settings.findViewById(R.id.egyptian).performClick();
        letsPlay(settings, R.string.warring_setting_play_win_value_message);
        saveWinValue(settings);
        letsPlay(settings, null);
        assertStarted(settings, Arabic.class);

        // The preferences file already holds Ali and 151 from the first activity, yet this one
        // still names player 2 and the win number, so the check follows what was saved on that
        // screen, not the file.
        Settings_play second = Robolectric.buildActivity(Settings_play.class).setup().get();
        second.findViewById(R.id.american).performClick();
        letsPlay(second, R.string.warring_setting_play_player2_name_win_number_message);
        saveWinValue(second);
        // With the win value saved, only player 2 is still missing.
        letsPlay(second, R.string.warring_setting_play_player2_name_message);

        Settings_play third = Robolectric.buildActivity(Settings_play.class).setup().get();
        saveWinValue(third);
        letsPlay(third, R.string.warring_setting_play_player2_name_domino_type_message);
        savePlayer2(third);
        letsPlay(third, R.string.warring_setting_play_domino_type_message);
        // American must start American, not Arabic.
        third.findViewById(R.id.american).performClick();
        letsPlay(third, null);
        assertStarted(third, American.class);
    }
}
