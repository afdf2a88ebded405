/*
 * Bottom sheet that shows a zone-change error, with a single OK button that dismisses it through a
 * debounced click. Layout and tag are picked by the same mask scheme as the confirmation sheet.
 * The button is found through a lazily created map from view id to View, which is cleared when the
 * view goes away so a later view never gets stale entries.
 */
package app.zonechange.sheet;

import android.view.View;
import android.widget.Button;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;

public final class ZoneChangeErrorSheet extends BaseBottomSheetDialogFragment {
    public final int layoutRes;
    /**
     * Created on first lookup; keys are view ids.
     */
    public HashMap<Integer, View> viewCache;
    public final String tag;

    // Bit 1 of mask selects the default layout, bit 2 the default tag
    public ZoneChangeErrorSheet(int layoutRes, String uniqueTag, int mask) {
        // Example: mask 1 with tag "X" gives the default error layout but keeps "X" as the tag.
        this((mask & 1) != 0 ? R.layout.bottom_sheet_change_zone_error : layoutRes, (mask & 2) != 0 ? "ZoneChangeErrorMessageBottomSheet" : uniqueTag);
    }

    public ZoneChangeErrorSheet() {
        // Mask 3: both defaults are used, and the 0 and null are ignored.
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        return this.tag;
    }

    private ZoneChangeErrorSheet(int layoutRes, String uniqueTag) {
        super(false);
        // Throws on a null tag, so a mask without bit 2 needs a real tag.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.tag = uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // If the fragment's root view is not available yet, the lookup returns null and the check
        // below throws.
        Button button = (Button) _$_findCachedViewById(R.id.btnOk);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "btnOk");
        // Dismisses the sheet when OK is tapped
        final class DismissLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Dismisses this sheet, not a new instance, because the local class reaches the
                // enclosing sheet.
                ZoneChangeErrorSheet.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissLambda() {
                super(0);
            }
        }
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new DismissLambda());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown, so views from the old hierarchy are not handed out
        // again.
        HashMap<Integer, View> hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewDestroyed() {
        // Clears the cache here too, so both teardown hooks leave it empty.
        HashMap<Integer, View> hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Example: the first lookup of btnOk misses, is found in the root view and stored; the next
     * lookup returns the stored View without searching.
     */
    private View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // With no root view, nothing is cached and null is returned.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null result from findViewById is stored as well, but get then returns null, so the
            // next call searches again.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
