/*
 * Builds the delivery-instruction list items for a FreelancerSummaryView. addInstructionItems
 * picks one of three item kinds from deliveryInstructions, the enabled flag and the
 * cash-on-delivery flag: a default attended or unattended item, a phone-number item, or a
 * plain-text item. It appends that item to the caller's list and hands the whole list to the
 * attached view. The icon and text arrays and deliveryInstructions are read at call time, so the
 * arrays must be set before addInstructionItems runs.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.text.StringCaseKt;
import app.delivery.summary.freelancer.ContactInfoInteractor;
import app.delivery.summary.freelancer.FreelancerSummaryView;
import app.instructions.adapter.InstructionItem;
import app.instructions.model.Instruction;

import kotlin.jvm.internal.Intrinsics;

public final class FreelancerDeliveryDetailsSummaryPresenter extends LifecyclePresenter<FreelancerSummaryView> {

    public final ContactInfoInteractor interactor;
    public final FeatureFlags featureFlagProvider;
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Starts true; when false, the default and phone-number branches are skipped and only non-null
     * instructions become a plain-text item.
     */
    public boolean enabled;

    /**
     * Lookup tables indexed by the item builders below; the default items read index 6 of the
     * icons and of the chosen text array.
     */
    public int[] deliveryInstructionIcons;
    public String[] textAttended;
    public String[] textUnattended;
    public String deliveryInstructions;

    public Task task;
    public Trip trip;

    public FreelancerDeliveryDetailsSummaryPresenter(
            ContactInfoInteractor interactor,
            FeatureFlags featureFlagProvider,
            TripEventLogger tripAnalyticsManager
    ) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.enabled = true;
    }

    /**
     * Example: enabled and deliveryInstructions "" with isCodDelivery true gives the attended
     * default; enabled false with null instructions adds nothing, yet the list is still shown.
     */
    public final void addInstructionItems (ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> instructionsList,
                                      boolean isCodDelivery, int[] icons, String[] texts) {
        InstructionItem textInstruction;
        // The null check comes first so length() is never called on null.
        if (enabled && (deliveryInstructions == null || deliveryInstructions.length() == 0)) {
            // no written instructions: show only the attended or unattended default
            if (isCodDelivery) {
                instructionsList.add(attendedItem(6,6, 17));
            } else {
                instructionsList.add(unattendedItem(6,6, 17));
            }
        } else if (enabled && StringCaseKt.isPhoneNumber(deliveryInstructions)) {
            textInstruction = instructionItem(icons, texts, 7, deliveryInstructions);
            instructionsList.add(textInstruction);
        } else if (deliveryInstructions != null){
            textInstruction = instructionItem(icons, texts, 8, deliveryInstructions);
            instructionsList.add(textInstruction);
        }

        // showInstructions runs even when no item was added. It is skipped only when no view is
        // attached.
        FreelancerSummaryView view = this.view;
        if (view != null) { view.showInstructions(instructionsList); }
    }

    /**
     * Both indices must be in range of deliveryInstructionIcons and textAttended; textAlignment is
     * passed through to the Instruction unchanged.
     */
    public final InstructionItem attendedItem(int icon, int text, int textAlignment) {
        int iconId = deliveryInstructionIcons[icon];
        String message = textAttended[text];
        Instruction instruction = new Instruction(iconId, message, textAlignment);
        return new InstructionItem(instruction);
    }

    /**
     * Same as attendedItem but reads the message from textUnattended.
     */
    public final InstructionItem unattendedItem(int icon, int text, int textAlignment) {
        int iconId = deliveryInstructionIcons[icon];
        String message = textUnattended[text];
        Instruction instruction = new Instruction(iconId, message, textAlignment);
        return new InstructionItem(instruction);
    }

    /**
     * textIndex picks the text template from texts, but the image is always icons[6]. With no view
     * attached, the message is null.
     */
    public final InstructionItem instructionItem(int[] icons, String[] texts, int textIndex, String instructions) {
        FreelancerSummaryView view = this.view;
        // With a view attached, the view formats the chosen template together with the
        // instructions text.
        String message = view != null ? view.formatPhoneLabel(texts[textIndex], instructions) : null;
        // Uses the same alignment value, 17, as the default items built in addInstructionItems.
        Instruction instruction = new Instruction(icons[6], message, 17);

        return new InstructionItem(instruction);
    }
}
