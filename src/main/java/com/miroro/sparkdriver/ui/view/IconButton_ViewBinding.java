/*
 * Assigns IconButton's icon and label fields from the views with ids img_icon and tv_label under
 * the source view, and unbind sets them back to null. findRequiredViewAsType throws when a view is
 * missing or has another type. A second unbind throws because target is already cleared.
 */
package com.miroro.sparkdriver.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;

/** The binding ButterKnife.bind looks up for IconButton's @BindView fields, as for HomeButton. */
public class IconButton_ViewBinding implements Unbinder {
    public IconButton target;

    public IconButton_ViewBinding(IconButton target, View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        IconButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.tvLabel = null;
    }
}
