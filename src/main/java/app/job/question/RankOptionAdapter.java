/*
 * Spinner adapter for one rank, backed by its public answers list rather than ArrayAdapter's own
 * storage. getItem, getCount and getPosition put a blank entry at position 0 and shift each answer
 * up by one. getView draws the closed spinner with the rank number and the chosen answer's label
 * and image. getDropDownView draws the choices without the rank number and greys answers whose
 * selected flag is set. answers must be assigned before the spinner asks for items.
 */
package app.job.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

public class RankOptionAdapter extends ArrayAdapter {

    /**
     * Holds the row's subviews, found once at inflation and kept in the row's tag, so reused rows
     * skip findViewById.
     */
    public static class ViewHolder {
        public TextView labelNumber;
        public ImageView image;
        public TextView label;

        public ViewHolder() {}
    }

    public List<JobInfoRequestValidAnswer> answers;
    /**
     * The rank number shown on the closed spinner, starting at 1. It is unrelated to the position
     * arguments of the methods below.
     */
    public int position;

    public RankOptionAdapter(Context context, int layout) {
        super(context, layout);
    }

    // Position 0 is the blank option
    @Override
    public JobInfoRequestValidAnswer getItem(int position) {
        // For example, position 2 returns answers.get(1).
        return position > 0 ? answers.get(position - 1) : null;
    }

    @Override
    public int getCount() {
        // One extra entry for the blank option, so three answers give four positions.
        return answers.size() + 1;
    }

    @Override
    public int getPosition(Object item) {
        JobInfoRequestValidAnswer answer = (JobInfoRequestValidAnswer) item;

        // An unknown item gives indexOf -1, which maps to 0, the blank entry.
        return answers.indexOf(answer) + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        // Inflated once; later calls with a reused row take the holder from its tag.
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rootView = inflater.inflate(R.layout.faui_list_item_rank_choice, parent,false);
            holder = new ViewHolder();
            holder.labelNumber = rootView.findViewById(R.id.rank_label_number);
            holder.image = rootView.findViewById(R.id.option_image_view);
            holder.label = rootView.findViewById(R.id.rank_label_text_view);

            rootView.setTag(holder);
        } else {
            holder = ((ViewHolder) rootView.getTag());

        }

        JobInfoRequestValidAnswer answer = getItem(position);
        if (answer != null) {
            if (answer.standardImagePath != null) {
                // Glide loads the image path center-cropped into the row image.
                com.bumptech.glide.RequestBuilder<Drawable> imageRequest = com.bumptech.glide.Glide.with(getContext())
                      .load(answer.standardImagePath)
                      .centerCrop();
                imageRequest.thumbnail(0.1f);
                imageRequest.into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                // A reused row may still hold an earlier answer's image, so the image is cleared
                // and hidden.
                holder.image.setImageBitmap(null);
                holder.image.setVisibility(View.GONE);
            }
            holder.label.setText(answer.label);
        } else {
            // The blank entry shows no label or image on the closed spinner.
            holder.label.setText(null);
            holder.image.setImageBitmap(null);
            holder.image.setVisibility(View.GONE);
        }

        // Shown on every closed view, blank or not, since it labels the rank rather than the
        // answer.
        holder.labelNumber.setText(String.format(getContext().getString(R.string.faui_rank_number_placeholder), this.position));

        return rootView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rootView = inflater.inflate(R.layout.faui_list_item_rank_choice, parent,false);
            holder = new ViewHolder();
            holder.labelNumber = rootView.findViewById(R.id.rank_label_number);
            holder.image = rootView.findViewById(R.id.option_image_view);
            holder.label = rootView.findViewById(R.id.rank_label_text_view);
            // Set only when the row is inflated, so reused dropdown rows keep the rank number
            // hidden.
            holder.labelNumber.setVisibility(View.GONE);

            rootView.setTag(holder);
        } else {
            holder = ((ViewHolder) rootView.getTag());

        }

        JobInfoRequestValidAnswer answer = getItem(position);
        if (answer != null) {
            if (answer.standardImagePath != null) {
                com.bumptech.glide.RequestBuilder<Drawable> imageRequest = com.bumptech.glide.Glide.with(getContext())
                  .load(answer.standardImagePath)
                  .centerCrop();
                imageRequest.thumbnail(0.1f);
                imageRequest.into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setImageBitmap(null);
                holder.image.setVisibility(View.GONE);
            }
            holder.label.setText(answer.label);
            // Answers held by any rank appear light grey but stay selectable; choosing one leads
            // to the duplicate prompt in CheckboxStepView.
            holder.label.setTextColor(answer.selected ? (Color.rgb(0xc2, 0xc2, 0xc2)) : Color.BLACK);
        } else {
            // The blank entry gets its own label text in the dropdown, unlike the closed view.
            holder.label.setText(R.string.faui_rank_blank_option_label);
            // Reset to black because a reused row may have been greyed.
            holder.label.setTextColor(Color.BLACK);
            holder.image.setImageBitmap(null);
            holder.image.setVisibility(View.GONE);
        }

        return rootView;
    }
}
