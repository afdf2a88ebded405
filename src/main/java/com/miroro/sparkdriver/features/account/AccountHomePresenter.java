package com.miroro.sparkdriver.features.account;

import com.miroro.sparkdriver.common.LifecyclePresenter;

/**
 * Declares no members beyond LifecyclePresenter.
 */
public final class AccountHomePresenter extends LifecyclePresenter {}
