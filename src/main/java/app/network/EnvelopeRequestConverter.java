/*
 * Puts each outgoing body object into a new Envelope as its payload, then lets the delegate
 * converter serialize the envelope into the request body.
 */
package app.network;

import com.miroro.sparkdriver.data.model.Envelope;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class EnvelopeRequestConverter implements Converter {
    public final Converter converter;

    @Override // Converter
    public final Object convert(Object obj) throws IOException {
        Envelope envelope = new Envelope();
        envelope.setPayload(obj);
        return (RequestBody) this.converter.convert(envelope);
    }

    public EnvelopeRequestConverter(Converter converter) {
        this.converter = converter;
    }
}
