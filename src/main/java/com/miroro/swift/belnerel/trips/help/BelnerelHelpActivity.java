package com.miroro.swift.belnerel.trips.help;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miroro.sparkdriver.R;

import app.location2.BaseActivity;
import app.belnerel.help.BelnerelHelpFragment;

/**
 * Belnerel help activity.
 */
public final class BelnerelHelpActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belnerel_help);
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction addOrReplaceFragment = supportFragmentManager.beginTransaction();
		// A new help fragment is added only on first creation; when the activity is recreated
		// from saved state, the fragment manager restores it.
		if (savedInstanceState == null) {
			addOrReplaceFragment.add(net.brivovex.sdk.R.id.container, new BelnerelHelpFragment());
			addOrReplaceFragment.commit();
		}
		setTitleResource(R.drawable.close_white);
	}
}
