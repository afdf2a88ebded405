/*
 * Abstract base screen for typing a tote code by hand. onCreate sets the layout and then calls the
 * subclass hooks initViews and initPresenter, in that order, so the views exist before the
 * presenter starts. A presenter then drives the screen through the ManualToteEntryView callbacks,
 * which show or hide the tote card, toggle the check button and open the instructions. A help menu
 * item opens a help dialog and is briefly disabled so it cannot be opened twice. Every view lookup
 * goes through a cache keyed by view id that is built on first use.
 */
package app.tote.manualentry;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.HashMap;

import app.canceltrip.HelpDialogFragment;
import app.location2.BaseActivity;
import app.trips.scanpickup.ManualCodeEntryInstructionsSheet;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ManualToteEntryActivity extends BaseActivity implements ManualToteEntryView {
    /**
     * Maps view id to View. It stays null until the first _$_findCachedViewById call creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Holds the last menu inflated in onCreateOptionsMenu. It is null until the options menu has
     * been created.
     */
    public Menu menu;

    /**
     * Subclasses choose the status icon for the tote. showTote calls this with the status
     * ImageView after making the card visible.
     */
    public abstract void bindStatusIcon(ImageView imageView, Tote tote);

    public abstract void initPresenter();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, or the subclass's view lookups find nothing.
        setContentView(R.layout.activity_insert_code_manually);
        initViews();
        initPresenter();
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu2) {
        Intrinsics.checkNotNullParameter(menu2, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        // Inflates help_menu into the menu. Returning true makes the menu display.
        menuInflater.inflate(R.menu.help_menu, menu2);
        this.menu = menu2;
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only helpAction is handled here. Every other item goes to the default handling.
        if (menuItem.getItemId() != R.id.helpAction) {
            return super.onOptionsItemSelected(menuItem);
        }
        // This disable is what the delayed MenuItemEnabler undoes.
        menuItem.setEnabled(false);
        AppUtilsKt.showDialog(this, HelpDialogFragment.Companion.newInstance$default(HelpDialogFragment.Companion, false, false, null, null, false, null, 63));
        // Re-enable the help action after a second to avoid opening it twice
        new Handler().postDelayed(new MenuItemEnabler(menuItem), 1000);
        return true;
    }

    @Override // app.tote.manualentry.ManualToteEntryView
    public void openHelp() {
        // Help requested through the view interface shows the code entry instructions sheet, not
        // the help dialog that the menu opens.
        AppUtilsKt.showBottomSheet(this, new ManualCodeEntryInstructionsSheet());
    }

    @Override // app.tote.manualentry.ManualToteEntryView
    public void showTote(Tote tote) {
        Intrinsics.checkNotNullParameter(tote, "tote");
        // The card is made visible first, then the status icon and the barcode text are filled
        // from the tote.
        CardView cardView = (CardView) _$_findCachedViewById(R.id.toteCardView);
        Intrinsics.checkNotNullExpressionValue(cardView, "toteCardView");
        AppUtilsKt.setVisible(cardView);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(imageView, "status");
        bindStatusIcon(imageView, tote);
        TextView textView = (TextView) _$_findCachedViewById(R.id.barcode);
        Intrinsics.checkNotNullExpressionValue(textView, "barcode");
        textView.setText(tote.getContainerBarcode());
    }

    @Override // app.tote.manualentry.ManualToteEntryView
    public void setCheckButtonEnabled(boolean enabled) {
        Button button = (Button) _$_findCachedViewById(R.id.checkButton);
        Intrinsics.checkNotNullExpressionValue(button, "checkButton");
        // Applies the enabled or disabled state to checkButton through the shared utility.
        AppUtilsKt.setEnabledState(button, enabled);
    }

    @Override // app.tote.manualentry.ManualToteEntryView
    public void hideTote() {
        CardView cardView = (CardView) _$_findCachedViewById(R.id.toteCardView);
        Intrinsics.checkNotNullExpressionValue(cardView, "toteCardView");
        // Only the card is hidden. The status icon and barcode keep their last values until the
        // next showTote.
        AppUtilsKt.setGone(cardView);
    }

    /**
     * On a hit, returns the cached View. On a miss, calls findViewById and stores the result. For
     * example, the first call for R.id.barcode searches the layout and caches it, and the second
     * call returns it from the map. A null result is stored too, but because get then returns
     * null, the next call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
