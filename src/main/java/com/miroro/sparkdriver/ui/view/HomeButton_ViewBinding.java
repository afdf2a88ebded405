/*
 * Binding that sets HomeButton's imgIcon and tvLabel from a source view, failing in
 * findRequiredViewAsType when a view is missing or of the wrong type, and clears both on unbind.
 */
package com.miroro.sparkdriver.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;

public class HomeButton_ViewBinding implements Unbinder {
    public HomeButton target;

    public HomeButton_ViewBinding(HomeButton target, View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.imgIcon = null;
        target.tvLabel = null;
    }
}
