/*
 * Drives Arabic under Robolectric through its own views. It seeds two names and a win value of 50
 * in the shared preferences file, types points and clicks the add buttons, then checks the shown
 * totals, the player 2 list row, and what is saved and started once a total reaches the win value.
 */
package com.garsatra.android.kingsofdominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArabicTest {

    /**
     * Sets the text and then clicks, which runs Arabic.onClick at once on the test thread.
     */
    private void add(Arabic game, int field, int button, String points) {
        ((EditText) game.findViewById(field)).setText(points);
        game.findViewById(button).performClick();
    }

    private String text(Arabic game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAddUpUntilTheWinValueOpensWinner() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.sharedPreferences_name), 0);
        // commit rather than apply, so the values are written before the activity reads them in
        // onCreate.
        preferences.edit()
                .putString(context.getString(R.string.sharedPreferences_user_name), "Sara")
                .putString(context.getString(R.string.sharedPreferences_player2_name), "Omar")
                .putInt(context.getString(R.string.sharedPreferences_win_value), 50)
                .commit();
        Arabic game = Robolectric.buildActivity(Arabic.class).setup().get();
        assertEquals("Sara", text(game, R.id.show_user_name));
        assertEquals("Omar", text(game, R.id.show_player2_name));
        assertEquals("0", text(game, R.id.show_user_total));

        add(game, R.id.enter_user_score, R.id.add_user_score, "20");
        add(game, R.id.enter_player2_score, R.id.add_player2_score, "35");
        // An empty entry fails to parse and must change neither the total nor the list, hence the
        // count of 1 below.
        add(game, R.id.enter_player2_score, R.id.add_player2_score, "");
        assertEquals("20", text(game, R.id.show_user_total));
        assertEquals("35", text(game, R.id.show_player2_total));
        ListView player2List = game.findViewById(R.id.player2_score_list);
        assertEquals(1, player2List.getAdapter().getCount());
        View row = player2List.getAdapter().getView(0, null, player2List);
        assertEquals("35", ((TextView) row.findViewById(R.id.score_designList)).getText().toString());
        // Only non-emptiness is checked, since the time text depends on the clock and the locale.
        assertFalse(((TextView) row.findViewById(R.id.time_designList)).getText().toString().isEmpty());
        assertFalse(game.isFinishing());

        // 35 + 15 = 50 reaches the win value exactly, so Omar wins while Sara's total stays 20.
        add(game, R.id.enter_player2_score, R.id.add_player2_score, "15");
        assertTrue(game.isFinishing());
        assertEquals("Omar", preferences.getString(context.getString(R.string.sharedPreferences_winner_name), null));
        assertEquals(20, preferences.getInt(context.getString(R.string.sharedPreferences_user_score), 0));
        assertEquals(50, preferences.getInt(context.getString(R.string.sharedPreferences_player2_score), 0));
        // The shadow records the intent passed to startActivity, so its component shows that
        // Winner was opened.
        assertEquals(Winner.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
