/*
 * Icon-and-label button that inflates home_button_view into itself, binds imgIcon and tvLabel
 * through ButterKnife, and styles them from its XML attributes with a default icon, colour and
 * text size.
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

public class HomeButton extends ConstraintLayout {
    @BindView(R.id.img_icon)
    public ImageView imgIcon;
    @BindView(R.id.tv_label)
    public TextView tvLabel;

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the attributes are applied, because the two view fields are only set
        // once ButterKnife binds them.
        initView();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeButton, 0, 0);

        int iconResId = a.getResourceId(0, R.drawable.phone_blue_100);
        imgIcon.setImageResource(iconResId);
        tvLabel.setText(a.getText(1));
        tvLabel.setTextColor(a.getInt(2, ContextCompat.getColor(context, R.color.sw_blue_100)));
        // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX; the fallback 15 is
        // likewise pixels.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(3, 15));
        tvLabel.setLetterSpacing(0.01f);

        a.recycle();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_button_view, this, true);
        ButterKnife.bind(this, view);
    }
}
