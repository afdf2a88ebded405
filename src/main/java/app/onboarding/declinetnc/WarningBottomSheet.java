/*
 * Bottom sheet that shows a title and a description, with a got-it button that closes it.
 * newInstance stores the two strings in the fragment arguments under fixed keys. onCreateDialog
 * reads them back into fields, and onContentViewCreated writes them into the title and description
 * views and wires the button. The layout and the tag returned by getTitle come from the
 * constructor, with defaults chosen by a bit mask.
 */
package app.onboarding.declinetnc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.delivery.util.FragmentExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WarningBottomSheet extends BaseBottomSheetDialogFragment {

  /**
   * Returned by getLayoutResId; it is bottom_sheet_warning_tnc whenever bit 0 of the constructor
   * mask is set.
   */
  public final int layoutId;

  /**
   * Returned by getTitle, so it is the sheet's tag, not the text shown in the title view.
   */
  public final String uniqueTag;

  /**
   * Title and description are filled by onCreateDialog from the arguments, and stay null when
   * there are no arguments or no such key.
   */
  public String title;

  public String description;

  /** Writes the title and description into the arguments bundle. */
  static final class BundleInitializer extends Lambda implements Function1 {
    public final String description;
    public final String title;

    BundleInitializer(String title, String description) {
      super(1);
      this.title = title;
      this.description = description;
    }

    @Override
    public Object invoke(Object o) {
      Bundle bundle2 = (Bundle) o;
      bundle2.putString("WarningBottomSheet.TITLE_EXTRA", this.title);
      bundle2.putString("WarningBottomSheet.DESCRIPTION_EXTRA", this.description);
      return Unit.INSTANCE;
    }
  }

  /**
   * Closes the sheet; handed with the got-it button to AppUtilsKt.setClickListenerWithDebounce in onContentViewCreated.
   */
  final class DismissAction extends Lambda implements Function0 {
    DismissAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      WarningBottomSheet.this.dismiss();
      return Unit.INSTANCE;
    }
  }

  public WarningBottomSheet() {
    // Mask 3 sets both bits, so this constructor uses the default layout and the tag
    // WarningBottomSheet, and the zero and null passed in are ignored.
    this(0, null, 3);
  }

  // Bit 0 of the mask selects the default layout, bit 1 the default tag.
  public WarningBottomSheet(int layoutId, String uniqueTag, int mask) {
    super(false);
    String tag;
    // Example: mask 1 with tag X gives the default layout and tag X; mask 2 with a layout id gives
    // that layout and the default tag.
    layoutId = (mask & 1) != 0 ? R.layout.bottom_sheet_warning_tnc : layoutId;
    tag = (mask & 2) != 0 ? "WarningBottomSheet" : uniqueTag;
    this.layoutId = layoutId;
    this.uniqueTag = tag;
  }

  @Override
  public int getLayoutResId() {
    return this.layoutId;
  }

  @Override
  public String getTitle() {
    return this.uniqueTag;
  }

  @Override
  public void onContentViewCreated(View view) {
    TextView textView = (TextView) view.findViewById(R.id.title);
    textView.setText(this.title);
    TextView textView2 = (TextView) view.findViewById(R.id.description);
    textView2.setText(this.description);
    MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.gotItButton);
    app.util.AppUtilsKt.setClickListenerWithDebounce(materialButton, new DismissAction());
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    // The base dialog is built first, then the arguments are copied into the fields that
    // onContentViewCreated shows, so they must be set before that method runs.
    Dialog onCreateDialog = super.onCreateDialog(bundle);
    Bundle arguments = getArguments();
    String value = null;
    this.title = arguments != null ? arguments.getString("WarningBottomSheet.TITLE_EXTRA") : null;
    Bundle arguments2 = getArguments();
    if (arguments2 != null) {
      value = arguments2.getString("WarningBottomSheet.DESCRIPTION_EXTRA");
    }
    this.description = value;
    return onCreateDialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewDestroyed() {
  }

  public static final androidx.fragment.app.DialogFragment newInstance(String title, String description) {
    // Uses the same defaults as the no-argument constructor; the strings travel in the arguments
    // under the keys onCreateDialog reads, so they come back with the fragment's arguments.
    WarningBottomSheet warningBottomSheet = new WarningBottomSheet(0, null, 3);
    BundleInitializer bundleInitializer = new BundleInitializer(title, description);
    FragmentExtensionsKt.withArgs(warningBottomSheet, bundleInitializer);
    return warningBottomSheet;
  }
}
