package app.zonechange.sheet;

import android.view.View;
import android.widget.Button;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import t1.h;

import unnamed.BottomSheetDismissAction;

public final class ZoneChangeConfirmationSheet extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_STATE;
    public final int layoutRes;
    public t1.m.b.a<h> onDismiss;
    public final String tag;

    static {
        DEFAULT_STATE = 0;
    }

    // Bit 1 of mask selects the default layout, bit 2 the default tag
    public ZoneChangeConfirmationSheet(int layoutRes, String uniqueTag, int mask) {
        this((mask & 1) != 0 ? R.layout.bottom_sheet_change_zone_confirmaton : layoutRes, (mask & 2) != 0 ? "ZoneChangeConfirmationBottomSheet" : uniqueTag);
    }

    public ZoneChangeConfirmationSheet() {
        // The 0 and null passed here are ignored because mask 3 replaces both.
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public String getTitle() {
        // The title reported to the base class is the tag string itself.
        return this.tag;
    }

    private ZoneChangeConfirmationSheet(int layoutRes, String uniqueTag) {
        super(false);
        t1.m.c.k.e(uniqueTag, "uniqueTag");
        this.layoutRes = layoutRes;
        this.tag = uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        t1.m.c.k.e(view, "view");
        Button button = (Button) view.findViewById(R.id.btnNo);
        t1.m.c.k.d(button, "view.btnNo");
        // One action class serves both buttons. Its first argument, 0 for No and 1 for Yes, tells
        // them apart.
        m1.c0.b.E(button, 0L, new BottomSheetDismissAction(0, this), 1);
        Button button2 = (Button) view.findViewById(R.id.btnYes);
        t1.m.c.k.d(button2, "view.btnYes");
        m1.c0.b.E(button2, 0L, new BottomSheetDismissAction(1, this), 1);
    }

    @Override
    public void onDestroy() {
        // Drops the dismiss callback before the base teardown so the sheet no longer holds it once
        // destroyed.
        this.onDismiss = null;
        super.onDestroy();
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
