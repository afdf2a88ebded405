/*
 * Kotlin function reference bound to a PribeLorFragment under the name removeContainer: given a
 * stop id, it opens a RemoveContainerFragment carrying that id in the fragment's
 * SortCenterActivity.
 */
package app.pribelor.presenter;

import app.delivery.util.FragmentExtensionsKt;
import app.belnerel.removecontainer.RemoveContainerFragment;
import app.belnerel.removecontainer.StopNumberArgs;
import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public RemoveContainerReference(PribeLorFragment pribeLorFragment) {
        super(1, pribeLorFragment, PribeLorFragment.class, "removeContainer", "removeContainer(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String stopId = (String) obj;
        Intrinsics.checkNotNullParameter(stopId, "p1");
        PribeLorFragment pribeLorFragment = (PribeLorFragment) this.receiver;
        int i = PribeLorFragmentKt.INITIAL_VALUE;
        // When the fragment has no SortCenterActivity nothing is shown, yet Unit is still
        // returned, so callers cannot tell the two cases apart.
        SortCenterActivity sortCenterActivity = pribeLorFragment.getSortCenterActivity();
        if (sortCenterActivity != null) {
            Intrinsics.checkNotNullParameter(stopId, "stopId");
            Intrinsics.checkNotNullParameter(stopId, "stopId");
            RemoveContainerFragment removeContainerFragment = new RemoveContainerFragment();
            // The stop id reaches the new fragment through the StopNumberArgs passed to withArgs.
            FragmentExtensionsKt.withArgs(removeContainerFragment, new StopNumberArgs(stopId));
            sortCenterActivity.showFragment(removeContainerFragment, true, false);
        }
        return Unit.INSTANCE;
    }
}
