/*
 * Switches a multi-photo question to its alternate answer. It sets the owner's flag, swaps the two
 * check marks, writes "NA" into the text of every stored response and puts the list back in the
 * box store.
 */
package app.job.question;

import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

import app.data.util.DataUtil;

public final class AlternatePhotoClickListener implements View.OnClickListener {
    public final MultiPhotoQuestionView owner;

    public AlternatePhotoClickListener(MultiPhotoQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MultiPhotoQuestionView owner = this.owner;
        owner.alternateSelected = true;
        owner.requestedCheckMark.setVisibility(View.GONE);
        owner.alternateCheckMark.setVisibility(View.VISIBLE);
        // populatePhotos later reads "NA" on the first response to restore this choice.
        for (JobInfoRequestResponse response : owner.request.responses) {
            response.textValue = "NA";
        }
        DataUtil.boxStore.boxFor(JobInfoRequestResponse.class).put(owner.request.responses);
    }
}
