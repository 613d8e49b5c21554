/*
 * Keeps a two-player dominoes score sheet. onCreate finds the views, reads the names and the win
 * value from the shared preferences file, then shows zero totals, gives each player an empty
 * ScoreAdapter and makes this activity the click listener of both add buttons. Each click goes
 * through addScore, which parses the typed points, appends a timed Score row and returns the
 * points for that player's running total; whoIsWinner then checks both totals. Once either total
 * reaches the win value, the winner's name and both totals go back into the same file and Winner
 * replaces this screen.
 */
package com.garsatra.android.kingsofdominoes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Score sheet of an Egyptian dominoes match between the user and player 2. The points typed for a
 * player go into that player's list and total, and the first total to reach the win value is
 * stored with both scores before Winner opens.
 */
public class Arabic extends AppCompatActivity implements View.OnClickListener {

    TextView showUserName, showPlayer2Name, showUserTotal, showPlayer2Total;

    EditText enterUserScore, enterPlayer2Score;

    Button addUserScore, addPlayer2Score;

    ListView userScoreList, player2ScoreList;

    ScoreAdapter userAdapter, player2Adapter;

    String userName, player2Name;

    /**
     * winValue comes from the preferences file; the totals start at 0, live only in this activity
     * and change only in onClick.
     */
    int winValue, userTotal, player2Total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabic);

        // The order matters: setValues writes the names that getSharedPrefValues read into the
        // views that findViews found, so either earlier call missing leaves nulls.
        findViews();
        getSharedPrefValues();
        setValues();
    }

    // - find views method
    private void findViews() {

        showUserName = findViewById(R.id.show_user_name);
        showPlayer2Name = findViewById(R.id.show_player2_name);
        showUserTotal = findViewById(R.id.show_user_total);
        showPlayer2Total = findViewById(R.id.show_player2_total);

        enterUserScore = findViewById(R.id.enter_user_score);
        enterPlayer2Score = findViewById(R.id.enter_player2_score);

        addUserScore = findViewById(R.id.add_user_score);
        addPlayer2Score = findViewById(R.id.add_player2_score);

        userScoreList = findViewById(R.id.user_score_list);
        player2ScoreList = findViewById(R.id.player2_score_list);
    }

    // - shared preference method
    private void getSharedPrefValues() {

        // Same file, keys and defaults that Winner reads, so its name comparison holds.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE);

        userName = sharedPreferences.getString(getString(R.string.sharedPreferences_user_name), getString(R.string.default_user_name));
        player2Name = sharedPreferences.getString(getString(R.string.sharedPreferences_player2_name), getString(R.string.default_player2_name));
        // 101 is used when no win value was saved.
        winValue = sharedPreferences.getInt(getString(R.string.sharedPreferences_win_value), 101);
    }

    // - set values method
    private void setValues() {

        showUserName.setText(userName);
        showPlayer2Name.setText(player2Name);
        showUserTotal.setText(String.valueOf(userTotal));
        showPlayer2Total.setText(String.valueOf(player2Total));

        // Both lists start empty, like the totals, so every new instance of this activity starts
        // the match at 0 to 0.
        userAdapter = new ScoreAdapter(this, new ArrayList<Score>());
        player2Adapter = new ScoreAdapter(this, new ArrayList<Score>());
        userScoreList.setAdapter(userAdapter);
        player2ScoreList.setAdapter(player2Adapter);

        addUserScore.setOnClickListener(this);
        addPlayer2Score.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add_user_score:
                // A failed parse returns 0, so the total and its shown text stay as they were.
                userTotal += addScore(enterUserScore, userAdapter);
                showUserTotal.setText(String.valueOf(userTotal));
                break;

            case R.id.add_player2_score:
                player2Total += addScore(enterPlayer2Score, player2Adapter);
                showPlayer2Total.setText(String.valueOf(player2Total));
                break;
        }

        // Runs after every click, including one whose parse failed, which then cannot change the
        // outcome.
        whoIsWinner();
    }

    // -- adds the typed points to the player's list with the time of day and returns them
    private int addScore(EditText enterScore, ScoreAdapter adapter) {

        // Empty or non-numeric text throws in the parse, so nothing is added.
        try {

            // Integer.valueOf accepts a leading minus sign, so "-5" is added and lowers the total,
            // while "" or "abc" throws NumberFormatException and lands in the catch.
            int points = Integer.valueOf(enterScore.getText().toString());
            // The row keeps the points with the current time, formatted by the device's 12 or 24
            // hour setting.
            adapter.add(new Score(points, DateFormat.getTimeFormat(this).format(new Date())));
            // The field is cleared only on success, so text that failed to parse stays for the
            // player to correct.
            enterScore.setText("");
            return points;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // - who is winner method
    private void whoIsWinner() {

        // The test is >=, not ==, so overshooting also wins; for example, with a win value of 50,
        // player 2 at 35 typing 15 gives 50 and wins.
        if (userTotal >= winValue || player2Total >= winValue) {

            // -- save the winner and both scores in SharedPreferences for Winner
            SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.sharedPreferences_name), Context.MODE_PRIVATE).edit();
            // The user's total is checked first, so the user's name is stored whenever the user's
            // total is at or over the win value.
            editor.putString(getString(R.string.sharedPreferences_winner_name), userTotal >= winValue ? userName : player2Name);
            editor.putInt(getString(R.string.sharedPreferences_user_score), userTotal);
            editor.putInt(getString(R.string.sharedPreferences_player2_score), player2Total);
            // apply writes to disk in the background, but the in-memory values are already visible
            // to Winner reading the same file in this process.
            editor.apply();

            startActivity(new Intent(this, Winner.class));
            // finish removes the score sheet, so Back from Winner does not return to a match that
            // is over.
            finish();
        }
    }
}
