/*
 * A no-argument callback that asks the fragment's presenter for its attached view and tells that
 * view to show the camera. Nothing happens when no view is attached.
 */
package app.elvirex.takepicture;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowCameraAction extends Lambda<Unit> implements Function0<Unit> {
    public final TakePictureFragment fragment;

    public ShowCameraAction(TakePictureFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        LifecyclePresenter presenter = fragment.presenter;
        // An unset presenter makes this call throw UninitializedPropertyAccessException naming
        // presenter, so the throw after it is never reached. A view of another type fails the cast
        // below with ClassCastException.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        TakePictureView view = (TakePictureView) presenter.view;
        if (view != null) {
            view.showCamera();
        }
        return Unit.INSTANCE;
    }
}
