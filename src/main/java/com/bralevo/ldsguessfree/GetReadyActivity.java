/*
 * Shows a five-step "Get ready" countdown with a sound, then starts GameActivity with the same
 * topic. The countdown restarts from 5 in onResume and is cancelled in onPause, back, or the back
 * button.
 */
package com.bralevo.ldsguessfree;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class GetReadyActivity extends Activity {
    CountDownTimer countDownTimer;
    String topic;
    int count;
    /**
     * Created in onCreate and again in onResume after onPause has released it; onPause calls
     * release() without a null check, so it relies on this.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ready);
        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        getActionBar().hide();
        final TextView textView = findViewById(R.id.text_ready);
        // The intent is built once here, so every countdown that finishes starts a game with the
        // topic from this activity's own intent.
        final Intent startIntent = new Intent(this, GameActivity.class);
        startIntent.putExtra("topic", topic);
        player = MediaPlayer.create(this, R.raw.countdown);
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick shows count and then lowers it, so the sound starts on the tick that
                // shows 3, when count drops to 2.
                textView.setText("Get ready \n" + count);
                count--;
                if(count==2) {
                    player.start();
                }
            }
            public void onFinish() {
                // The last tick may not fire at 1000 ms, so the final number is set here directly
                // before the game starts.
                textView.setText("Get ready \n" + 1);
                startActivity(startIntent);
            }
        };
    }

    public void endReadyActivity(View v) {
        countDownTimer.cancel();
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.get_ready, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        countDownTimer.cancel();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        player.release();
        player = null;
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if(player == null)
            player = MediaPlayer.create(this, R.raw.countdown);
        // onPause cancels the countdown, so it starts again from 5 each time the screen is in front.
        count = 5;
        countDownTimer.start();
    }
}
