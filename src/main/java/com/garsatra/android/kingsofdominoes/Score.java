package com.garsatra.android.kingsofdominoes;

/*
* This is a Score object class, it will use for fill-up the User Score List
*/
public class Score {

    /**
     * Number of points for one list entry.
     */
    private int mScore;
    private String mTime;

    /*
   * This is a constructor class which created the Score object with a score number and a time and date
   *
   * @param mScore This is the var mScore, will set up with this constructor
   * @param mTime This is the var mTime, will set up with this constructor
   */
    public Score(int mScore, String mTime) {
        // The time text is shown by ScoreAdapter as given, with no formatting.
        this.mScore = mScore;
        this.mTime = mTime;
    }

    /*
   * This is a constructor class which created the Score object with a number of won points
   *
   * @param mScore This is the var mScore, will set up with this constructor
   */
    public Score(int mScore) {
        // mTime stays null here, and ScoreAdapter then shows the text "null".
        this.mScore = mScore;
    }

    //Here getting the score number
    public int getScoreNumber() {
        return mScore;
    }

    //Here getting the date that the user added the score number
    public String getAddTime() {
        return mTime;
    }
}
