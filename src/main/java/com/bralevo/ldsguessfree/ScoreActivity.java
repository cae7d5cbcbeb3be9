package com.bralevo.ldsguessfree;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the score and the round's words, with correct words in green and the rest in grey. The
 * right/wrong status of each word is read from a boolean extra named after that word.
 */
public class ScoreActivity extends Activity {
    private int score;
    private String topic;
    private int textSize;
    private String[] words;
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        getActionBar().hide();
        Intent i = getIntent();
        score = i.getIntExtra("score", 0);
        topic = i.getStringExtra("topic");
        textSize = i.getIntExtra("textSize",30);
        // The list is drawn at 60% of the game's word size: 60 becomes 36, 50 becomes 30, 40
        // becomes 24, and 30 becomes 18.
        textSize = (int) (textSize*0.6);
        //get the keywords; each one's right/wrong status is a boolean extra keyed by the word
        words = i.getStringArrayExtra("words");

        TextView textViewScore = findViewById(R.id.text_score);
        textViewScore.setTextSize(textSize);
        String wordList = "Score: " + score;
        //add each keyword along with its color depending on what its status is
        for(int j=0; j<words.length; j++) {
            // A word with no matching boolean extra is treated as not guessed and shown grey.
            boolean right = i.getBooleanExtra(words[j], false);
            if(right)
                wordList += "<br><font color=#4ade62>" + words[j] + "</font>";
            else
                wordList += "<br><font color=#666666>" + words[j] + "</font>";
        }

        //convert the text to html and set the enable scrolling
        textViewScore.setText(Html.fromHtml(wordList));
        textViewScore.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.score, menu);
        return true;
    }

    //start Get Read Activity again
    public void restartGameActivity(View v) {
        // player is created in onResume and released in onPause, so the click sound is available
        // whenever the activity is in front.
        player.start();
        Intent ready = new Intent(this, GetReadyActivity.class);
        ready.putExtra("topic", topic);
        startActivity(ready);
    }

    //restart Topic Activty
    public void restartTopicsActivity(View v) {
        player.start();
        finish();
    }

    //play button click and kill activity on back button
    @Override
    public void onBackPressed() {
        player.start();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        // A released MediaPlayer cannot be reused; setting it to null makes onResume build a fresh
        // one.
        player.release();
        player = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if(player == null)
            player = MediaPlayer.create(this, R.raw.buttonpush);
    }
}
