/*
 * Base for the app's bottom sheets: subclasses supply a layout resource and a title, and get hooks
 * after the content view is built and after it is destroyed. The constructors only set
 * cancelability. onViewCreated runs the content hook first, then installs a show listener on the
 * dialog that receives both the view and the dialog.
 */
package app.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Objects;

import app.di2.AppComponent;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public BaseBottomSheetDialogFragment(boolean isCancelable) {
        this.setCancelable(isCancelable);
    }

    // bit 1 of mask selects the default value (cancelable)
    public BaseBottomSheetDialogFragment(boolean isCancelable, int mask) {
        // Example: the no-arg constructor passes false with mask 1, so the sheet ends up
        // cancelable; mask 0 keeps the passed flag.
        boolean cancelable = (mask & 1) != 0 ? true : isCancelable;
        this.setCancelable(cancelable);
    }

    public BaseBottomSheetDialogFragment() {
        this(false, 1);
    }

    @Override
    public void onAttach(final Context context) {
        SparkDriverApplication application = SparkDriverApplication.instance;
        // Throws before attaching if the application's component has not been built yet.
        Objects.requireNonNull((AppComponent) application.appComponent);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the returned view gets no layout params from the
        // container.
        return View.inflate(getContext(), getLayoutResId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentViewCreated(view);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new BottomSheetShowListener(this, view, dialog));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    public void onViewDestroyed() {
    }

    public abstract String getTitle();

    public abstract int getLayoutResId();

    public void onContentViewCreated(View view) {
    }

}
