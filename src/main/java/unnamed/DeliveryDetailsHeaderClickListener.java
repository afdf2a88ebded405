package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.ui.DeliveryDetailsHeaderView;

import app.util.AppUtilsKt;

/**
 * The more/less toggle of DeliveryDetailsHeaderView: kind 0 (more info) expands the card through
 * updateLayout, kind 1 (less info) folds the extra rows away again.
 */
public final class DeliveryDetailsHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final DeliveryDetailsHeaderView header;

    public DeliveryDetailsHeaderClickListener(int kind, DeliveryDetailsHeaderView header) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.header.updateLayout();
        } else {
            AppUtilsKt.setGone(this.header.findCachedView(R.id.lessInfo));
            AppUtilsKt.setVisible(this.header.findCachedView(R.id.moreInfo));
            AppUtilsKt.setGone((Group) this.header.findCachedView(R.id.moreInfoGroup));
        }
    }
}
