/*
 * Bottom sheet that asks the user to confirm removing a container. The fragment arguments supply a
 * title string resource, a message string resource and a stop id. onContentViewCreated reads them,
 * fills the two text views, stores the stop id and gives the cancel and remove buttons debounced
 * ButtonAction instances. The remove button hands the stored stop id to the optional Listener
 * before the sheet closes, so the removal is reported only if listener is set by then.
 */
package app.belnerel.removecontainer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerSheet extends BaseBottomSheetDialogFragment {
	public Listener listener;
	public final int layoutId;
	/**
	 * Starts empty and stays empty when the arguments carry no stopId. It is the value the
	 * listener receives.
	 */
	public String stopId;
	public final String uniqueTag;

	public interface Listener {
		void onContainerRemoved(String str);
	}

	/**
	 * Passes mask 3, so both the default layout and the default tag apply and the 0 and null are
	 * overwritten.
	 */
	public RemoveContainerSheet() {
		this(0, null, 3);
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
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(view, "view");
		Bundle arguments = getArguments();
		// When there are no arguments, the texts stay as the layout defines them and neither
		// button gets a click action.
		if (arguments != null) {
			TextView textView = (TextView) view.findViewById(R.id.removeInstructionTitle);
			Intrinsics.checkNotNullExpressionValue(textView, "view.removeInstructionTitle");
			textView.setText(getString(arguments.getInt("title")));
			TextView textView2 = (TextView) view.findViewById(R.id.removeInstructionMessage);
			Intrinsics.checkNotNullExpressionValue(textView2, "view.removeInstructionMessage");
			textView2.setText(getString(arguments.getInt("message")));
			String string2 = arguments.getString("stopId");
			if (string2 == null) {
				string2 = "";
			}
			this.stopId = string2;
			Button button = (Button) view.findViewById(R.id.cancelButton);
			Intrinsics.checkNotNullExpressionValue(button, "view.cancelButton");
			AppUtilsKt.setClickListenerWithDebounce(button, new ButtonAction(0, this, view));
			Button button2 = (Button) view.findViewById(R.id.removeButton);
			Intrinsics.checkNotNullExpressionValue(button2, "view.removeButton");
			AppUtilsKt.setClickListenerWithDebounce(button2, new ButtonAction(1, this, view));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewDestroyed() {
	}

	// Bit 1 of defaultsMask selects the default layout, bit 2 the default tag.
	public RemoveContainerSheet(int layoutResId, String uniqueTag, int defaultsMask) {
		super(false);
		if ((defaultsMask & 1) != 0) {
			layoutResId = R.layout.belnerel_remove_container_instructions;
		}
		if ((defaultsMask & 2) != 0) {
			uniqueTag = "RemoveContainerBottomSheet";
		}
		Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
		this.layoutId = layoutResId;
		this.uniqueTag = uniqueTag;
		this.stopId = "";
	}
}
