/*
 * Shows one stored job as a single marker on a Google map. onCreate loads the job by its id extra
 * and finds the map fragment. Each onResume asks the fragment for the map, and onMapReady clears
 * it, enables the own-location layer when access is granted, adds one marker with its info window
 * open and centres the camera on it.
 */
package net.brivovex.ui.job.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;

import app.data.util.DataUtil;
import app.ui.authflow.AuthActivity;

public class JobDetailMapActivity extends AuthActivity implements
        OnMapReadyCallback
{
    public Job job;
    public SupportMapFragment mapFragment;
    /**
     * Stops the permission prompt from repeating within one activity instance; a recreated
     * activity starts again with false.
     */
    private boolean locationRequested;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_job_detail_map);

        // The id defaults to 0, and get returns null when no job has this id.
        long jobId = this.getIntent().getLongExtra("job_id_key", 0);
        job = DataUtil.jobBox().get(jobId);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.clear();

        // Only when both fine and coarse access are denied, fine access is requested once and the
        // own location is not shown. onResume asks for the map again, so coming back from the
        // prompt reruns this.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            if (!locationRequested) {
                locationRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        } else {
            map.setMyLocationEnabled(true);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        BitmapDescriptor icon;

        // A reservable job gets the normal pin; any other job gets the grey pin.
        if (job.canBeReserved()) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.faui_tie_pin);
        } else {
            icon = BitmapDescriptorFactory
                    .fromResource(R.drawable.faui_tie_pin_grey);
        }
        final LatLng latlng = new LatLng(job.latitude, job.longitude);
        MarkerOptions markerOptions = new MarkerOptions().position(latlng)
                .title(job.nameLine2).snippet(job.nameLine1)
                .icon(icon);
        map.addMarker(markerOptions).showInfoWindow();
        builder.include(markerOptions.getPosition());

        // Centres on the job at a fixed zoom of 15 and moves the camera without animation.
        CameraPosition camera = new CameraPosition.Builder().target(latlng)
                .zoom(15f).build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Because onMapReady clears the map first, running it on every resume redraws a single
        // marker instead of stacking new ones.
        mapFragment.getMapAsync(this);
    }
}
