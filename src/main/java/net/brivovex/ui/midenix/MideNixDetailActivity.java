package net.brivovex.ui.midenix;

import android.os.Bundle;

import net.brivovex.ui.R;

import app.midenix.listeners.TasksLinkListener;
import app.ui.authflow.AuthActivity;

/**
 * Detail screen of the midenix job target, which UIManager opens from the bottom of the screen.
 * Its link button opens the tasks website through TasksLinkListener.
 */
public class MideNixDetailActivity extends AuthActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_midenix_detail);
        findViewById(R.id.tasks_link_button).setOnClickListener(new TasksLinkListener(this));
    }
}
