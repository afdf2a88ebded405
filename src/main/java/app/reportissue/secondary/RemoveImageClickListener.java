/*
 * Click handler for a row's remove button: removes the bound section from the adapter's list,
 * reports it to the adapter's listener, then refreshes all rows.
 */
package app.reportissue.secondary;

import android.view.View;

import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final BugImageAdapter.ImageViewHolder holder;
    public final ImageSection section;

    public RemoveImageClickListener(BugImageAdapter.ImageViewHolder imageViewHolder, ImageSection imageSection) {
        this.holder = imageViewHolder;
        this.section = imageSection;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.imageSections.remove(this.section);
        this.holder.adapter.listener.onImageRemoved(this.section);
        // notifyDataSetChanged rebinds every row, so the positions shown match the shortened list.
        this.holder.adapter.notifyDataSetChanged();
    }
}
