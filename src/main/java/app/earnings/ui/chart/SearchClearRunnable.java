/*
 * Switches a SearchView back from editing mode through AppUtilsKt helpers. The clear icon is
 * passed to setGone, the item value and quantity labels to setVisible, and the search field to
 * setInvisible. The field is then cleared, its keyboard closed and, last, the field is passed to
 * enable.
 */
package app.earnings.ui.chart;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SearchView;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The view is captured at construction, so the runnable can be posted and run later on that same
 * instance.
 */
public final class SearchClearRunnable implements Runnable {
    public final SearchView searchView;

    public SearchClearRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView imageView = (ImageView) this.searchView.findCachedViewById(R.id.img_clear);
        Intrinsics.checkNotNullExpressionValue(imageView, "imgClear");
        AppUtilsKt.setGone(imageView);
        TextView textView = (TextView) this.searchView.findCachedViewById(R.id.itemsValue);
        Intrinsics.checkNotNullExpressionValue(textView, "itemsValue");
        AppUtilsKt.setVisible(textView);
        TextView textView2 = (TextView) this.searchView.findCachedViewById(R.id.itemsQuantity);
        Intrinsics.checkNotNullExpressionValue(textView2, "itemsQuantity");
        AppUtilsKt.setVisible(textView2);
        EditText editText = (EditText) this.searchView.findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText, "etSearch");
        // The field is hidden with setInvisible rather than setGone, while the clear icon above
        // uses setGone.
        AppUtilsKt.setInvisible(editText);
        EditText editText2 = (EditText) this.searchView.findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText2, "etSearch");
        AppUtilsKt.clearText(editText2);
        EditText editText3 = (EditText) this.searchView.findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText3, "etSearch");
        AppUtilsKt.closeKeyboard(editText3);
        EditText editText4 = (EditText) this.searchView.findCachedViewById(R.id.et_search);
        Intrinsics.checkNotNullExpressionValue(editText4, "etSearch");
        // Re-enabling comes after the text is cleared and the keyboard is closed, so the field is
        // empty when it can accept input again.
        AppUtilsKt.enable(editText4);
    }
}
