/*
 * Static helpers for fragments and views that start dial, SMS and email intents, check permissions
 * and lifecycle state, show dialogs and snackbars, and attach argument bundles. Helpers that need
 * a context or activity fetch it from the fragment at call time. When it is null, they do nothing
 * or report false, so calling them on a detached fragment does not crash. ifAdded and withArgs
 * return the fragment they were given, so calls can be chained.
 */
package app.delivery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
    public static final String getPlural(Fragment fragment, int id, int quantity, Object... format) {
        Intrinsics.checkNotNullParameter(fragment, "$this$getPlural");
        Intrinsics.checkNotNullParameter(format, "format");
        // The varargs are copied and spread into getQuantityString; id is the plural resource id
        // and quantity selects the plural form.
        String quantityString = fragment.getResources().getQuantityString(id, quantity, Arrays.copyOf(format, format.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityString(id, quantity, *format)");
        return quantityString;
    }

    public static final boolean hasPermission(Fragment fragment, String permission) {
        Intrinsics.checkNotNullParameter(fragment, "$this$hasPermission");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Object obj = 1;
        Context context = fragment.getContext();
        // A detached fragment has no context and reports false.
        if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            obj = null;
        }
        return obj != null;
    }

    /**
     * block runs only while the fragment is added; otherwise it is skipped.
     */
    public static final <T extends Fragment> T ifAdded(T t, Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(t, "$this$ifAdded");
        Intrinsics.checkNotNullParameter(block, "block");
        if (t.isAdded()) {
            block.invoke(t);
        }
        return t;
    }

    public static final boolean isAtLeastStarted(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$isAtLeastStarted");
        Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "this.lifecycle");
        // Lifecycle states are ordered, so this is true for STARTED and RESUMED and false for
        // CREATED and earlier.
        return lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
    }

    public static final boolean isNotVisible(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$isNotVisible");
        // Fragment.isVisible is false unless the fragment is added, not hidden, and has an
        // attached, visible view, so this is also true for any detached fragment.
        return !fragment.isVisible();
    }

    public static final void makeCall(Fragment fragment, String phoneNumber) {
        TelephonyManager telephonyManager = null;
        Intrinsics.checkNotNullParameter(fragment, "$this$makeCall");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        int i = 0;
        Context context = fragment.getContext();
        // A null context, or a system service that is not a TelephonyManager, leaves
        // telephonyManager null, and that blocks the dial below.
        Object systemService = context != null ? context.getSystemService("phone") : null;
        if (!(systemService instanceof TelephonyManager)) {
            systemService = null;
        }
        telephonyManager = (TelephonyManager) systemService;
        // Dialing needs SIM state 5 from the telephony service and a non-blank number. ACTION_DIAL
        // opens the dialer with the number filled in rather than placing the call.
        if (telephonyManager != null && telephonyManager.getSimState() == 5) {
            i = 1;
        }
        if (i != 0 && !kotlin.text.StringsKt.isBlank(phoneNumber)) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
            // The context is read again here; if the fragment has been detached by now, the intent
            // is dropped.
            Context context2 = fragment.getContext();
            if (context2 != null) {
                context2.startActivity(intent);
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    public static final void overridePendingTransition(Fragment fragment, int enterAnim, int exitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "$this$overridePendingTransition");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static final void sendSms(Fragment fragment, String phoneNumber, String body) {
        Intrinsics.checkNotNullParameter(fragment, "$this$sendSms");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(body, "body");
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(fragment.getActivity());
        // The number is Uri-encoded into an smsto: URI, and the body goes in the sms_body extra
        // for the SMS app to prefill.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + Uri.encode(phoneNumber)));
        intent.putExtra("sms_body", body);
        // When a default SMS app is known, the intent targets only that app; without one, the
        // system resolves the intent among all matching apps.
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage);
        }
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static final void showDialog(Fragment fragment, DialogFragment dialogFragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$showDialog");
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // The dialog is added through this fragment's child fragment manager, so it belongs to
        // this fragment. show commits the transaction using the dialog's current tag, which is
        // null for a dialog that was never added.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "childFragmentManager.beginTransaction()");
        dialogFragment.show(fragmentTransaction, dialogFragment.getTag());
    }

    public static final void showSnackbarWithColor(View view, String text, int i) {
        Intrinsics.checkNotNullParameter(view, "rootLayout");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(text, "text");
        // i is a color resource id, resolved before being
        // applied to the background.
        Snackbar make = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(make, "this");
        // ContextCompat.getColor throws Resources.NotFoundException when i is not a color
        // resource.
        make.getView().setBackgroundColor(ContextCompat.getColor(make.getContext(), i));
        Intrinsics.checkNotNullExpressionValue(make, "Snackbar.make(view, text…ext, colorInt))\n        }");
        make.show();
    }

    public static final void showSnackbarWithResId(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "rootLayout");
        // i is a string resource id, which Snackbar.make resolves through the view's context.
        Snackbar.make(view, i, Snackbar.LENGTH_LONG).show();
    }

    public static final void showSnackbarWithText(View view, String text) {
        Intrinsics.checkNotNullParameter(view, "rootLayout");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public static final <T extends Fragment> T withArgs(T t, Function1<? super Bundle, Unit> argsBuilder) {
        Intrinsics.checkNotNullParameter(t, "$this$withArgs");
        Intrinsics.checkNotNullParameter(argsBuilder, "argsBuilder");
        // A fresh Bundle replaces any arguments set earlier, so argsBuilder must put every
        // argument. Fragment.setArguments throws once the fragment is added and its state is
        // saved, so call this before adding the fragment.
        Bundle bundle = new Bundle();
        argsBuilder.invoke(bundle);
        t.setArguments(bundle);
        return t;
    }

    public static final void sendEmail(Fragment fragment, String email) {
        Intrinsics.checkNotNullParameter(fragment, "$this$sendEmail");
        Intrinsics.checkNotNullParameter(email, "email");
        // The address follows mailto: exactly as given, without Uri encoding; a detached fragment
        // sends no intent.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + email));
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
