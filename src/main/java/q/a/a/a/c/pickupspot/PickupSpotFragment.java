/*
 * Shows pickup instructions for the current trip in a dialog with a toolbar, an image, an
 * instructions text and a close button. onAttach builds the presenter from the application
 * component's trip repository. onViewCreated sets up the toolbar and close button, binds this
 * fragment as the presenter's view, and subscribes to the current trip on the IO scheduler,
 * observing on the main thread. Loading shows at subscription and hides after termination. A
 * successful result goes to PickupDetailsConsumer, which calls back into showPickupImage and
 * showInstructions, and errors are only logged. onDestroyView disposes the subscriptions and
 * clears the view cache.
 */
package q.a.a.a.c.pickupspot;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.RxSchedulers;
import app.di2.AppComponent;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PickupSpotFragment extends DialogFragment implements PickupSpotView {
    /**
     * Maps a view id to the view found for it in the current view tree. It is cleared in
     * onDestroyView, so a later view tree is never served views from the old one.
     */
    public HashMap _$_findViewCache;
    /**
     * Created in onAttach. onViewCreated and onDestroyView throw an uninitialized-property
     * exception if it is still null.
     */
    public PickupSpotPresenter presenter;

    @Override
    public void showPickupImage(String pickupLocationImageUrl) {
        Intrinsics.checkNotNullParameter(pickupLocationImageUrl, "pickupLocationImageUrl");
        // The id is kept in a local because the image view is looked up twice; the second lookup
        // is served from the cache.
        int i = R.id.pickupInstructionsImage;
        ImageView imageView = (ImageView) findViewCached(i);
        Intrinsics.checkNotNullExpressionValue(imageView, "pickupInstructionsImage");
        app.util.AppUtilsKt.loadUrl(imageView, pickupLocationImageUrl);
        ImageView imageView2 = (ImageView) findViewCached(i);
        Intrinsics.checkNotNullExpressionValue(imageView2, "pickupInstructionsImage");
        // FIT_CENTER scales the whole image to fit inside the view while keeping its aspect ratio.
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void showInstructions(String instruction) {
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        TextView textView = (TextView) findViewCached(R.id.pickupInstructions);
        Intrinsics.checkNotNullExpressionValue(textView, "pickupInstructions");
        textView.setText(instruction);
    }

    @Override
    public void hideLoading() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(constraintLayout);
    }

    @Override
    public void showLoading() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(constraintLayout);
    }

    @Override
    public int getTheme() {
        return R.style.PickupDialogStyle;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Every attach builds a new presenter and interactor on top of the repository from the
        // application-wide component.
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        Objects.requireNonNull(appComponent);
        this.presenter = new PickupSpotPresenter(new PickupSpotInteractor(appComponent.tripRepository()));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_pickup_spot, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        PickupSpotPresenter pickupSpotPresenter = this.presenter;
        if (pickupSpotPresenter != null) {
            // Disposing before super.onDestroyView stops pending trip callbacks from reaching
            // views that are being torn down.
            pickupSpotPresenter.dispose();
            super.onDestroyView();
            HashMap hashMap = this._$_findViewCache;
            if (hashMap != null) {
                // Cleared after the view is destroyed, so later lookups search the next view tree
                // instead of returning stale views.
                hashMap.clear();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Toolbar toolbar = (Toolbar) findViewCached(R.id.toolbar);
        toolbar.setTitleTextAppearance(getActivity(), R.style.ToolbarTitle);
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.aquamarine));
        Intrinsics.checkNotNullParameter(this, "$this$getDrawable");
        Resources resources = getResources();
        Context context = getContext();
        // The drawable is resolved with the context's theme, or with no theme when the fragment
        // has no context.
        toolbar.setNavigationIcon(resources.getDrawable(R.drawable.close_white, context != null ? context.getTheme() : null));
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        toolbar.setTitle(R.string.pickup_instructions_title);
        MaterialButton materialButton = (MaterialButton) findViewCached(R.id.closeButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "closeButton");
        app.util.AppUtilsKt.setClickListenerWithDebounce(materialButton, new CloseButtonAction(this));
        PickupSpotPresenter pickupSpotPresenter = this.presenter;
        if (pickupSpotPresenter != null) {
            Objects.requireNonNull(pickupSpotPresenter);
            Intrinsics.checkNotNullParameter(this, "view");
            // The view must be bound before subscribing, because the loading and result callbacks
            // all go through presenter.value.
            pickupSpotPresenter.value = this;
            // The trip loads on the IO scheduler and is delivered on the main thread.
            // doOnSubscribe shows loading, and doAfterTerminate hides it after either success or
            // error. The resulting disposable is kept by the presenter so that onDestroyView can
            // cancel it.
            pickupSpotPresenter.addDisposable(pickupSpotPresenter.interactor.tripRepository.getCurrentTrip().subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).doOnSubscribe(new ShowLoadingConsumer<>(pickupSpotPresenter)).doAfterTerminate(new HideLoadingAction(pickupSpotPresenter)).subscribe(new PickupDetailsConsumer<>(pickupSpotPresenter), TripErrorConsumer.INSTANCE));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Returns the view for an id from the cache; otherwise it searches the fragment's root view
     * and caches the result. It returns null when getView has no root, as happens before
     * onCreateView or after the view is destroyed.
     */
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
