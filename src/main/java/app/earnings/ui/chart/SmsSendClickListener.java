/*
 * Click handler that invokes the SMS template view's send callback. The callback is read at click
 * time, so one set after construction is used; when none is set, the click does nothing.
 */
package app.earnings.ui.chart;

import android.content.Context;
import android.view.View;

import com.miroro.sparkdriver.ui.view.SmsTemplateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SmsSendClickListener implements View.OnClickListener {
    public final SmsTemplateView smsView;

    public SmsSendClickListener(SmsTemplateView smsTemplateView, Context context) {
        this.smsView = smsTemplateView;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> sendListener = this.smsView.getSendListener();
        if (sendListener != null) {
            sendListener.invoke();
        }
    }
}
