/*
 * Settings holder for a detector: disabled, not verbose, no label and normal camera resolution
 * unless set otherwise.
 */
package app.metrics;

import app.rules.CameraParameterHelper;

public class DetectorOptions {
  public boolean enabled = false;
  public boolean verbose = false;
  public String label;
  public CameraParameterHelper.Resolution resolution = CameraParameterHelper.Resolution.NormalResolution;
}
