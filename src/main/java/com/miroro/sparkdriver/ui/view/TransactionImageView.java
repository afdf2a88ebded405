package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatus;

/** The status icon of a weekly earnings row: one picture for a paid week, another for a payment still on its way. */
public final class TransactionImageView extends AppCompatImageView {

    public TransactionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupView(TransactionStatus transactionStatus) {
        setImageResource(transactionStatus == TransactionStatus.DDI_PAID ? R.drawable.ic_transaction_paid : R.drawable.ic_transaction_pending);
    }
}
