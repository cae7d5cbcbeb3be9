/*
 * Shows the topic list with its action bar hidden. A click on a topic button starts the countdown
 * screen and passes that button's tag as the "topic" extra, which travels on to the round and
 * score screens. The info button opens a dialog that explains the rules.
 */
package com.bralevo.ldsguessfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

/**
 * The topic list. Each topic button carries its category, spelled as in topics.json, in its tag.
 */
public class TopicsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        getActionBar().hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.topics, menu);
        return true;
    }

    //start the Get Ready Activity for the topic of the pressed button
    public void startGetReadyActivity(View v) {
        Intent ready = new Intent(this, GetReadyActivity.class);
        // The tag must be a String or the cast throws ClassCastException, and a button without a
        // tag sends a null topic; the tests expect the Children's Songbook button to send
        // "Children's Songbook".
        ready.putExtra("topic", (String) v.getTag());
        startActivity(ready);
    }

    //show how to play
    public void showInfo(View v) {
        // The OK button has a null listener, so a click on it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("How to play")
                .setMessage("Hold the phone up to your forehead so the others can see the word. "
                        + "A round lasts 60 seconds. Tilt the screen down when you guess the word "
                        + "(correct), or up to pass. The score counts the correct words.")
                .setPositiveButton("OK", null)
                .show();
    }
}
