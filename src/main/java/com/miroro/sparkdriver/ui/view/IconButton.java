/*
 * Button showing an icon and a label, inflated from icon_button_view and bound by ButterKnife,
 * then styled from the IconButton XML attributes for background, icon, text, colour, size and
 * caps, each with a default; the setTitle overloads change the label later.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miroro.sparkdriver.R;

public class IconButton extends ConstraintLayout {
    @BindView(R.id.img_icon)
    public ImageView imgIcon;
    @BindView(R.id.tv_label)
    public TextView tvLabel;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any attribute is applied, as imgIcon and tvLabel are null until bound.
        initView();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0);

        int backgroundResId = a.getResourceId(0, R.drawable.btn_white_56_states_no_stroke);
        setBackground(getContext().getDrawable(backgroundResId));

        int iconResId = a.getResourceId(1, R.drawable.phone_blue_100);
        imgIcon.setImageResource(iconResId);
        tvLabel.setText(a.getText(2));
        tvLabel.setTextColor(a.getInt(4, ContextCompat.getColor(context, R.color.sw_blue_100)));
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(5, 15));
        // Caps stay off when the attribute is absent.
        tvLabel.setAllCaps(a.getBoolean(3, false));

        // Recycled only after the last attribute read, since the TypedArray cannot be used
        // afterwards.
        a.recycle();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.icon_button_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        this.tvLabel.setText(title);
    }

    /**
     * This overload takes a string resource id rather than literal text.
     */
    public void setTitle(int titleId) {
        this.tvLabel.setText(titleId);
    }
}
