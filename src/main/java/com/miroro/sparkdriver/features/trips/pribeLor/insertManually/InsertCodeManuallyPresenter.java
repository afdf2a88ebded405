/*
 * Concrete presenter with no behaviour beyond the inherited tote list.
 */
package com.miroro.sparkdriver.features.trips.pribeLor.insertManually;

public final class InsertCodeManuallyPresenter extends BaseInsertCodeManuallyPresenter {
}
