/*
 * Returns the recorded audio to the caller: on click it puts the activity's file path into a
 * result Intent under "audio_file_path", marks the result OK and closes the activity.
 */
package app.media.capture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.brivovex.ui.job.execute.media.RecordAudioActivity;

public final class AudioDoneListener implements View.OnClickListener {
    public final RecordAudioActivity activity;

    public AudioDoneListener(final RecordAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent data = new Intent();
        data.putExtra("audio_file_path", activity.filePath);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
