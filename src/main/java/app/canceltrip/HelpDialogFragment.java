/*
 * Full-screen help dialog that lists help cards and routes each chosen action to a phone call, an
 * email, a web page or the cancel-trip bottom sheet. onAttach builds the presenter and link
 * launcher from the application's component. onCreateDialog then reads the launch options from the
 * arguments Bundle, sets up the toolbar and list, attaches itself to the presenter and calls
 * initialize with the screen texts and card details. The presenter answers through the
 * HelpPresenterView callbacks; for example, showHelpCards replaces the adapter's items. Factory
 * fills the arguments and onDismiss; an instance made otherwise keeps the field defaults and a
 * null onDismiss.
 */
package app.canceltrip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.credentials.UrlLauncher;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.features.help.HelpPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class HelpDialogFragment extends DialogFragment implements HelpPresenterView {

  /**
   * Starts as REJECT_TYPE_NONE and is replaced from the arguments in onCreateDialog; the field
   * holds the enum, while the Bundle carries its name.
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public RejectActionType rejectActionType = RejectActionType.REJECT_TYPE_NONE;

  /**
   * Assigned in onAttach, so it is unset until the fragment is attached despite the NonNull
   * annotation.
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public UrlLauncher sparkLinkManager;

  public boolean partnerContact;

  public boolean showCancelTrip;

  @Nullable
  public String tripId;

  @SuppressWarnings({"NullableProblems", "PropertyName"})
  @NonNull
  public HelpPresenter presenter;

  /**
   * Set only by Factory.newInstance, where it runs the caller's callback, if any, and then
   * dismisses this dialog; showCancelTrip hands it to the bottom sheet.
   */
  public Function0<Unit> onDismiss;

  public boolean checkDeliveryArea;

  /**
   * Starts empty; showHelpCards swaps in the presenter's items.
   */
  public final FlexibleAdapter<IFlexible<?>> adapter = new FlexibleAdapter<>(CollectionsKt.emptyList(), null);

  @Override
  public int getTheme() {
    return R.style.FullScreenDialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onAttach(final Context context) {
    // The presenter and link launcher are created here, before super.onAttach and before
    // onCreateDialog and the show callbacks use them.
    SparkDriverApplication application = SparkDriverApplication.getInstance();
    AppComponent appComponent = (AppComponent) application.appComponent;

      presenter =
              new HelpPresenter(
                      new HelpDependencies(appComponent.driverUseCase(), appComponent.availabilityRepositoryProvider.get()));

      sparkLinkManager = appComponent.getSparkLinkManager();

    super.onAttach(context);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setContentView(R.layout.fragment_help_dialog_new);
    Bundle bundle = getArguments();
    // Each key falls back to a default when absent; with no Bundle at all, the fields keep their
    // initial values of false, null and REJECT_TYPE_NONE.
    if (bundle != null) {
      this.partnerContact = bundle.getBoolean("partnerContact", false);
      this.showCancelTrip = bundle.getBoolean("showCancelTrip", false);
      this.tripId = bundle.getString("tripId", null);
       // valueOf throws IllegalArgumentException if the stored string is not a RejectActionType
       // constant name, so callers must pass a name such as REJECT_TYPE_NONE.name().
       rejectActionType =
              RejectActionType.valueOf(
                      bundle.getString(
                              "rejectActionType", RejectActionType.REJECT_TYPE_NONE.name()));
      checkDeliveryArea = bundle.getBoolean("checkDeliveryArea", false);
    }

      Toolbar toolbar = dialog.findViewById(R.id.toolbar);
      toolbar.setTitle(R.string.action_help);
      toolbar.setNavigationOnClickListener(new CloseClickListener(this));

      RecyclerView listView = dialog.findViewById(R.id.listView);
      FragmentActivity activity = getActivity();
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    listView.setAdapter(adapter);
    listView.setLayoutManager(layoutManager);
    // The divider follows the layout manager's orientation, vertical by default, and uses the
    // app's divider drawable only when it resolves to non-null.
    DividerItemDecoration decoration = new DividerItemDecoration(getActivity(),
        layoutManager.getOrientation());
    Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider);
    if (divider != null) {
      decoration.setDrawable(divider);
    }
    listView.addItemDecoration(decoration);

    // The view is attached before initialize is called, so callbacks triggered during
    // initialisation have a view to reach.
    presenter.attachView(this, getLifecycle());
    // Passes the texts for three cards plus the launch flags: the cancel-trip card has no button
    // or email, the support card a call button, and the partner card both a call button and the
    // partner email.
    presenter.initialize(new ScreenTexts(
        getString(R.string.need_help_with_trip),
        getString(R.string.online_help),
        getString(R.string.service_phone),
        getString(R.string.field_agent),
        getString(R.string.faq),
        getString(R.string.best_practices_label),
        new HelpCardDetails(
            R.drawable.ic_cancel_trip,
            getString(R.string.cancel_current_trip),
            getString(R.string.cancel_trip_description),
            null,
            null,
            24
        ),
        new HelpCardDetails(
            R.drawable.ic_call_blue,
            getString(R.string.contact_driver_support),
            getString(R.string.contact_driver_support_description),
            getString(R.string.call_now),
            null,
            16
        ),
        new HelpCardDetails(
            R.drawable.ic_call_blue,
            getString(R.string.contact_driver_support),
            getString(R.string.partner_contact_timing),
            getString(R.string.call_now),
            getString(R.string.partner_email)
        )
    ), partnerContact, showCancelTrip, tripId, rejectActionType);

      return dialog;
  }

  /**
   * Opens the best-practices page, titled with the best-practices label, through the link
   * launcher.
   */
  @Override
  public void showContactSupport() {
    sparkLinkManager.openUrl(
        getString(R.string.best_practices_label),
        getString(R.string.best_practices_url)
    );
  }

  @Override
  public void showFaq() {
    sparkLinkManager.openUrl(
        getString(R.string.menu_faq_title),
        getString(R.string.faq_url)
    );
  }

  @Override
  public void showOnlineHelp() {
    // Starts a call to the partner phone number.
    FragmentExtensionsKt.makeCall(this, getString(R.string.partner_phone_number));
  }

  @Override
  public void showPhoneSupport() {
    // Composes an email to the partner address.
    FragmentExtensionsKt.sendEmail(this, getString(R.string.partner_email));
  }

  @Override
  public void showHelpCards(List<? extends AbstractFlexibleItem<?>> listItems) {
    // The unchecked double cast lets the presenter's list of AbstractFlexibleItem feed an adapter
    // typed for IFlexible; the whole dataset is replaced.
    adapter.updateDataSet((List<IFlexible<?>>) (List) listItems);
  }

  @Override
  public void showPartnerHelp() {
    // Starts a call to the support phone number.
    FragmentExtensionsKt.makeCall(this,  getString(R.string.support_phone_number));
  }

  /**
   * The reject type arrives as a name string and is turned back into the enum, throwing on an
   * unknown name. The bottom sheet receives onDismiss, so the caller's callback and this dialog's
   * dismissal are both available to it; without Factory this is null.
   */
  @Override
  public void showCancelTrip(@NonNull String tripId, @NonNull String rejectActionType) {
    Function0<Unit> dismissCallback = onDismiss;
    RejectActionType rejectActionTypeTemp = RejectActionType.valueOf(rejectActionType);

    CancelTripBottomSheet bottomSheet = new CancelTripBottomSheet();
    FragmentExtensionsKt.withArgs(
        bottomSheet,
        new CancelTripBottomSheet.FragmentArgsWriter(tripId,
            rejectActionTypeTemp)
    );
    bottomSheet.setCancelTripListener(dismissCallback);
    FragmentExtensionsKt.showDialog(this, bottomSheet);
  }

  @SuppressWarnings({"SameParameterValue", "BooleanMethodIsAlwaysInverted"})
  public static final class Factory {
      /**
       * @param partnerContact used to show the partner help card
       * @param mHelpShow used to show the cancel trip card
       * @param mTripId id of the current trip, needed to show the cancel trip card
       */
    public HelpDialogFragment newInstance(boolean partnerContact, boolean mHelpShow,
                                          @Nullable String mTripId,
                                          @NonNull String rejectActionType,
                                          boolean checkDeliveryArea,
                                          @Nullable Function0<Unit> onDismiss) {
      HelpDialogFragment fragment = new HelpDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("partnerContact", partnerContact);
      bundle.putBoolean("showCancelTrip", mHelpShow);
      bundle.putString("tripId", mTripId);
      bundle.putString("rejectActionType", rejectActionType);
      bundle.putBoolean("checkDeliveryArea", checkDeliveryArea);
      fragment.setArguments(bundle);
      fragment.onDismiss = () -> {
        if (onDismiss != null) onDismiss.invoke();
        fragment.dismiss();
        return Unit.INSTANCE;
      };
      return fragment;
    }

    // Default-argument entry in which each set mask bit replaces one argument with its default: 1
    // partnerContact, 2 mHelpShow, 4 mTripId, 8 rejectActionType, 0x10 checkDeliveryArea, 0x20
    // onDismiss. For example, mask 0x0C keeps the flags but uses a null trip id and
    // REJECT_TYPE_NONE.
    public static HelpDialogFragment newInstance$default(Factory factory, boolean partnerContact,
                                                         boolean mHelpShow, String mTripId,
                                                         String rejectActionType,
                                                         boolean checkDeliveryArea,
                                                         Function0 onDismiss, int mask) {
      return factory.newInstance((mask & 1) != 0 ? false : partnerContact,
          (mask & 2) != 0 ? false : mHelpShow,
          (mask & 4) != 0 ? null : mTripId,
          (mask & 8) != 0 ? RejectActionType.REJECT_TYPE_NONE.name() : rejectActionType,
          (mask & 0x10) != 0 ? false : checkDeliveryArea,
          (mask & 0x20) != 0 ? null : onDismiss);
    }

    public Factory(DefaultConstructorMarker marker) {
    }

  }

  public static final Factory Companion = new Factory(null);
}
