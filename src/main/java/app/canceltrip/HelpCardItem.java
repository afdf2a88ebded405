/*
 * A help-screen list row that shows one help option's title and pushes that option into a shared
 * PublishSubject when tapped. The adapter builds a HelpCardViewHolder from the card layout, and
 * bindViewHolder then fills the question text and attaches a debounced click handler that emits
 * this item's HelpOption. Equality and hashing use only the title, so two items with the same
 * title compare equal even if their option or subject differ.
 */
package app.canceltrip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class HelpCardItem extends AbstractFlexibleItem {

  @NonNull
  public final io.reactivex.subjects.PublishSubject<HelpOption> clickObserver;

  @NonNull
  public final HelpOption cardType;

  @NonNull
  public final String title;

  @Override
  public int getLayoutRes() {
    return R.layout.item_card_view_help;
  }

  public HelpCardItem(
      @NonNull io.reactivex.subjects.PublishSubject<HelpOption> clickObserver,
      @NonNull HelpOption cardType,
      @NonNull String title
  ) {

    this.clickObserver = clickObserver;
    this.cardType = cardType;
    this.title = title;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new HelpCardViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payload) {
    HelpCardViewHolder helpCardViewHolder = (HelpCardViewHolder) holder;

    io.reactivex.subjects.PublishSubject<HelpOption> clickObserver = this.clickObserver;
    HelpOption cardType = this.cardType;
    String title = this.title;

    TextView cardQuestion = (TextView) helpCardViewHolder.findCachedViewById(R.id.helpQuestion);
    cardQuestion.setText(title);

    ConstraintLayout cardListenerWrapper =
        (ConstraintLayout) helpCardViewHolder.findCachedViewById(R.id.itemAvailabilityTimeLayout);
    // A new ClickEmitter is built on each bind, carrying this item's subject and option, so a
    // recycled view is given the option of the item now bound to it.
    AppUtilsKt.setClickListenerWithDebounce(cardListenerWrapper, new ClickEmitter(
        clickObserver, cardType));
  }

  @Override
  public boolean equals(Object other) {
    // Title-only equality matches hashCode below; any comparison by equals treats items that share
    // a title as the same entry.
    return other instanceof HelpCardItem && Intrinsics.areEqual(title, ((HelpCardItem) other).title);
  }

  @Override
  public int hashCode() {
    return title.hashCode();
  }

  /**
   * HelpCardViewHolder for HelpCardItem
   */
  public static final class HelpCardViewHolder extends FlexibleViewHolder {

    public final View containerView;

    public HelpCardViewHolder(
        @NonNull View containerView, @NonNull FlexibleAdapter<IFlexible<?>> adapter
    ) {
      super(containerView, adapter, true);
      this.containerView = containerView;
    }

    public View getContainerView() {
      return this.containerView;
    }

    public HashMap viewCache;

    /**
     * Looks up a child view once and memoises it by id in a lazily created map. A null container
     * returns null without caching. A missing id caches null, so the next call searches the
     * container again.
     */
    public View findCachedViewById(int id) {
      if (this.viewCache == null) {
        this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
        View container = getContainerView();
        if (container == null) {
          return null;
        }
        view = container.findViewById(id);
        this.viewCache.put(id, view);
      }

      return view;
    }
  }
}
