/*
 * Builds a FlexibleAdapter row whose text, color, size and icon reflect a trip's state and type.
 * StatusHolder records the layout's default icon visibility, text colors and text size when it is
 * created. bind restores those defaults before it applies the state, so a recycled row never keeps
 * the grey, smaller en-route styling or a hidden icon from an earlier bind. Items hash and compare
 * by state alone.
 */
package app.trip.report.items;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.TripType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Report item stating the current trip status.
 */
public final class StatusItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

   /**
    * Chooses which branch of StatusHolder.bind runs and is the only input to hashCode.
    */
   @NotNull public final TripState tripState;

   /**
    * Consulted only for the STARTED state, where DDU_SC trips get no status text.
    */
   @NotNull public final TripType tripType;

   public StatusItem(@NotNull TripState tripState, @NotNull TripType tripType) {
      this.tripState = tripState;
      this.tripType = tripType;
   }

   /**
    * Only items of the same type are compared, by their hash codes.
    *
    * @param o Any object
    * @return true if objects are of same class and have same hashcodes
    */
   @Override
   public boolean equals(Object o) {
      // Items with the same state but different trip types are equal, since the hash ignores
      // tripType.
      return o instanceof StatusItem && (hashCode() == o.hashCode());
   }

   @Override
   public int getLayoutRes() {
      return R.layout.trip_report_status_item;
   }

   @NotNull
   @Override
   public RecyclerView.ViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
      return new StatusHolder(view, adapter);
   }

   @Override
   public int hashCode() {
      return tripState.hashCode();
   }

   @Override
   public void bindViewHolder(@NotNull FlexibleAdapter adapter,
                 @NotNull RecyclerView.ViewHolder holder,
                 int position,
                 @Nullable List payloads) {
      // The cast holds only for holders from createViewHolder.
      StatusItem.StatusHolder tripHolder = (StatusItem.StatusHolder) holder;
      tripHolder.bind(tripState, tripType);
   }

   public enum TripState {
      NOT_STARTED, STARTED, COMPLETED
   }

   public final class StatusHolder extends eu.davidea.viewholders.FlexibleViewHolder {

      /** Views already looked up, by view id. */
      public HashMap viewCache;

      @NotNull
      public final View containerView;

      /**
       * Captured from the freshly inflated layout so bind can undo changes made by earlier binds.
       */
      private final int defaultIconVisibility;

      private final ColorStateList defaultStatusTextColors;

      private final float defaultStatusTextSize;

      public StatusHolder(@NotNull View containerView, @NotNull FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
         super(containerView, adapter, true);
         this.containerView = containerView;
         // containerView must be assigned first: findCachedView reads it, and a null container
         // would return null here and fail on getTextColors.
         TextView statusView = (TextView) findCachedView(R.id.tripStatusView);
         this.defaultStatusTextColors = statusView.getTextColors();
         // getTextSize returns pixels, which is why bind restores it with COMPLEX_UNIT_PX; a plain
         // setTextSize would treat the value as sp and scale it again.
         this.defaultStatusTextSize = statusView.getTextSize();
         this.defaultIconVisibility = findCachedView(R.id.iconView).getVisibility();
      }

      public View getContainerView() {
         return containerView;
      }

      public View findCachedView(int viewId) {
         if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
         }
         View view = (View) this.viewCache.get(viewId);
         if (view == null) {
            View container = getContainerView();
            if (container == null) {
               return null;
            }
            view = container.findViewById(viewId);
            this.viewCache.put(viewId, view);
         }
         return view;
      }

      public final void bind(@NotNull StatusItem.TripState tripState, @NotNull TripType tripType) {
         // Icon visibility, text color and size are first reset to their layout values, then each
         // case sets only the views it names.
         findCachedView(R.id.iconView).setVisibility(defaultIconVisibility);
         TextView statusView = (TextView) findCachedView(R.id.tripStatusView);
         statusView.setTextColor(defaultStatusTextColors);
         statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStatusTextSize);
         // A null tripState throws NullPointerException at the switch, before any branch runs.
         switch (tripState) {
            case NOT_STARTED: {
               setStatusText(R.string.empty);
               ImageView iconView = (ImageView) findCachedView(R.id.iconView);
               AppUtilsKt.setGone(iconView);
               break;
            }

            case STARTED: {
               // A started DDU_SC trip looks like a not-started one, with empty text and no icon;
               // other types show en route in grey at small_text_size.
               if (TripType.DDU_SC == tripType) {
                  setStatusText(R.string.empty);
                  ImageView iconView = (ImageView) findCachedView(R.id.iconView);
                  AppUtilsKt.setGone(iconView);
               } else {
                  setStatusText(R.string.trip_en_route);
                  ((TextView) findCachedView(R.id.tripStatusView))
                         .setTextColor(androidx.core.content.ContextCompat.getColor(containerView.getContext(), R.color.grey));
                  ((TextView) findCachedView(R.id.tripStatusView))
                          .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                  AppUtilsKt.getDimensionFromContent(StatusHolder.this, R.dimen.small_text_size));
               }
               break;
            }

            // Icon visibility and text style stay at the defaults restored above.
            case COMPLETED: {
               setStatusText(R.string.trip_completed_title);
               break;
            }

            default: {
               // None of the three TripState values reaches this branch; it would throw only if a
               // new constant were added without a case.
               throw new NoWhenBranchMatchedException();
            }
         }
      }

      public final void setStatusText(@StringRes int statusTextRes) {
         TextView tripStatusView = (TextView) findCachedView(R.id.tripStatusView);
         tripStatusView.setText(AppUtilsKt.getStringFromContent(StatusHolder.this, statusTextRes));
      }
   }
}
