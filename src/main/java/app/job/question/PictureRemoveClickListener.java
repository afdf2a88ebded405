/*
 * Removes one photo from a multi-photo question when the dialog is confirmed, closing the gap in
 * sub-response order, saving all responses and redrawing the photos.
 */
package app.job.question;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.util.DataUtil;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

public final class PictureRemoveClickListener implements DialogInterface.OnClickListener {
    public final MultiPhotoQuestionView owner;
    public final LinearLayout container;

    public PictureRemoveClickListener(MultiPhotoQuestionView owner, LinearLayout container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        final MultiPhotoQuestionView localOwner = owner;
        final LinearLayout localContainer = this.container;

        // The container's tag holds the response it displays.
        int removedOrder = ((JobInfoRequestResponse) localContainer.getTag()).subResponseOrder;

        final List<JobInfoRequestResponse> responses = localOwner.request.responses;
        // Sorts the shared list in place; every response after the first match in it is then
        // decremented, so with orders 0, 1, 2, 3 sorted ascending and 1 removed, 2 and 3 become 1
        // and 2.
        Collections.sort(responses, SubResponseOrderComparator.INSTANCE);

        List<JobInfoRequestResponse> removedResponses = new ArrayList<>();
        boolean seenRemovedResponse = false;
        for (JobInfoRequestResponse response : responses) {
            // Only the first response with the matching order is removed
            if (!seenRemovedResponse && response.subResponseOrder == removedOrder) {
                removedResponses.add(response);
                seenRemovedResponse = true;
            } else if (seenRemovedResponse) {
                // Shift down the order of all subsequent responses
                response.subResponseOrder--;
            }
        }

        // Persists the whole remaining list, not only the renumbered entries, before the photos
        // are rebuilt from it.
        localOwner.request.responses.removeAll(removedResponses);
        DataUtil.boxStore.boxFor(JobInfoRequestResponse.class).put(localOwner.request.responses);
        localOwner.populatePhotos(localOwner.getContext());
    }
}
