/*
 * Configures a base navigation activity with its layout, its fragment container id and the root
 * component name "PickingMiniapp".
 */
package com.lanletra.ern.container.miniapps;

import com.altenia.api.impl.navigation.ElectrodeBaseActivity;
import com.lanletra.ern.container.R;

public class PickingMiniappActivity extends ElectrodeBaseActivity {

    @Override
    public int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public int mainLayout() {
        return R.layout.activity_host_miniapp;
    }

    @Override
    public String getRootComponentName() {
        return "PickingMiniapp";
    }
}
