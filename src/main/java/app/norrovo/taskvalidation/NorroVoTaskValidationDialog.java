/*
 * Shows a confirm/cancel dialog whose title, body and two button labels come from string resource
 * ids in its arguments. onCreateView inflates the layout, and onViewCreated reads the four int
 * extras that ValidationArgsWriter writes and sets each text. It also wires each button to dismiss
 * the dialog and then run the matching callback field if one is set. View lookups go through a map
 * from id to view that is created on first use and emptied in onDestroyView. Callers must assign
 * onConfirm or onCancel before the user taps a button, because a null field means the tap only
 * dismisses.
 */
package app.norrovo.taskvalidation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Validation dialog for a task with confirm and cancel options
 */
public final class NorroVoTaskValidationDialog extends DialogFragment {
    /**
     * Invoked after dismiss() when the confirm button is tapped. It is read at tap time, so
     * assigning it any time before the tap is enough.
     */
    public Function0<Unit> onConfirm;
    public Function0<Unit> onCancel;
    /**
     * Maps a view id to the view found under getView(). It is created lazily by
     * _$_findCachedViewById and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getTheme() {
        return R.style.DialogStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_dialog_digital_delivery_task_validation, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops references to the old views, so a recreated
        // view hierarchy is searched again instead of reusing stale views.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each of the four blocks reads the arguments again. With no arguments at all, no text is
        // set and neither button gets a listener. A missing key reads as 0, which getString cannot
        // resolve, so every key must hold a real string resource id.
        Bundle titleArguments = this.getArguments();
        int title;
        if (titleArguments != null) {
            title = titleArguments.getInt("NorroVoTaskValidationDialog.TITLE_EXTRA");
            TextView titleView = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "norroVoTaskValidationDialogTitle");
            titleView.setText(view.getContext().getString(title));
        }

        Bundle textArguments = this.getArguments();
        int text;
        if (textArguments != null) {
            text = textArguments.getInt("NorroVoTaskValidationDialog.TEXT_EXTRA");
            TextView textView = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogText);
            Intrinsics.checkNotNullExpressionValue(textView, "norroVoTaskValidationDialogText");
            textView.setText(view.getContext().getString(text));
        }

        Bundle confirmArguments = this.getArguments();
        int confirmText;
        if (confirmArguments != null) {
            confirmText = confirmArguments.getInt("NorroVoTaskValidationDialog.CONFIRM_TEXT_EXTRA");
            TextView confirmView = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogConfirm);
            Intrinsics.checkNotNullExpressionValue(confirmView, "norroVoTaskValidationDialogConfirm");
            confirmView.setText(view.getContext().getString(confirmText));
            TextView confirmButton = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogConfirm);
            Intrinsics.checkNotNullExpressionValue(confirmButton, "norroVoTaskValidationDialogConfirm");
            // dismiss() runs before the callback, so by the time the callback runs the dialog is
            // already being dismissed.
            app.util.AppUtilsKt.setClickListenerWithDebounce(confirmButton, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    dismiss();
                    Function0<Unit> callback = onConfirm;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        Bundle cancelArguments = this.getArguments();
        if (cancelArguments != null) {
            // The confirmText local is reused here, but it now holds the cancel label id read from
            // CANCEL_TEXT_EXTRA.
            confirmText = cancelArguments.getInt("NorroVoTaskValidationDialog.CANCEL_TEXT_EXTRA");
            TextView cancelView = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogCancel);
            Intrinsics.checkNotNullExpressionValue(cancelView, "norroVoTaskValidationDialogCancel");
            cancelView.setText(view.getContext().getString(confirmText));
            TextView cancelButton = (TextView) this._$_findCachedViewById(R.id.norroVoTaskValidationDialogCancel);
            Intrinsics.checkNotNullExpressionValue(cancelButton, "norroVoTaskValidationDialogCancel");
            app.util.AppUtilsKt.setClickListenerWithDebounce(cancelButton, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    dismiss();
                    Function0<Unit> callback = onCancel;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        // The back press can then close the dialog. That path runs neither callback, because
        // onCancel is only invoked by the cancel button's listener.
        this.setCancelable(true);
    }

    /**
     * Returns the cached view for id when there is one. Otherwise it searches under getView() and
     * stores the result. Before the view exists, or after it is destroyed, getView() is null and
     * this returns null without caching. A null findViewById result is stored too, but it reads as
     * a miss, so the view is searched for again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View result;
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {

            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            result = rootView;

            result = result.findViewById(id);
            this._$_findViewCache.put(id, result);

        } else {
            result = view;
        }

        return result;
    }
}
