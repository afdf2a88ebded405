/*
 * Holds the tote list that InsertCodeManuallyActivity's text watcher searches for typed codes. It
 * starts empty until initViews replaces it.
 */
package com.miroro.sparkdriver.features.trips.pribeLor.insertManually;

import app.tote.manualentry.ManualToteEntryView;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.ArrayList;

public abstract class BaseInsertCodeManuallyPresenter extends LifecyclePresenter<ManualToteEntryView> {

    public ArrayList<Tote> toteList = new ArrayList<>();
}
