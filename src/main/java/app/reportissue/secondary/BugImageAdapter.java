/*
 * RecyclerView adapter for the picked bug-report images. Each row loads its image uri with
 * Picasso, shows an error marker from the section's showError flag and offers a remove button. The
 * adapter owns a mutable list of sections. A remove click goes through RemoveImageClickListener,
 * which drops the section from this list, tells the listener and refreshes all rows. Each holder
 * caches the child views it looks up by id.
 */
package app.reportissue.secondary;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

public final class BugImageAdapter extends RecyclerView.Adapter<BugImageAdapter.ImageViewHolder> {
    public final List<ImageSection> imageSections;
    public final OnImageRemovedListener listener;

    public interface OnImageRemovedListener {
        void onImageRemoved(ImageSection imageSection);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Link back to the enclosing adapter so row click handlers can reach its list and
         * listener.
         */
        public final BugImageAdapter adapter = BugImageAdapter.this;
        /**
         * Created on first lookup; it maps a view id to the view found for it.
         */
        public HashMap cachedViews;
        public final View containerView;

        public ImageViewHolder(View view) {
            super(view);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The first call for an id searches the container and stores the result; later calls
         * return the stored view. A null result is stored as well, so such an id is searched again
         * on each call. The method returns null if the container is null.
         */
        public View findViewCached(int i) {
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap();
            }
            View view = (View) this.cachedViews.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.cachedViews.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    /**
     * Bit 1 of i selects the default: i = 1 ignores list and uses a new empty ArrayList, while i =
     * 0 keeps list, which must then be non-null.
     */
    public BugImageAdapter(List list, OnImageRemovedListener onImageRemovedListener, int i) {
        List imageList;
        if ((i & 1) != 0) {
            imageList = new ArrayList();
        } else {
            imageList = list;
        }
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        Intrinsics.checkNotNullParameter(onImageRemovedListener, "listener");
        this.imageSections = imageList;
        this.listener = onImageRemovedListener;
    }

    @Override
    public int getItemCount() {
        return this.imageSections.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        ImageSection imageSection = this.imageSections.get(i);
        Intrinsics.checkNotNullParameter(imageSection, "imageSection");
        ImageView selectedImage = (ImageView) imageViewHolder.findViewCached(R.id.selectedImage);
        Picasso loader = Picasso.get();
        Uri imageUri = imageSection.getImageUri();
        Objects.requireNonNull(loader);
        RequestCreator requestCreator = loader.load(imageUri);
        // fit scales to the ImageView bounds and centerCrop fills them by cropping. The gray
        // placeholder shows while loading, and the error drawable shows if the load fails.
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.ic_image_placeholder_gray);
        requestCreator.error(R.drawable.placeholder);
        requestCreator.into(selectedImage, null);
        ImageSection imageSection2 = this.imageSections.get(i);
        Intrinsics.checkNotNullParameter(imageSection2, "imageSection");
        ((ImageView) imageViewHolder.findViewCached(R.id.removeImage)).setOnClickListener(new RemoveImageClickListener(imageViewHolder, imageSection2));
        ImageSection imageSection3 = this.imageSections.get(i);
        Intrinsics.checkNotNullParameter(imageSection3, "imageSection");
        // The error view is shown or hidden according to the section's showError flag.
        app.util.AppUtilsKt.changeVisibility(imageViewHolder.findViewCached(R.id.errorView), imageSection3.getShowError());
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every row inflates the same item_bugreport_image layout.
        return new ImageViewHolder(app.util.AppUtilsKt.inflateView(viewGroup, R.layout.item_bugreport_image));
    }
}
