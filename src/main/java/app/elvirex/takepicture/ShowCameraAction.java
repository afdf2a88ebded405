package app.elvirex.takepicture;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

public final class ShowCameraAction extends Lambda implements Function0<Unit> {
    public final TakePictureFragment fragment;

    public ShowCameraAction(TakePictureFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // An unset presenter ends in a throw, while a null presenter view only skips showCamera.
        LifecyclePresenter presenter = fragment.presenter;
        if (presenter == null) {
            Intrinsics.k("presenter");
            throw null;
        }
        TakePictureView view = (TakePictureView) presenter.view;
        if (view != null) {
            view.showCamera();
        }
        return Unit.a;
    }
}
