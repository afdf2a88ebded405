/*
 * Shows the large image of a stored valid answer in a view that can be pinch-zoomed. The answer's
 * id comes from the intent and is looked up in the ObjectBox store. If no answer matches, the
 * activity shows a message and closes; otherwise it uses the answer's label as the title and has
 * Glide load the image file into the view, scaled to fit. The Up button simply closes the screen.
 */
package net.brivovex.ui.job.execute.media;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import io.objectbox.query.QueryBuilder;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

import app.data.util.DataUtil;
import app.db.jobtriggers.JobInfoRequestValidAnswerInfo;
import com.bumptech.glide.Glide;

public class ZoomableImageViewActivity extends AppCompatActivity {
	public static final int NO_VALUE = 0;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faui_activity_zoomable_image_view);
		
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final ImageViewTouch imageView = findViewById(R.id.image_view);

		final QueryBuilder<JobInfoRequestValidAnswer> builder = DataUtil.boxStore.boxFor(JobInfoRequestValidAnswer.class).query();
		// A missing id extra makes the query search for id -1; when nothing matches, findFirst
		// returns null and the branch below ends the screen.
		builder.equal(JobInfoRequestValidAnswerInfo.idProperty,
				getIntent().getLongExtra("job_info_request_valid_answer_id", -1));
		final JobInfoRequestValidAnswer answer = builder.build().findFirst();
		if (answer == null) {
			Toast.makeText(this, R.string.faui_missing_image, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		setTitle(answer.label);
		Glide.get(this).getRequestManagerRetriever().get(this)
				.load(new File(answer.largeImagePath))
				.fitCenter()
				.into(imageView);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
