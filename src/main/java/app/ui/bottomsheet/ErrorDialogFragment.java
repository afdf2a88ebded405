/*
 * Shows a full-screen error dialog with up to two actions, retry and back, whose labels and
 * callbacks come from the constructor. A null label hides its control. Otherwise the control shows
 * that text, and a debounced click runs PrimaryButtonAction or SecondaryButtonAction, which call
 * the matching callback and then dismiss the dialog. Views are looked up through a small cache
 * from view id to view, tied to the current view.
 */
package app.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogFragment extends DialogFragment {

    public final String retryText;
    public final Function0<Unit> onRetry;
    public final String backText;
    public final Function0<Unit> onBack;

    /**
     * Created on first lookup; it is cleared whenever the view is destroyed, so it holds views of
     * the current hierarchy only.
     */
    public HashMap _$_varCache;

    /**
     * Gives DialogFragment the full-screen style for the dialog window.
     */
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.activity_partners_error, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this._$_varCache;
        if (cache != null) {
            // Clearing drops views from the old hierarchy, so a recreated view is looked up
            // afresh.
            cache.clear();
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        final String text;
        Button retryButton;
        super.onViewCreated(view, savedInstanceState);
        text = this.retryText;
        if (text != null) {
            retryButton = (Button)this._$_findCachedViewById(R.id.btnTryAgain);
            app.util.AppUtilsKt.setVisible(retryButton);
            retryButton.setText((CharSequence)text);
            app.util.AppUtilsKt.setClickListenerWithDebounce(retryButton, new PrimaryButtonAction(text, this));
        } else {
            retryButton = (Button)this._$_findCachedViewById(R.id.btnTryAgain);
            app.util.AppUtilsKt.setGone(retryButton);
        }

        final String text1 = this.backText;

        if (text1 != null) {
            TextView backView = (TextView)this._$_findCachedViewById(R.id.txtBack);
            app.util.AppUtilsKt.setVisible(backView);
            backView.setText((CharSequence)text1);
            app.util.AppUtilsKt.setClickListenerWithDebounce(backView, new SecondaryButtonAction(text1, this));
        } else {
            TextView backView = (TextView)this._$_findCachedViewById(R.id.txtBack);
            app.util.AppUtilsKt.setGone(backView);
        }

    }

    /**
     * Returns null while the fragment has no view. Otherwise the first lookup for an id calls
     * findViewById, and later lookups reuse the cached view.
     */
    public View _$_findCachedViewById(int itemId) {
        if (this._$_varCache == null) {
            this._$_varCache = new HashMap();
        }

        View v = (View)this._$_varCache.get(itemId);
        if (v == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }

            v = view.findViewById(itemId);
            this._$_varCache.put(itemId, v);
        }

        return v;
    }

    public ErrorDialogFragment(String retryText, Function0<Unit> onRetry, String backText, Function0<Unit> onBack) {
        super();
        this.retryText = retryText;
        this.onRetry = onRetry;
        this.backText = backText;
        this.onBack = onBack;
    }
}
