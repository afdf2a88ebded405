package reader.core.audio;

import com.talbemex.dms.R;
import com.talbemex.dms.internal.readers.audioreader.AudioNative;
import com.talbemex.dms.readers.ReaderException;

import q.e.a.audio.AudioServiceConnector;
import reader.core.ReaderCallback;
import reader.core.ReaderConfig;
import reader.core.SymbologyReader;

/**
 * Audio reader backed by the native audio module
 */
 public class AudioReader extends SymbologyReader {
    public AudioNative nativeAudio;
    public AudioServiceConnector decoder;
    public int sampleRate;
    public int channels;

    public AudioReader(int symbologies, ReaderConfig params,
                       ReaderCallback listener, AudioReaderAdapter wrapper) throws ReaderException {
        super(symbologies, listener, params);

        //Set up the backend within the constructor
        AudioReaderAdapter adapter = new AudioReaderAdapter(this);
        // The connector gets this before construction finishes and before the checks below, so it
        // exists even if the constructor throws.
        this.decoder = new AudioServiceConnector(adapter);
        sampleRate = 16000; //Only 16 kHz mono is supported
        channels = 1;

        // The mask must include audio and no image bit; Audio_Talbemex plus QR Code (1<<24 |
        // 1<<16) is rejected as invalid.
        if(!supportsKind(symbologies, ReaderKind.AudioReader)){
            throw new ReaderException(R.string.error_dms_reader_no_valid_symbology);
        } else if(supportsKind(symbologies, ReaderKind.ImageReader)) {
            throw new ReaderException(R.string.error_dms_reader_invalid_symbology);
        } else if ((sampleRate != 16000) || (channels != 1 )) {
            throw new ReaderException(R.string.error_dms_reader_audio_unsupported_audio_config);
        }

        // A missing native library or denied load surfaces as a missing-module ReaderException
        // rather than an Error.
        try { //Starting native audio code
            nativeAudio = new AudioNative(listener);
            nativeAudio.start();
        } catch (UnsatisfiedLinkError | SecurityException e) {
            throw new ReaderException(R.string.error_dms_reader_missing_module_audio);
        }

    }

}
