/*
 * Lets the user record microphone audio up to a time limit, play it back and then confirm it with
 * a Use button. onCreate reads the minimum and maximum lengths in seconds from the intent and
 * gives each button a listener object that holds this activity. startRecording writes AAC audio in
 * an MPEG-4 file at a new timestamped path. startCountdown runs a timer that updates the
 * elapsed/limit text and, when it runs out, stops the recording or the playback. refreshUi works
 * out the current file's length with a temporary MediaPlayer and sets every button from that
 * length and the public recording and playing flags.
 */
package net.brivovex.ui.job.execute.media;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import barcode.ssi.EnumSupport;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import net.brivovex.ui.R;

import app.media.capture.AudioDoneListener;
import app.media.capture.AudioPlayListener;
import app.media.capture.AudioRecordToggleListener;

public class RecordAudioActivity extends AppCompatActivity {

    public long minimumDuration;
    public long maximumDuration;

    public MediaRecorder recorder;

    public boolean recording;

    public MediaPlayer player;
    public CountDownTimer countDownTimer;

    public boolean playing;

    public String filePath;

    public Button recordButton;
    public Button playButton;
    public Button useButton;

    public TextView timerText;

    public RecordAudioActivity() {
        recording = false;
        playing = false;
    }

    /**
     * Any failure while opening or preparing the file (no file yet, unreadable data) leaves the
     * player null, so the length is 0 and Play and Use stay disabled.
     */
    public final void refreshUi() {
        MediaPlayer mp = null;
        try {
            if (filePath != null) {
                mp = new MediaPlayer();
                final File file = new File(filePath);
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    mp.setDataSource(inputStream.getFD());
                }
                mp.prepare();
            }
        } catch (Exception ignored) {
            if (mp != null)
                mp.release();
            mp = null;
        }

        // MediaPlayer.getDuration returns -1 when no length is known, so that case is also treated
        // as an empty recording.
        long duration = mp != null ? mp.getDuration() : 0;
        if (duration == -1)
            duration = 0;

