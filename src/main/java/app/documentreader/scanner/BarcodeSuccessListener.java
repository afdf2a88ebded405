package app.documentreader.scanner;

import com.google.android.gms.tasks.OnSuccessListener;

import t1.m.b.l;
import t1.m.c.k;

/**
 * Adapts a one-argument function to OnSuccessListener by passing the task result straight to it.
 */
public final class BarcodeSuccessListener implements OnSuccessListener {
    public final l function;

    public BarcodeSuccessListener(l function1) {
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        k.d(this.function.invoke(obj), "invoke(...)");
    }
}
