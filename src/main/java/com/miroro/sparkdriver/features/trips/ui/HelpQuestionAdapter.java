/*
 * RecyclerView adapter with one row per HelpTrip, each row showing the trip's type. Rows are
 * inflated from item_help_question, and ButterKnife binds their text view in the view holder's
 * constructor. The row count is always the current size of helpTrips.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.HelpTrip;

import java.util.ArrayList;
import java.util.List;

public class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.HelpQuestionViewHolder> {

    /**
     * Read directly by the adapter. After changing or replacing it, the adapter must be notified
     * before the rows update.
     */
    public List<HelpTrip> helpTrips = new ArrayList<>();

    @Override
    public HelpQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_help_question, parent, false);
        return new HelpQuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HelpQuestionViewHolder holder, int position) {
        holder.helpQuestion.setText(helpTrips.get(position).getTripType());
    }

    @Override
    public int getItemCount() {
        return helpTrips.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class HelpQuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.miroro.sparkdriver.mx.R.id.helpQuestion) public TextView helpQuestion;

        public HelpQuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
