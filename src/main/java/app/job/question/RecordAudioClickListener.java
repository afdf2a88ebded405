/*
 * Click handler that opens RecordAudioActivity for an audio question. It passes the request's
 * rangeMin and rangeMax, rounded to whole numbers, as the minimum and maximum duration.
 */
package app.job.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import barcode.ssi.EnumSupport;
import net.brivovex.ui.job.execute.media.RecordAudioActivity;

public class RecordAudioClickListener implements View.OnClickListener {
    public final AudioQuestionView questionView;

    public RecordAudioClickListener(AudioQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onClick(View view) {
        // The view's context has to be an Activity to start an activity for a result; another
        // context type throws ClassCastException.
        Activity activity = (Activity) questionView.getContext();
        Context context = questionView.getContext();

        Intent intent = new Intent(context, RecordAudioActivity.class);
        intent.putExtra("minimum_duration", Math.round(questionView.request.rangeMin));
        intent.putExtra("maximum_duration", Math.round(questionView.request.rangeMax));

        // The recording result comes back to that activity's onActivityResult with this request
        // code.
        activity.startActivityForResult(intent, EnumSupport.toOffsetValue(4));
    }
}
