package app.serial;

/** The scan beep BeepPlayer plays: a plain placeholder sound, a 16-bit mono WAV of a short 2 kHz tone. */
public final class BeepSound {
  public static final byte[] data = tone(8000, 2000, 120);

  private static byte[] tone(int sampleRate, int frequency, int millis) {
    int samples = sampleRate * millis / 1000;
    java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
    wav.putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
    for (int i = 0; i < samples; i++) {
      wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / sampleRate) * 12000));
    }
    return wav.array();
  }

  private BeepSound() {
  }
}
