/*
 * Binds a TakePictureView to the lifecycle presenter base and adds no behavior of its own.
 */
package com.miroro.sparkdriver.features.proofofdelivery;

import app.elvirex.takepicture.TakePictureView;

import com.miroro.sparkdriver.common.LifecyclePresenter;

public final class ChooseTakePicturePresenter extends LifecyclePresenter<TakePictureView> {

}
