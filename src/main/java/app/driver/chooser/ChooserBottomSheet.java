/*
 * Bottom sheet dialog that shows the ResolveInfo entries passed in its arguments as a three-column
 * grid and lets the user pick one as the default navigation component. onAttach builds the
 * presenter, so onContentViewCreated can attach it, subscribe its navigationAppSubject to a saver
 * and an error logger, and fill the adapter. Every list item gets that same subject. A tap
 * therefore flows from an item into the subject and then to DefaultNavSaver, which stores the
 * choice and calls dismissChooser on the presenter's view.
 */
package app.driver.chooser;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppComponent;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.profile.ChooserPresenter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChooserBottomSheet extends BaseBottomSheetDialogFragment implements ChooserView {
    /**
     * Maps view ids to views found under the root view; created lazily by findChildView and
     * cleared when the view is destroyed, so views from an old layout are not handed out again.
     */
    public HashMap viewCache;
    public final int layoutId;
    public final String uniqueTag;
    /**
     * Created anew in each onContentViewCreated; showItems throws while this is still null.
     */
    public FlexibleAdapter<ChooserListItem> adapter;
    /**
     * Assigned in onAttach, before the content view exists; each attach replaces it with a fresh
     * presenter.
     */
    public ChooserPresenter presenter;
    /**
     * Optional callback run by dismissChooser before the dialog closes; cleared in onDestroyView.
     */
    public OnDismissListener onDismissListener;

    // Set bits of defaults select the default layout (1) and the default tag (2).
    public ChooserBottomSheet(int layoutId, String uniqueTag, int defaults) {
        super(false);
        if ((defaults & 1) != 0) {
            layoutId = R.layout.chooser_list_view;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "ChooserBottomSheet";
        }
        this.layoutId = layoutId;
        this.uniqueTag = uniqueTag;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ChooserPresenter chooserPresenter = this.presenter;
        if (chooserPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        // Uses the view lifecycle rather than the fragment's own, since this runs each time the
        // content view is created.
        chooserPresenter.attachView(this, lifecycle);
        // Selections pushed into the subject by list items are saved by DefaultNavSaver, and
        // stream errors go to ChooserErrorLogger; the disposable is handed to the presenter to
        // own.
        Disposable disposable = chooserPresenter.navigationAppSubject.subscribe(new DefaultNavSaver<>(chooserPresenter), new ChooserErrorLogger<>(chooserPresenter));
        Intrinsics.checkNotNullExpressionValue(disposable, "navSelectObserver\n      \u2026g(TAG, it)\n            })");
        chooserPresenter.addDisposable(disposable);
        this.adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView recyclerView = (RecyclerView) findChildView(R.id.chooserListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "chooserListView");
        FlexibleAdapter<ChooserListItem> flexibleAdapter = this.adapter;
        if (flexibleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(flexibleAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findChildView(R.id.chooserListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "chooserListView");
        // Three columns: seven apps fill rows of 3, 3 and 1.
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        Bundle arguments = getArguments();
        // Becomes true only when arguments exist and hold a non-null list under the key; an empty
        // list still counts and gives an empty grid, while missing arguments or a missing key fall
        // through to the log line at the end.
        boolean hasResolveInfos = false;
        if (arguments != null) {
            Intrinsics.checkNotNullParameter(arguments, "$this$checkParcelableArrayList");
            Intrinsics.checkNotNullParameter("ChooserBottomSheet.RESOLVE_INFO_LIST_EXTRA", "key");
            if (arguments.getParcelableArrayList("ChooserBottomSheet.RESOLVE_INFO_LIST_EXTRA") != null) {
                hasResolveInfos = true;
            }
        }
        if (hasResolveInfos) {
            Bundle listArguments = getArguments();
            if (listArguments != null) {
                ArrayList parcelableArrayList = listArguments.getParcelableArrayList("ChooserBottomSheet.RESOLVE_INFO_LIST_EXTRA");
                if (parcelableArrayList != null) {
                    ChooserPresenter listPresenter = this.presenter;
                    if (listPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }
                    List<ResolveInfo> list = parcelableArrayList;
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    Intrinsics.checkNotNullParameter(list, "resolveInfoList");
                    Observer<DefaultNavComponentInfo> navSelectObserver = listPresenter.navigationAppSubject;
                    // Presizes the list to the source list's size, because collectionSizeOrDefault
                    // falls back to 10 only for non-collections.
                    ArrayList items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    // One item per ResolveInfo, all sharing the presenter's subject, so a tap in
                    // any cell feeds the same stream.
                    for (ResolveInfo resolveInfo : list) {
                        items.add(new ChooserListItem(resolveInfo, navSelectObserver));
                    }
                    // Items reach the adapter through the presenter's current view; with no view,
                    // nothing is shown.
                    ChooserView chooserView = listPresenter.view;
                    if (chooserView != null) {
                        chooserView.showItems(items);
                    }
                    return;
                }
            }
        }
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "Pass all the necessary arguments to " + this);
    }

    @Override
    public void dismissChooser() {
        OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismissed();
        }
        dismiss();
    }

    @Override
    public void showItems(List<ChooserListItem> listItems) {
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        FlexibleAdapter<ChooserListItem> flexibleAdapter = this.adapter;
        if (flexibleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        flexibleAdapter.updateDataSet(listItems);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        // The app-wide component supplies the app-state preferences, wrapped in a SettingsWrapper
        // for the new presenter, where a chosen default is later written.
        AppComponent appComponent = (AppComponent) instance.appComponent;
        this.presenter = new ChooserPresenter(new SettingsWrapper(appComponent.getAppStatePreferences()));
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // With the listener dropped, a dismissChooser after the view is gone calls no listener.
        this.onDismissListener = null;
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewDestroyed() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static interface OnDismissListener {
        void onDismissed();
    }

    /**
     * Returns the cached view for an id or looks it up under the root view; returns null without
     * caching when there is no root view yet. A null lookup result is stored, but it reads back as
     * null, so the next call searches again.
     */
    public View findChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Mask 3 sets both bits, so the 0 layout and the null tag become the default layout and
     * "ChooserBottomSheet".
     */
    public ChooserBottomSheet() {
        this(0, null, 3);
    }
}