        // The recorded length is in milliseconds and maximumDuration is in seconds, so each uses a
        // different TimeUnit; for example 75000 ms and a 90 s limit show "01:15/01:30".
        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d/%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) % 3600,
                TimeUnit.MILLISECONDS.toSeconds(duration) % 60,
                TimeUnit.SECONDS.toMinutes(maximumDuration) % 3600,
                TimeUnit.SECONDS.toSeconds(maximumDuration) % 60));
        if (recording) {
            recordButton.setText(R.string.faui_stop_recording);
        } else {
            recordButton.setText(R.string.faui_record_audio);
            // Recording can't be started while a playback is running.
            recordButton.setEnabled(!playing);
        }
        if (playing) {
            playButton.setText(R.string.faui_stop_playing_audio);
        } else {
            playButton.setText(R.string.faui_play_audio);
        }
        playButton.setEnabled(!recording && duration > 0);
        useButton.setEnabled(!recording && !playing && duration > 0);

        // The probe player only measures the file, so it is released once the buttons are set.
        if (mp != null)
            mp.release();
    }

    /**
     * While recording, the timer runs for the limit plus half a second; otherwise it uses the
     * player's length, so player must already be prepared before this is called for playback.
     */
    public final void startCountdown() {
        final long duration = recording ? maximumDuration * 1000 + 500 : player.getDuration();

        final String untilText = String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) % 3600,
                TimeUnit.MILLISECONDS.toSeconds(duration) % 60);

        timerText.setText(String.format(Locale.getDefault(), "00:00/%s", untilText));

        // Ticks come every 250 ms, so the shown second changes promptly even though onTick works
        // in whole seconds.
        countDownTimer = new CountDownTimer(duration, 250) {
            @Override
            public void onTick(long untilFinished) {
                // Elapsed time is the total minus the remaining time rounded down to whole
                // seconds, minus 1 ms; for example total 60500 and remaining 58700 give 60500 -
                // 58001 = 2499, shown as "00:02".
                long finished = duration - ((((untilFinished - untilFinished % 1000)+1)) );
                timerText.setText(String.format(Locale.getDefault(), "%02d:%02d/%s",
                        TimeUnit.MILLISECONDS.toMinutes(finished) % 3600,
                        TimeUnit.MILLISECONDS.toSeconds(finished) % 60,
                        untilText));
                // Record stays clickable only during a recording, so it can stop that recording
                // but can't start one during playback.
                recordButton.setEnabled(recording);
            }

            @Override
            public void onFinish() {
                // Reaching the limit stops the recording with playback false, which shows the
                // limit alert instead of the minimum-length check.
                if (recording) {
                    stopRecording(false);
                } else {
                    stopPlayback();
                }
            }
        }.start();
    }

    /**
     * Without the microphone permission this only asks for it, and onRequestPermissionsResult
     * calls this method again once it is granted.
     */
    public final void startRecording() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    EnumSupport.toOffsetValue(4));
        } else {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_hh:mm:ss:SSS", Locale.getDefault());
            // Each recording gets a new path, replacing the one set in onCreate, so refreshUi and
            // the minimum check then measure this file.
            filePath = getFilesDir().getAbsolutePath() + dateFormat.format(new Date()) + ".mp4";

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);

            try {
                recorder.prepare();
                // The flag is set before startCountdown, which reads it to pick the recording's
                // time limit.
                recording = true;
                recorder.start();
                startCountdown();
                refreshUi();
            } catch (IOException ignored) {
            }
        }
    }

    public final void stopRecording(boolean playback) {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured; it
                // is ignored so the recorder is still released.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The flag is cleared before refreshUi so the buttons show the stopped state.
        recording = false;

        if (playback) {
            refreshUi();

            long duration = 0;
            MediaPlayer mp = null;
            try {
                if (filePath != null) {
                    mp = new MediaPlayer();
                    final File file = new File(filePath);
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        mp.setDataSource(inputStream.getFD());
                    }
                    mp.prepare();
                }
            } catch (Exception ignored) {
                if (mp != null)
                    mp.release();
                mp = null;
            }
            if (mp != null)
                duration = mp.getDuration();
            if (duration == -1)
                duration = 0;

            // The length is cut down to whole seconds before it is compared; 4800 ms against a 5 s
            // minimum gives 4 < 5, so the alert reports "4" and "5".
            if (TimeUnit.MILLISECONDS.toSeconds(duration) < minimumDuration) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.facore_oops)
                        .setMessage(getString(R.string.faui_minimum_duration_unmet,
                                String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(duration)),
                                Long.toString(minimumDuration)))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }

            if (mp != null)
                mp.release();
        } else {
            // The branch without playback, used when the time limit is reached or the activity is
            // destroyed, shows an alert that can't be dismissed by tapping outside it.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.faui_record_audio_alert_title)
                    .setMessage(R.string.faui_record_audio_alert_message)
                    .setNeutralButton(getString(android.R.string.ok), null)
                    .show();
        }
    }

    /**
     * Must run only while a playback is active, since it uses countDownTimer and player without
     * checking for null.
     */
    public final void stopPlayback() {
        countDownTimer.cancel();
        player.stop();
        player.release();
        player = null;
        playing = false;
        refreshUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_record_audio);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        // Both lengths are in seconds; when the extras are missing there is no minimum and the
        // limit is Integer.MAX_VALUE seconds.
        minimumDuration = intent.getLongExtra("minimum_duration", 0);
        maximumDuration = intent.getLongExtra("maximum_duration", Integer.MAX_VALUE);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss:SSS", Locale.getDefault());
        // This first path normally holds no file yet, so the first refreshUi shows 00:00 and
        // leaves Play and Use disabled.
        filePath = getFilesDir().getAbsolutePath() + dateFormat.format(new Date()) + ".3gp";

        recordButton = findViewById(R.id.question_audio_record_button);
        recordButton.setOnClickListener(new AudioRecordToggleListener(this));
        playButton = findViewById(R.id.question_audio_play_button);
        playButton.setOnClickListener(new AudioPlayListener(this));
        useButton = findViewById(R.id.question_audio_use_button);
        useButton.setOnClickListener(new AudioDoneListener(this));

        timerText = findViewById(R.id.question_audio_timer_text_view);

        refreshUi();
    }

    @Override
    public void onDestroy() {
        // Releases the recorder, player and timer so neither a recording nor a playback outlives
        // the activity.
        if (recording) {
            stopRecording(false);
        }
        if (playing) {
            stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving through the Up button reports RESULT_CANCELED to the caller, so no recording
            // is returned.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used in startRecording; once the permission is granted, the
        // recording starts without another tap.
        if (requestCode == EnumSupport.toOffsetValue(4)) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                Toast.makeText(this,
                        "You must give Acme Tasks permission in order to capture audio.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
