/*
 * Declares an empty presenter on the raw LifecyclePresenter type, adding nothing.
 */
package com.miroro.sparkdriver.features.home;

import com.miroro.sparkdriver.common.LifecyclePresenter;

public final class TasksPresenter extends LifecyclePresenter {

}
