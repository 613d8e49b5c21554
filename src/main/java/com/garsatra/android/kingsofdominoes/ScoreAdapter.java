package com.garsatra.android.kingsofdominoes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/*
* ScoreAdapter is the Score type custom ArrayAdapter
*
* The class extends the ArrayAdapter and set the Score type arrays to list view
*
* With the implementation: the class points the raw_design xml layout and set up the needed text views in there
*
*/
public class ScoreAdapter extends ArrayAdapter<Score> {

    //This is the constructor where we getting the activity and where we setting up the scores

    /**
     * @param c      This is the Activity c,
     * @param scores This is the score ArrayList scores
     */

    ScoreAdapter(Activity c, ArrayList<Score> scores) {
        // Resource 0 is passed because getView inflates raw_design itself. The adapter reads from
        // the given list.
        super(c, 0, scores);
    }

    /*
    * This is the view scoreView which points to the layout: raw_design
    *
    * @param position This is the position number
    * @param convertView This is the convertView variable
    * @param parent This is the parent view group

    @return Returning the scoreView view
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list supplies one, and a new one is inflated only when
        // it is null.
        View scoreView = convertView;
        //This implementation scoreView inflates with a custom list items layoutName, named as raw_design

        if (scoreView == null) {
            // Passing parent with attachToRoot false gives the row its layout params but leaves
            // attaching to the list. Score entries built without a time show "null" here, since
            // String.valueOf turns a null time into that text.
            scoreView = LayoutInflater.from(getContext()).inflate(R.layout.raw_design, parent, false);
        }
        //creating an instance of a score type objects named currentScoreObjects and set it from the item's position
        Score currentScoreObjects = getItem(position);

        //creating a scoreTypeView and set it from scoreView's text views with R.id.score_designList as ID
        TextView scoreTypeView = scoreView.findViewById(R.id.score_designList);
        //setting the score number in the scoreTypeView text view
        scoreTypeView.setText(String.valueOf(currentScoreObjects.getScoreNumber()));

        //creating a scoreTimeView and set it from scoreView's text views with R.id.time_designList as ID
        TextView scoreTimeView = scoreView.findViewById(R.id.time_designList);
        //setting the score time in the scoreTimeView text view
        scoreTimeView.setText(String.valueOf(currentScoreObjects.getAddTime()));

        // and return the scoreView
        return scoreView;
    }
}
