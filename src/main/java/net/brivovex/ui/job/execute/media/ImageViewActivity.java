/*
 * Shows a local image file full screen in a pinch-zoom ImageViewTouch, loaded by Glide. The path
 * comes from the "item_id" extra on first launch, or from saved state after recreation. A null or
 * nonexistent path shows a missing-file message and finishes the activity, and the action bar's up
 * arrow closes it.
 */
package net.brivovex.ui.job.execute.media;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

import net.brivovex.ui.R;

/**
 * Activity which displays an image file on the screen.
 */
public class ImageViewActivity extends AppCompatActivity {

    public String imageFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_image_view);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            this.imageFilePath = getIntent().getStringExtra("item_id");
        } else if (savedInstanceState.containsKey("imageFilePath")) {
            this.imageFilePath = savedInstanceState.getString("imageFilePath");
        }
        if (imageFilePath == null || !new File(imageFilePath).exists()) {
            Toast.makeText(this, R.string.faui_missing_file, Toast.LENGTH_LONG).show();
            finish();
        }
        ImageViewTouch imageViewProgress = (ImageViewTouch) findViewById(R.id.dynamicImageView);
        // dontTransform stops Glide from applying a fit or crop transformation, so the zoom view
        // receives the whole image.
        RequestBuilder request = (RequestBuilder) Glide.with(this).load(imageFilePath).dontTransform();
        request.into(imageViewProgress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ImageViewActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path so that after recreation onCreate reads it from here instead of from the
        // intent.
        outState.putString("imageFilePath", this.imageFilePath);
    }
}
