/*
 * Runs one timed round of the guessing game. It shows one word at a time from Questions, treats a
 * phone tipped screen-up as a pass and screen-down as a correct guess, records every word with its
 * result, and then opens ScoreActivity with the results. onCreate builds the 60-second timer but
 * does not start it. onResume starts the timer and the accelerometer listener, and onPause stops
 * both. The fields wordList, score, player and last_user_action are shared between the sensor
 * callback, pass(), correct() and startScoreActivity.
 */
package com.bralevo.ldsguessfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameActivity extends Activity implements SensorEventListener {
    private String topic;
    private int score;
    /**
     * Each entry is the shown word with a one-letter prefix: 'r' for a correct guess, or 'w' for a
     * pass or for the word still on screen at the end; startScoreActivity strips the prefix off
     * again.
     */
    private ArrayList<String> wordList;
    private CountDownTimer statusCountDown;
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock time of the last accepted tilt; onSensorChanged ignores readings within 1500 ms
     * of it, so one flip of the phone is counted only once.
     */
    private long last_user_action;
    private String [] words;
    private int textSize;
    /**
     * One MediaPlayer is reused for all sounds; each method that plays a sound releases the
     * previous player before creating a new one.
     */
    private MediaPlayer player;
    private Questions questions;
    private SensorManager sensorManager;
    private Sensor sensorAccelerometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        getActionBar().hide();
        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        score = 0;

        final TextView textViewWords = findViewById(R.id.text_words);
        final TextView textViewTime = findViewById(R.id.text_time);
        textViewWords.setKeepScreenOn(true);

        //setup the wordList that stores the right and wrong keywords
        wordList = new ArrayList<String>();

        //check screen size for keyword text size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        textSize = 30;
        // The longer side in pixels picks the size band, so orientation does not matter. For
        // example, 1080x1920 gives 1920, which is at least 1200, so word size 60 and timer size
        // 30; 480x800 gives 800, so 50 and 25.
        int screen_size = width > height ? width : height;
        if(screen_size < 400) {
            textSize = 30;
            textViewTime.setTextSize(15);
        } else if(screen_size < 800) {
            textSize = 40;
            textViewTime.setTextSize(20);
        } else if(screen_size < 1200) {
            textSize = 50;
            textViewTime.setTextSize(25);
        } else {
            textSize = 60;
            textViewTime.setTextSize(30);
        }
        textViewWords.setTextSize(textSize);
        // Starting the debounce clock here means no tilt is accepted in the first 1.5 seconds
        // after creation.
        last_user_action = System.currentTimeMillis();
        sensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE);
        sensorAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        //start up the quetions
        questions = new Questions(getJsonFileAsString("topics.json"), topic);
        // getQuestion returns the word at the cursor and advances it, so the first word shown is
        // word 0 of the shuffled list.
        textViewWords.setText(questions.getQuestion());

        //time counter
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division of the milliseconds left, so 59400 ms shows as 59.
                textViewTime.setText("" + millisUntilFinished / 1000);
            }

            // Called only when the full minute runs out; cancel() in onPause, endGameActivity or
            // onBackPressed stops it from firing.
            public void onFinish() {
                startScoreActivity();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        if (player != null) {
            player.release();
            player = null;
        }
        // Stopping the listener while paused means no tilt can change the word or the score while
        // the screen is away.
        sensorManager.unregisterListener(this);
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // onPause cancels the round timer, so a round that is resumed gets its 60 seconds again.
        countDownTimer.start();
        sensorManager.registerListener(this, sensorAccelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game, menu);
        return true;
    }

    public void endGameActivity(View v) {
        if (player != null)
            player.release();
        player = MediaPlayer.create(this, R.raw.buttonpush);
        player.start();
        countDownTimer.cancel();
        finish();
    }

    //start the activity that displays the results and past words
    public void startScoreActivity() {
        final TextView textViewWords = findViewById(R.id.text_words);
        // The word still on screen when time runs out counts as not guessed.
        wordList.add("w" + textViewWords.getText().toString());
        if (player != null)
            player.release();
        player = MediaPlayer.create(this, R.raw.finish);
        player.start();
        try
        {
            // Pauses the calling thread for two seconds while the finish sound, already started,
            // plays.
            Thread.sleep(2000);
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }

        // Cancels any pending 300 ms result timer, so pass() or correct() cannot add a word after
        // the list has been sent.
        if (statusCountDown != null)
            statusCountDown.cancel();

        //setup results activity and pass variables
        Intent scoreActivity = new Intent(this, ScoreActivity.class);
        scoreActivity.putExtra("score", score);
        scoreActivity.putExtra("topic", topic);
        scoreActivity.putExtra("textSize",textSize);
        // For example, "rApple" gives status 'r' and word "Apple", which becomes a boolean extra
        // "Apple"=true. If a word comes up twice, the later putExtra overwrites the earlier one
        // under the same key.
        words = wordList.toArray(new String[wordList.size()]);
        for(int i=0; i<words.length;i++) {
            char status = words[i].charAt(0);
            words[i] = words[i].substring(1);
            if (status == 'r')
                scoreActivity.putExtra(words[i], true);
            else
                scoreActivity.putExtra(words[i], false);
        }
        // By now the array holds the words without their prefixes, in the order they were shown.
        scoreActivity.putExtra("words", words);

        startActivity(scoreActivity);
    }

    //get the topic json file
    public String getJsonFileAsString(String filename) {
        // Returns null if the asset cannot be opened or read; otherwise it returns the whole file
        // decoded as UTF-8.
        String json = null;
        try {
            InputStream is = getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long event_time = System.currentTimeMillis();
        // values[2] is the acceleration along the axis through the screen, in m/s², about +9.8
        // with the screen facing up and about -9.8 facing down. Readings between -6 and 7 do
        // nothing.
        float valueRoll = sensorEvent.values[2];
        if((event_time-last_user_action) > 1500) {
            final TextView textViewWords = findViewById(R.id.text_words);
            if(valueRoll > 7) { //phone facing up
                textViewWords.setBackgroundColor(this.getResources().getColor(R.color.red));
                // A one-shot timer of 300 ms, shorter than its 1000 ms interval, so only onFinish
                // matters. It keeps the colored background visible for about 300 ms before pass()
                // resets it to blue and shows the next word.
                statusCountDown = new CountDownTimer(300, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish() {
                        pass();
                    }
                }.start();
                // The time is updated as soon as a tilt is accepted, so readings during the 300 ms
                // delay and the following 1.2 seconds are ignored.
                last_user_action = System.currentTimeMillis();
            } else if(valueRoll < -6) { //phone facing down
                textViewWords.setBackgroundColor(this.getResources().getColor(R.color.green));
                statusCountDown = new CountDownTimer(300, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        correct();
                    }
                }.start();
                last_user_action = System.currentTimeMillis();
            }
        }
    }

    //pass/skip logic
    public void pass() {
        if (player != null)
            player.release();
        player = MediaPlayer.create(this, R.raw.incorrect);
        player.start();
        final TextView textViewWords = findViewById(R.id.text_words);
        // Records the current word as passed before it is replaced; the order matters, since
        // setText below overwrites the text read here.
        wordList.add("w" + textViewWords.getText().toString());
        textViewWords.setBackgroundColor(this.getResources().getColor(R.color.blue));
        textViewWords.setText(questions.getQuestion());
    }

    //correct logic
    public void correct() {
        if (player != null)
            player.release();
        player = MediaPlayer.create(this, R.raw.correct);
        player.start();
        final TextView textViewWords = findViewById(R.id.text_words);
        wordList.add("r" + textViewWords.getText().toString());
        textViewWords.setBackgroundColor(this.getResources().getColor(R.color.blue));
        textViewWords.setText(questions.getQuestion());
        // The score counts only correct words, so it equals the number of 'r' entries in wordList.
        score++;
    }

    //override back button and kill game timer
    @Override
    public void onBackPressed() {
        // Cancelling the timer keeps onFinish from opening the score screen after the round has
        // been left.
        countDownTimer.cancel();
        finish();
    }
}
