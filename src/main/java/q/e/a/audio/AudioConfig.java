/*
 * Holds the capture parameters, which are the rates to try, the chosen sample rate and the buffer
 * sizes, and the service connector fills them in.
 */
package q.e.a.audio;

public class AudioConfig {
  public static final int[] SAMPLE_RATES;
  static {
    SAMPLE_RATES = new int[]{16000, 8000, 11025, 22050, 44100, 48000};
  }
  
  public int bufferSizeBytes;
  public int notificationPeriod;
  public int sampleRate = 0;
  public int minBufferSize = 0;
  public int[] candidateRates;
  
  public AudioConfig(int channels, int mode) {
    candidateRates = SAMPLE_RATES;
  }
}
