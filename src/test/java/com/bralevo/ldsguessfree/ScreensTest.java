/*
 * Drives each screen under Robolectric: the title to the topics, a topic to the five-second
 * countdown, the countdown to the 60-second round, and the score screen's Replay and Topics
 * buttons. Timers fire by moving the main looper's clock forward with idleFor. Screen changes are
 * read as the next started intent from each activity's shadow, and their extras are checked. Tilts
 * are simulated by sending accelerometer events straight to the registered listeners, and each
 * MediaPlayer the game creates is recorded so the release of earlier sounds can be checked.
 */
package com.bralevo.ldsguessfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

// Instrumenting the game's own classes lets the host's clock, which idleFor moves, answer its
// System.currentTimeMillis() calls.
@Config(instrumentedPackages = "com.bralevo.ldsguessfree")
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Calling idleFor on this shadow moves the clock forward and runs every posted callback that
     * comes due on the way.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void giveSoundsMediaInfo() {
        // The host's MediaPlayer.create returns null until it knows the media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Uses the same "topic" key that TopicsActivity puts on its intent.
     */
    private Intent withTopic(Class<? extends Activity> activity, String topic) {
        return new Intent(app, activity).putExtra("topic", topic);
    }

    private static Intent started(Activity activity, Class<? extends Activity> expected) {
        // Each call consumes one queued start, so a later call sees the screen started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launcherShowsTitleAndPlayOpensTopics() {
        // Getting the launch intent from the package manager checks that the manifest makes
        // MainActivity the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.button_play).performClick();
        started(main, TopicsActivity.class);
    }

    @Test
    public void topicButtonStartsCountdownForItsCategory() {
        TopicsActivity topics = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        // The topic comes from the button's tag, so this checks the exact category string,
        // apostrophe included.
        topics.findViewById(R.id.childrens_songbook).performClick();
        assertEquals("Children's Songbook", started(topics, GetReadyActivity.class).getStringExtra("topic"));
    }

    @Test
    public void infoShowsHowToPlay() {
        TopicsActivity topics = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        topics.findViewById(R.id.button_info).performClick();
        String note = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Passing the note as the assertion message shows the dialog text if a phrase is missing.
        assertTrue(note, note.contains("60 seconds") && note.contains("down") && note.contains("pass"));
    }

    @Test
    public void countdownStartsRoundAfterFiveSeconds() {
        GetReadyActivity ready = Robolectric.buildActivity(GetReadyActivity.class,
                withTopic(GetReadyActivity.class, "Hymns")).setup().get();
        assertTrue(((TextView) ready.findViewById(R.id.text_ready)).getText().toString().startsWith("Get ready"));
        // After four seconds nothing has started; the fifth second brings the start, and the topic
        // is passed on.
        looper.idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(ready).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("Hymns", started(ready, GameActivity.class).getStringExtra("topic"));
    }

    @Test
    public void countdownStartsAgainAfterPause() {
        ActivityController<GetReadyActivity> ready = Robolectric.buildActivity(GetReadyActivity.class,
                withTopic(GetReadyActivity.class, "Hymns")).setup();
        looper.idleFor(Duration.ofSeconds(3));
        // Three seconds in, a pause and resume restarts the count, so the text reads 5 again and
        // five more full seconds are needed.
        ready.pause().resume();
        looper.idle();
        assertEquals("Get ready \n5", ((TextView) ready.get().findViewById(R.id.text_ready)).getText().toString());
        looper.idleFor(Duration.ofSeconds(5));
        started(ready.get(), GameActivity.class);
    }

    /**
     * Only the z axis is set: in the round test, -9 is scored as correct and turns the word green,
     * and 9 is a pass and turns it red.
     */
    private static void tilt(SensorManager sensors, Sensor accelerometer, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, z}).build());
    }

    @Test
    public void roundScoresTiltsAndEndsWithScore() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adding the accelerometer to the sensor manager's shadow gives GameActivity a sensor to
        // listen to.
        shadowOf(sensors).addSensor(accelerometer);
        ArrayList<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                withTopic(GameActivity.class, "Hymns")).setup().get();
        TextView word = game.findViewById(R.id.text_words);
        String first = word.getText().toString();
        // JSONObject.quote adds the surrounding quotes, so only a whole Hymns element matches, not
        // part of a longer one.
        JSONArray hymns = new JSONArray(game.getJsonFileAsString("topics.json")).getJSONObject(0).getJSONArray("Hymns");
        assertTrue(first, hymns.toString().contains(JSONObject.quote(first)));

        // Two seconds pass before the first tilt and again before the third, so each counted tilt
        // lands more than 1.5 s after the one before.
        looper.idleFor(Duration.ofSeconds(2));
        tilt(sensors, accelerometer, -9);
        assertEquals(game.getColor(R.color.green), ((ColorDrawable) word.getBackground()).getColor());
        // By 300 ms later the next word is showing and the background is back to blue.
        looper.idleFor(Duration.ofMillis(300));
        String second = word.getText().toString();
        assertNotEquals(first, second);
        assertEquals(game.getColor(R.color.blue), ((ColorDrawable) word.getBackground()).getColor());

        tilt(sensors, accelerometer, 9); // within 1.5 s of the last tilt: ignored
        assertEquals(game.getColor(R.color.blue), ((ColorDrawable) word.getBackground()).getColor());
        looper.idleFor(Duration.ofSeconds(2));
        tilt(sensors, accelerometer, 9);
        assertEquals(game.getColor(R.color.red), ((ColorDrawable) word.getBackground()).getColor());
        looper.idleFor(Duration.ofMillis(300));
        String third = word.getText().toString();
        assertNotEquals(second, third);
        // sounds.get(0) is the first player created; it must be in the END state once the second
        // sound has played.
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState()); // each sound frees the one before

        // About 4.6 s have passed already, so 60 more seconds are well past the round's end.
        looper.idleFor(Duration.ofSeconds(60));
        Intent score = started(game, ScoreActivity.class);
        // Only the first word was tilted down, so the score is 1; the second was passed, and the
        // third was shown but never answered.
        assertEquals(1, score.getIntExtra("score", -1));
        assertEquals("Hymns", score.getStringExtra("topic"));
        assertEquals(40, score.getIntExtra("textSize", -1));
        // Every word shown goes into "words" in order, the unanswered last word included.
        assertArrayEquals(new String[] {first, second, third}, score.getStringArrayExtra("words"));
        assertTrue(score.getBooleanExtra(first, false));
        // The default of true means these flags must be present and false, so a boolean extra
        // keyed by the word itself is put for every word shown.
        assertFalse(score.getBooleanExtra(second, true) || score.getBooleanExtra(third, true));
    }

    @Test
    public void roundEndsAfterPauseAndResume() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class,
                withTopic(GameActivity.class, "Hymns")).setup();
        looper.idleFor(Duration.ofSeconds(30));
        game.pause().resume();
        looper.idleFor(Duration.ofSeconds(61));
        started(game.get(), ScoreActivity.class);
    }

    @Test
    public void scoreListsWordsAndReplays() throws Exception {
        // This builds the same intent shape GameActivity sends, and only the correct word gets a
        // true flag.
        Intent intent = withTopic(ScoreActivity.class, "Hymns").putExtra("score", 1)
                .putExtra("words", new String[] {"Love at Home", "Abide with Me"}).putExtra("Love at Home", true);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        Spanned text = (Spanned) ((TextView) score.findViewById(R.id.text_score)).getText();
        // The score line comes first, then one word per line in the order of "words".
        assertEquals("Score: 1\nLove at Home\nAbide with Me", text.toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The correct word's span and the other word's span must carry different colours.
        assertEquals(0xFF4ADE62, colours[0].getForegroundColor());
        assertEquals(0xFF666666, colours[1].getForegroundColor());

        ArrayList<View> replay = new ArrayList<>();
        // The Replay button is found by its text, not by an id.
        score.getWindow().getDecorView().findViewsWithText(replay, "Replay", View.FIND_VIEWS_WITH_TEXT);
        replay.get(0).performClick();
        assertEquals("Hymns", started(score, GetReadyActivity.class).getStringExtra("topic"));

        // Topics only finishes: the countdown, round and score leave no history, so the topic list is next.
        score.findViewById(R.id.button_topics).performClick();
        assertTrue(score.isFinishing());
        for (Class<?> screen : new Class<?>[] {GetReadyActivity.class, GameActivity.class, ScoreActivity.class}) {
            // The noHistory flag is read from the manifest through the package manager for each of
            // the three screens.
            ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
            assertTrue(screen.getName(), (info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        }
    }
}
