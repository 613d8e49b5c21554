/*
 * Tests Winner under Robolectric. Each test seeds the shared preferences file with two names, the
 * winner, scores of 104 and 60 and a winner comment but no loser comment, then builds a fresh
 * activity. The tests check that the winner's name, score and comment come first and the loser's
 * below, that sharing sends a PNG screenshot through a chooser, and that a new game opens
 * Settings_play. The last two run only after the main looper is idled.
 */
package com.garsatra.android.kingsofdominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WinnerTest {

    private Winner startWinner(String winner) {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the values are in place before onCreate reads them.
        context.getSharedPreferences(context.getString(R.string.sharedPreferences_name), 0).edit()
                .putString(context.getString(R.string.sharedPreferences_user_name), "Sara")
                .putString(context.getString(R.string.sharedPreferences_player2_name), "Omar")
                .putString(context.getString(R.string.sharedPreferences_winner_name), winner)
                .putInt(context.getString(R.string.sharedPreferences_user_score), 104)
                .putInt(context.getString(R.string.sharedPreferences_player2_score), 60)
                .putString(context.getString(R.string.sharedPreferences_winner_comment), "Too easy")
                .commit();
        return Robolectric.buildActivity(Winner.class).setup().get();
    }

    private String text(Winner winner, int id) {
        return ((TextView) winner.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTheWinnerFirst() {
        Winner winner = startWinner("Sara");
        assertEquals("Sara", text(winner, R.id.show_winner_name));
        assertEquals("104", text(winner, R.id.show_winner_score));
        assertEquals("Too easy", text(winner, R.id.show_winner_comment));
        assertEquals("Omar", text(winner, R.id.show_loser_name));
        assertEquals("60", text(winner, R.id.show_loser_score));
        // No loser comment was saved, so the default loser comment string is expected.
        assertEquals(winner.getString(R.string.default_loser_comment), text(winner, R.id.show_loser_comment));

        Winner player2 = startWinner("Omar");
        assertEquals("Omar", text(player2, R.id.show_winner_name));
        // With Omar as the winner, 60 moves to the winner's place, so the scores follow the
        // winner's name.
        assertEquals("60", text(player2, R.id.show_winner_score));
        assertEquals("Sara", text(player2, R.id.show_loser_name));
    }

    @Test
    public void shareSendsAScreenshotAfterTheAd() {
        Winner winner = startWinner("Sara");
        shadowOf(winner).clickMenuItem(R.id.winner_share_menu);
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(winner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // EXTRA_STREAM must be a file URI, app_name plus ".png" in the external cache dir, and the
        // file must not be empty.
        File screenshot = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(winner.getExternalCacheDir(), winner.getString(R.string.app_name) + ".png"), screenshot);
        assertTrue(screenshot.length() > 0);
    }

    @Test
    public void newGameStartsSettingsAfterTheVideo() {
        Winner winner = startWinner("Sara");
        shadowOf(winner).clickMenuItem(R.id.winner_start_new_game_menu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings_play.class.getName(), shadowOf(winner).getNextStartedActivity().getComponent().getClassName());

        // A second click, after the first video has already been shown, must still reach
        // Settings_play.
        shadowOf(winner).clickMenuItem(R.id.winner_start_new_game_menu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings_play.class.getName(), shadowOf(winner).getNextStartedActivity().getComponent().getClassName());
    }
}
