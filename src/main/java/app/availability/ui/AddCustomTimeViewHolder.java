/*
 * Holds the add-custom-time row view and the subject that CustomTimeClickAction pushes the row's
 * AvailabilityTime into when the row is tapped.
 */
package app.availability.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.Subject;

public final class AddCustomTimeViewHolder extends RecyclerView.ViewHolder {
    public final View containerView;
    /**
     * Maps view ids to child views. It is created lazily and filled by AvailabilityTimeAdapter's
     * bind code, not by this class.
     */
    public HashMap viewCache;

    /**
     * Supplied by the adapter and shared by all of its add-custom holders.
     */
    public final Subject<AvailabilityTime> addCustomButtonSubject;

    public AddCustomTimeViewHolder(View containerView, Subject<AvailabilityTime> addCustomButtonSubject) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(addCustomButtonSubject, "addCustomButtonSubject");
        this.containerView = containerView;
        this.addCustomButtonSubject = addCustomButtonSubject;
    }

    public View getContainerView() {
        return this.containerView;
    }
}
