package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager of the home tabs, onboarding cards and busy-hour days.
 */
public class SparkViewPager extends ViewPager {

    public SparkViewPager(Context context) {
        super(context);
    }

    public SparkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
