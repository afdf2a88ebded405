/*
 * Reverses the alternate choice on a multi-photo question. It clears the owner's flag, shows the
 * requested check mark, sets every response's text to the empty string and saves the list back.
 */
package app.job.question;

import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

import app.data.util.DataUtil;

public final class ClearAnswersClickListener implements View.OnClickListener {
    public final MultiPhotoQuestionView owner;

    public ClearAnswersClickListener(MultiPhotoQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MultiPhotoQuestionView owner = this.owner;
        owner.alternateSelected = false;
        owner.requestedCheckMark.setVisibility(View.VISIBLE);
        owner.alternateCheckMark.setVisibility(View.GONE);
        // Only the text value changes here, so each response keeps its media path.
        for (JobInfoRequestResponse response : owner.request.responses) {
            response.textValue = "";
        }
        DataUtil.boxStore.boxFor(JobInfoRequestResponse.class).put(owner.request.responses);
    }
}
