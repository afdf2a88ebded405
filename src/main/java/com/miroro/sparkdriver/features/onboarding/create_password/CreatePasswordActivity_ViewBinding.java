/*
 * ButterKnife binding for CreatePasswordActivity. The constructor puts the password field, root
 * view and progress overlay into the activity's fields, and installs debounced click listeners
 * that call onEditTextUnfocused and saveNewPassword. unbind clears those fields and listeners, and
 * can run only once.
 */
package com.miroro.sparkdriver.features.onboarding.create_password;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;

public class CreatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public CreatePasswordActivity target;
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View viewRoot;
    public View viewSavePassword;

    public CreatePasswordActivity_ViewBinding(final CreatePasswordActivity createPasswordActivity, View view) {
        this.target = createPasswordActivity;
        // Required lookups throw if the id is missing or the view has another type, naming the
        // field in the message.
        createPasswordActivity.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.create_password_root_view, "field 'rootView' and method 'onEditTextUnfocused'");
        createPasswordActivity.rootView = findRequiredView;
        this.viewRoot = findRequiredView;
        // DebouncingOnClickListener ignores clicks that come too soon after one it accepted, so
        // rapid taps do not fire twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                createPasswordActivity.onEditTextUnfocused();
            }
        });
        createPasswordActivity.loadingProgressBar = Utils.findRequiredViewAsType(view, com.miroro.sparkdriver.mx.R.id.loadingProgressBar, "field 'loadingProgressBar'", ConstraintLayout.class);
        // Found only to attach the save listener; no field in the activity receives it.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_save_password, "method 'saveNewPassword'");
        this.viewSavePassword = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                createPasswordActivity.saveNewPassword();
            }
        });
    }

    @Override
    public void unbind() {
        CreatePasswordActivity createPasswordActivity = this.target;
        if (createPasswordActivity != null) {
            this.target = null;
            createPasswordActivity.etPassword = null;
            createPasswordActivity.rootView = null;
            createPasswordActivity.loadingProgressBar = null;
            this.viewRoot.setOnClickListener(null);
            this.viewRoot = null;
            this.viewSavePassword.setOnClickListener(null);
            this.viewSavePassword = null;
            return;
        }
        // Reached when unbind runs again after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
