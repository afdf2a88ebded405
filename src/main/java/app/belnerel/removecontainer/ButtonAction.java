/*
 * Click action for the two buttons of the removal bottom sheet. The integer given at construction
 * picks what invoke does: 0 only dismisses the sheet, and 1 first reports the sheet's stopId to
 * its listener, then dismisses.
 */
package app.belnerel.removecontainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ButtonAction extends Lambda implements Function0 {
	public final int $buttonType;
	public final Object receiver$0;
	public final Object view$inlined;

	public ButtonAction(int buttonType, Object obj, Object obj2) {
		super(0);
		this.$buttonType = buttonType;
		this.receiver$0 = obj;
		this.view$inlined = obj2;
	}

	// 0 is the cancel button, 1 the remove button.
	@Override
	public final Object invoke() {
		int i = this.$buttonType;
		if (i == 0) {
			((RemoveContainerSheet) this.receiver$0).dismiss();
			return Unit.INSTANCE;
		} else if (i == 1) {
			RemoveContainerSheet sheet = (RemoveContainerSheet) this.receiver$0;
			RemoveContainerSheet.Listener listener = sheet.listener;
			// The listener is optional; when none is set, the remove button still closes the
			// sheet.
			if (listener != null) {
				listener.onContainerRemoved(sheet.stopId);
			}
			((RemoveContainerSheet) this.receiver$0).dismiss();
			return Unit.INSTANCE;
		} else {
			throw null;
		}
	}
}
