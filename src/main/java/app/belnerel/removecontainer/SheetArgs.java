/*
 * Argument builder that fills a Bundle with what RemoveContainerSheet reads: the title and
 * subtitle resource ids under "title" and "message", and the stop id under "stopId". These keys
 * must match the ones onContentViewCreated reads, or the sheet falls back to getInt and getString
 * defaults.
 */
package app.belnerel.removecontainer;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SheetArgs extends Lambda implements Function1 {
	public final String $stopId;
	public final int $subTitle;
	public final int $title;

	public SheetArgs(int title, int subTitle, String stopId) {
		super(1);
		this.$title = title;
		this.$subTitle = subTitle;
		this.$stopId = stopId;
	}

	@Override
	public Object invoke(Object o) {
		Bundle bundle = (Bundle) o;
		Intrinsics.checkNotNullParameter(bundle, "$receiver");
		bundle.putInt("title", this.$title);
		bundle.putInt("message", this.$subTitle);
		bundle.putString("stopId", this.$stopId);
		return Unit.INSTANCE;
	}
}
