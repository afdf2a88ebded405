/*
 * Shows the account screen as a list of options. On attach it takes the host activity and makes a
 * presenter. Once the view exists it sets the adapter on the infoListView recycler, binds the
 * presenter to the view lifecycle and fills the adapter with the presenter's rows. A tap on an
 * AccountInfoItem row goes to the presenter together with the activity. Views are looked up by id
 * once and kept in viewCache, which is emptied when the view is destroyed.
 */
package com.miroro.sparkdriver.features.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.callbacks.BooleanCallback;
import app.account.options.AccountInfoItem;
import app.location2.TemplateFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountHomeFragment extends TemplateFragment implements BooleanCallback, FlexibleAdapter.OnItemClickListener {

    public AppCompatActivity activity;
    public AccountHomePresenter presenter;
    public HashMap viewCache;
    /**
     * Built with the fragment rather than with each view, so it starts empty and is refilled in
     * onViewCreated; passing this fragment as the listener is how taps reach onItemClick.
     */
    public final FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter = new FlexibleAdapter<>(CollectionsKt.emptyList(), this);

    @Override
    public void onToggled(boolean enabled) {
        // When no view exists, findCachedViewById returns null here.
        View accountProgressBar = findCachedViewById(R.id.accountProgressBar);
        app.util.AppUtilsKt.changeVisibility(accountProgressBar, enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs an AppCompatActivity host; any other host throws ClassCastException here.
        // The activity is kept for the action bar and for starting screens.
        activity = (AppCompatActivity) context;
        presenter = new AccountHomePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Some hosts have no action bar, so the up arrow is only enabled when one is present.
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((RecyclerView) findCachedViewById(R.id.infoListView)).setAdapter(adapter);

        // The presenter follows the view lifecycle, not the fragment's, so its link ends with each
        // view even though the fragment and adapter remain.
        presenter.attachView(this, getViewLifecycleOwner().getLifecycle());
        // Replaces the adapter's empty starting list with one row per AccountOption.
        adapter.updateDataSet(presenter.options());
    }

    @Override
    public boolean onItemClick(View view, int position) {
        eu.davidea.flexibleadapter.items.IFlexible item = adapter.getItem(position);
        if (item instanceof AccountInfoItem) {
            presenter.onOptionSelected(activity, ((AccountInfoItem) item).accountOption);
        }

        // Returning false tells FlexibleAdapter not to activate the tapped row, so taps only
        // navigate.
        return false;
    }

    @Override
    public void onViewDestroyed() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void releaseResources() {}

    /**
     * Creates the map on first use. A miss searches the current root view and stores the result.
     * With no root it returns null and stores nothing, so a later call can still find the view. A
     * stored null counts as a miss, so that lookup is retried each time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is gone, so the next view's ids are looked up fresh
        // instead of returning views from the old layout.
        onViewDestroyed();
    }
}
