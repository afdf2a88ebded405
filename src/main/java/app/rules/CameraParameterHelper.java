// The camera parameters the reader manager keeps for its sessions: the resolution a session asks for,
// and the rules knowledge base read for the camera.
package app.rules;

public class CameraParameterHelper {
  public enum Resolution { NormalResolution, HighResolution }

  public Resolution resolution = Resolution.NormalResolution;
  public Config parameters;
}
