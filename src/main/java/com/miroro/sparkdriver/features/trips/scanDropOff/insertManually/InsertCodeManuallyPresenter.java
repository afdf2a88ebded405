/*
 * Uses the base manual-entry presenter unchanged and adds no members of its own.
 */
package com.miroro.sparkdriver.features.trips.scanDropOff.insertManually;

import com.miroro.sparkdriver.features.trips.pribeLor.insertManually.BaseInsertCodeManuallyPresenter;

public final class InsertCodeManuallyPresenter extends BaseInsertCodeManuallyPresenter {
}
