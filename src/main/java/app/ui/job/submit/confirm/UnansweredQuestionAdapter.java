package app.ui.job.submit.confirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

/**
 * An ArrayAdapter to interface the {@link UnansweredQuestionsDialog} with the
 * data source (List of JobInfoRequests).
 */
public class UnansweredQuestionAdapter extends ArrayAdapter<JobInfoRequest> {

    /**
     * The constructor.
     * @param context the application context
     * @param layout the layout of a list item for an unanswered question
     */
    public UnansweredQuestionAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        // Reuses a recycled row when there is one. The label is set on each call.
        JobInfoRequest jobInfoRequest = getItem(position);

        if(currentView == null) {
            currentView = LayoutInflater.from(getContext()).inflate(R.layout.faui_list_item_unanswered_question, parent, false);
        }

        // A null item leaves the row's text as it was.
        if(jobInfoRequest != null) {
            // Code for content in a cell of the listview
            TextView tv = (TextView) currentView.findViewById(R.id.questionExplanation);
            tv.setText(jobInfoRequest.requestLabel);
        }

        return currentView;
    } // End UnansweredQuestionAdapter.getView()
}
