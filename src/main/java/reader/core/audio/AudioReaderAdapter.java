package reader.core.audio;

import q.e.a.audio.Listener;

public class AudioReaderAdapter implements Listener {
    /**
     * Holds the audio reader passed in; fixed for the adapter's lifetime.
     */
    public final reader.core.audio.AudioReader reader;

    public AudioReaderAdapter(AudioReader audioReader) {
        reader =  audioReader;
    }
}
