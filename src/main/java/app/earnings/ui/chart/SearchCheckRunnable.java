/*
 * Switches a SearchViewWithCheck from editing mode back to its checkbox mode. It removes the clear
 * icon, shows the checkbox, hides the search field, empties it and closes the keyboard, in that
 * order.
 */
package app.earnings.ui.chart;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SearchViewWithCheck;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the view it acts on, so one instance can be posted and run later, for example through
 * View.post.
 */
public final class SearchCheckRunnable implements Runnable {
    public final SearchViewWithCheck checkView;

    public SearchCheckRunnable(SearchViewWithCheck searchViewWithCheck) {
        this.checkView = searchViewWithCheck;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView imageView = (ImageView) this.checkView.cachedView(R.id.img_clear);
        Intrinsics.checkNotNullExpressionValue(imageView, "imgClear");
        imageView.setVisibility(View.GONE);
        CheckedTextView checkedTextView = (CheckedTextView) this.checkView.cachedView(R.id.checkbox);
        Intrinsics.checkNotNullExpressionValue(checkedTextView, "checkbox");
        checkedTextView.setVisibility(View.VISIBLE);
        EditText editText = (EditText) this.checkView.cachedView(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
        // INVISIBLE keeps the field's layout space, unlike GONE used for the clear icon, so the
        // checkbox row does not shift.
        editText.setVisibility(View.INVISIBLE);
        EditText editText2 = (EditText) this.checkView.cachedView(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText2, "etSearch");
        // Text is cleared while the field is hidden, and the keyboard is closed last, once the
        // field no longer takes input.
        AppUtilsKt.clearText(editText2);
        EditText editText3 = (EditText) this.checkView.cachedView(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText3, "etSearch");
        AppUtilsKt.closeKeyboard(editText3);
    }
}
