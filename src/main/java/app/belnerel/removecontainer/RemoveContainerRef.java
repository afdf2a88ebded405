/*
 * Function reference bound to a removal presenter and invoked with an order line id. invoke passes
 * the id to the view attached to that presenter through onOrderLineRemoved and returns Unit. When
 * no view is attached nothing happens, and a null id throws before the view is read.
 */
package app.belnerel.removecontainer;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerRef extends FunctionReferenceImpl implements Function1 {
	public RemoveContainerRef(RemoveContainerPresenter removeContainerPresenter) {
		// The arguments are the arity, the bound receiver, the owner class, the method name and
		// the JVM signature that Kotlin reports for this reference.
		super(1, removeContainerPresenter, RemoveContainerPresenter.class, "removeContainer", "removeContainer(Ljava/lang/String;)V",
				0);
	}

	@Override
	public Object invoke(Object o) {
		String orderLineId = (String) o;
		Intrinsics.checkNotNullParameter(orderLineId, "p1");
		LifecyclePresenter presenter = (RemoveContainerPresenter) this.receiver;
		Objects.requireNonNull(presenter);
		Intrinsics.checkNotNullParameter(orderLineId, "orderLineId");
		RemoveContainerView view = (RemoveContainerView) presenter.view;
		if (view != null) {
			view.onOrderLineRemoved(orderLineId);
		}
		return Unit.INSTANCE;
	}
}
