/*
 * Shows the title screen with its action bar hidden, and starts the topic list when the Play
 * button is clicked; the tests check that this is the launcher screen.
 */
package com.bralevo.ldsguessfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

/**
 * The title screen; Play opens the topic list.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getActionBar().hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //start the Topics Activity
    public void startTopicsActivity(View v) {
        // The View parameter is unused, but a handler named from a layout's onClick must take it.
        startActivity(new Intent(this, TopicsActivity.class));
    }
}
