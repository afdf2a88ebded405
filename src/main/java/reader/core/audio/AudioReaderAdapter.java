/*
 * Receives 16-bit PCM buffers from the audio service and forwards their bytes to the owning
 * reader's native audio module.
 */
package reader.core.audio;

import com.talbemex.dms.R;
import com.talbemex.dms.readers.ReaderException;

import java.nio.ByteBuffer;

import q.e.a.audio.Listener;

public class AudioReaderAdapter implements Listener {
    public final reader.core.audio.AudioReader reader;

    public AudioReaderAdapter(AudioReader audioReader) {
        reader =  audioReader;
    }

    /**
     * Audio that arrives before the reader assigns nativeAudio raises a not-initialized error;
     * otherwise the bytes from position to limit are copied and the buffer is consumed.
     */
    public void receivePcm16(ByteBuffer buffer) throws ReaderException {
        if (reader.nativeAudio == null)
            throw new ReaderException(R.string.error_dms_reader_not_initialized);
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        reader.nativeAudio.writeAudio(data, data.length);
    }
}
