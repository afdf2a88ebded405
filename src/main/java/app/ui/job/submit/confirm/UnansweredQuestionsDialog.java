package app.ui.job.submit.confirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import net.brivovex.ui.R;

/**
 * Lists the unanswered questions. A tap opens a question, a tap on submit shows a hint, and a long
 * press on submit submits anyway.
 */
public class UnansweredQuestionsDialog extends Dialog {

    /**
     * Represents an object that can host a UnansweredQuestionsDialog.
     */
    public interface DialogHost {
    }

    public DialogHost host;
    public UnansweredQuestionAdapter adapter;

    public UnansweredQuestionsDialog(Context context, DialogHost host, UnansweredQuestionAdapter adapter) {
        super(context);

        this.host = host;
        this.adapter = adapter;
    } // End UnansweredQuestionsDialog constructor

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.faui_view_dialog_unanswered_questions);

        setTitle(R.string.faui_incomplete_job);

        // Set up the footer
        LayoutInflater li = getLayoutInflater();
        // The footer holds the submit button and scrolls with the list.
        View footerView = li.inflate(R.layout.faui_view_footer_unanswered_questions, null, false);

        // Set up the listview
        ListView lv = (ListView) findViewById(R.id.unansweredQuestions);

        // Footer work: the submit button shows a hint on click and submits on long click
        Button submitButton = (Button) footerView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new IncompleteJobHintListener(this));
        // The long press is the only way to submit from this dialog. A short tap just shows the
        // press-and-hold hint.
        submitButton.setLongClickable(true);
        submitButton.setOnLongClickListener(new UnansweredQuestionLongClickListener(this));

        lv.setAdapter(adapter);
        lv.addFooterView(footerView);

        // Item taps hand the selected question to the host and then dismiss the dialog.
        lv.setOnItemClickListener(new UnansweredQuestionClickListener(this));
    } // End UnansweredQuestionsDialog.onCreate()
}
