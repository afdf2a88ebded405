package unnamed;

import app.camera.TakePictureActivity;

/**
 * Kind 0 reopens the picture screen's camera and kind 1 has its presenter submit the picture. Any other kind ends
 * in throw null.
 */
public final class ViewModelInitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ViewModelInitAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((TakePictureActivity) this.target).getPresenter().submitPicture();
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        ((TakePictureActivity) this.target).openCamera();
        return kotlin.Unit.INSTANCE;
    }
}
