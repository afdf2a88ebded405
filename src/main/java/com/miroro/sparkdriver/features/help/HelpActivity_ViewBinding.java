/*
 * Binds HelpActivity's fields to views in a source view by id, failing through Utils when a
 * required view is missing or of the wrong type, and routes clicks on the call button through a
 * DebouncingOnClickListener to onClickCallButton. unbind reverses this once: it clears the fields,
 * detaches the click listener and forgets the target.
 */
package com.miroro.sparkdriver.features.help;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miroro.sparkdriver.R;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  public View viewCallButton;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.helpQuestionList = Utils.findRequiredViewAsType(source, R.id.helpQuestionList, "field 'helpQuestionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.miroro.sparkdriver.mx.R.id.callButton, "field 'callButton' and method 'onClickCallButton'");
    target.callButton = Utils.castView(view, com.miroro.sparkdriver.mx.R.id.callButton, "field 'callButton'", Button.class);
    // The button is kept so unbind can remove its click listener.
    viewCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallButton();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.miroro.sparkdriver.mx.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.helpActivityLayout = Utils.findRequiredViewAsType(source, R.id.helpActivityLayout, "field 'helpActivityLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpQuestionList = null;
    target.callButton = null;
    target.toolbar = null;
    target.helpActivityLayout = null;

    viewCallButton.setOnClickListener(null);
    viewCallButton = null;
  }
}
