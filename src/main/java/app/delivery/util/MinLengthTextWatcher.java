/*
 * A TextWatcher that passes the text to a callback after each edit, but only when the text is not
 * blank and is longer than maxLength characters. maxLength falls back to 2 when null, and the
 * other two watcher hooks do nothing.
 */
package app.delivery.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MinLengthTextWatcher implements TextWatcher {
    public final Function1<? super String, Unit> callback;
    public final Integer maxLength;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public MinLengthTextWatcher(Integer maxLength, Function1<? super String, Unit> callback) {
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            Object obj = null;
            if (!kotlin.text.StringsKt.isBlank(editable)) {
                int length = editable.length();
                Integer num = this.maxLength;
                // The comparison is strict: with the fallback of 2, "ab" is skipped and "abc" is
                // passed on. Text made only of whitespace is never passed on, whatever its length.
                if (length > (num != null ? num.intValue() : 2)) {
                    obj = 1;
                }
                if (obj != null) {
                    this.callback.invoke(editable.toString());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
