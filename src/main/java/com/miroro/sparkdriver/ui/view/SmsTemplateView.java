package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.miroro.sparkdriver.R;

import app.earnings.ui.chart.SmsSendClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One SMS template row of the contact sheet: the template text (smsTemplate) and a send button that
 * runs the send listener.
 */
public final class SmsTemplateView extends LinearLayout {
    public Function0<Unit> sendListener;

    public SmsTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_sms_template, this);
        findViewById(R.id.sendSmsButton).setOnClickListener(new SmsSendClickListener(this, context));
    }

    public Function0<Unit> getSendListener() {
        return sendListener;
    }

    public void setSendListener(Function0<Unit> sendListener) {
        this.sendListener = sendListener;
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
