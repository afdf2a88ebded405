/*
 * Screen where the driver types a feedback comment. It implements CommentView so a
 * CommentPresenter can enable or disable the save button. It wires a debounced save click and a
 * text watcher to itself, and pre-fills the text from the "commentsFeedback" intent extra. View
 * lookups go through a lazily built cache keyed by view id.
 */
package com.miroro.sparkdriver.features.trips.feedback.addComment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.Objects;

import app.util.AppUtilsKt;

import app.di2.AppComponent;
import app.location2.BaseActivity;

import app.ui.feedback.comment.CommentView;
import app.ui.feedback.comment.CommentPresenter;
import app.ui.feedback.comment.SaveCommentAction;
import app.ui.feedback.comment.CommentTextWatcher;

public final class AddCommentFeedbackActivity extends BaseActivity implements CommentView {
    public CommentPresenter presenter;
    /**
     * Created on first use by _$_findCachedViewById; maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    @Override
    public void showCommentEnabled() {
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        AppUtilsKt.enable(button);
    }

    @Override
    public void disableSave() {
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        AppUtilsKt.disable(button);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any view lookup below, since findViewById searches the layout set here.
        setContentView(R.layout.activity_add_comment_feedback);
        SparkDriverApplication application = SparkDriverApplication.instance;
        // fails fast when the application component is missing
        Objects.requireNonNull((AppComponent) application.appComponent);
        CommentPresenter commentPresenter = new CommentPresenter();
        this.presenter = commentPresenter;
        // The presenter is linked to this activity before onCommentChanged is called further down.
        commentPresenter.value = this;
        setTitleResource(R.drawable.close_white);
        Button button = (Button) _$_findCachedViewById(R.id.saveButton);
        AppUtilsKt.setClickListenerWithDebounce(button, new SaveCommentAction(this));
        ((EditText) _$_findCachedViewById(R.id.commentsText)).addTextChangedListener(new CommentTextWatcher(this));
        String stringExtra = getIntent().getStringExtra("commentsFeedback");
        // With no "commentsFeedback" extra, the text box stays empty and the presenter is told of
        // no comment.
        if (stringExtra != null) {
            this.presenter.onCommentChanged(stringExtra);
            ((EditText) _$_findCachedViewById(R.id.commentsText)).setText(stringExtra);
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id with no view is searched again on each call. A
        // found view is served from the map from the second call on.
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }
}
