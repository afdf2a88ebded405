/*
 * When the detector fires its event, wires the activity's torch button to toggle the torch, or
 * hides the button if the detector reports no torch. Nothing happens if the activity has no torch
 * button.
 */
package app.scanner.device;

import android.view.View;

import com.miroro.cordova.barcodescanner.TalbemexScannerActivity;

public class TorchToggleBinder implements app.detector.callback.EventListener2
{

    public final TalbemexScannerActivity activity;

    public TorchToggleBinder(TalbemexScannerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEvent()
    {
        if (activity.torchButton != null)
        {

            if (activity.detectorView.getIsTorchAvailable())
            {
                activity.torchButton.setOnClickListener(new View.OnClickListener()
                {
                    public final void onClick(View view)
                    {
                        // activity.active holds the torch state. The negated value is applied to
                        // the torch before the flag is flipped, so the two stay in step.
                        activity.detectorView.setTorchOn(!activity.active);
                        activity.active = !activity.active;
                    }
                });
            } else
            {
                activity.torchButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
