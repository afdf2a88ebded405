package app.dropoff.scan;

import app.trip.actions.BaseToolbarFragment;

/**
 * The drop-off items scan screen of the trip flow. Its toolbar shows the back arrow
 * (BaseToolbarFragment.onResume); nothing in the tree opens it yet.
 */
public final class ScanDropOffItemsFragment extends BaseToolbarFragment {
}
