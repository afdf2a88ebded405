package app.core.scan.model.buffer;

/** Makes the buffers a BufferQueue hands round. */
public interface BufferAllocator {
    PooledBuffer create();
}
