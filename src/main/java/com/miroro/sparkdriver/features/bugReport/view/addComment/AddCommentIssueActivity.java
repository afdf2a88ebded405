/*
 * Screen where a comment for an issue report is typed and saved. onCreate builds an
 * AddCommentPresenter and makes this activity its view. It then wires the save button to a
 * debounced SetCommentResultAction and the text field to a CommentTextWatcher, and prefills both
 * presenter and field from the "commentsIssue" extra. enableSubmit and disableSubmit are the
 * AddCommentView hooks that toggle the save button. Views are found through a lazily built
 * id-to-view cache, and the presenter is disposed in onDestroy before the activity's own teardown.
 */
package com.miroro.sparkdriver.features.bugReport.view.addComment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.Objects;

import app.location2.BaseActivity;
import app.di2.AppComponent;
import app.reportissue.addcomment.AddCommentPresenter;
import app.reportissue.addcomment.AddCommentView;
import app.reportissue.addcomment.CommentTextWatcher;
import app.reportissue.addcomment.SetCommentResultAction;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddCommentIssueActivity extends BaseActivity implements AddCommentView {
    /**
     * Maps Integer view ids to View; stays null until the first _$_findCachedViewById call creates
     * it.
     */
    public HashMap viewCache;
    public AddCommentPresenter presenter;

    @Override
    public void disableSubmit() {
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        Intrinsics.checkNotNullExpressionValue(button, "saveButton");
        AppUtilsKt.disable(button);
    }

    @Override
    public void enableSubmit() {
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        Intrinsics.checkNotNullExpressionValue(button, "saveButton");
        AppUtilsKt.enable(button);
    }

    @Override
    public void onCreate(Bundle bundle) {
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        // Throws NullPointerException here when the application's component has not been set; the
        // returned value is not kept.
        Objects.requireNonNull((AppComponent) instance.appComponent);
        this.presenter = new AddCommentPresenter();
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_comment_issue);
        AddCommentPresenter addCommentPresenter = this.presenter;
        if (addCommentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter receives this activity as its view before any listener is registered, so
        // callbacks triggered by the listeners below already have a view to talk to.
        addCommentPresenter.value = this;
        setTitleResource(R.drawable.close_white);
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        Intrinsics.checkNotNullExpressionValue(button, "saveButton");
        AppUtilsKt.setClickListenerWithDebounce(button, new SetCommentResultAction(this));
        ((EditText) _$_findCachedViewById(R.id.commentsText)).addTextChangedListener(new CommentTextWatcher(this));
        // The extra is optional; without it the field starts empty and the presenter gets no
        // initial comment.
        String stringExtra = getIntent().getStringExtra("commentsIssue");
        if (stringExtra != null) {
            AddCommentPresenter addCommentPresenter2 = this.presenter;
            if (addCommentPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            // The presenter is updated before setText; the text watcher is already attached, so
            // setText also reports the same text through CommentTextWatcher.
            addCommentPresenter2.updateComment(stringExtra);
            ((EditText) _$_findCachedViewById(R.id.commentsText)).setText(stringExtra);
        }
    }

    @Override
    public void onDestroy() {
        AddCommentPresenter addCommentPresenter = this.presenter;
        if (addCommentPresenter != null) {
            // Disposal runs before super.onDestroy; if onCreate never assigned the presenter, this
            // method throws instead of finishing teardown.
            addCommentPresenter.dispose();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Returns the cached view for the id or looks it up once and stores it; an id with no matching
     * view stores null, so each later call repeats findViewById for it.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
