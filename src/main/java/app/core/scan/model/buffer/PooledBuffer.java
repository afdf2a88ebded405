package app.core.scan.model.buffer;

/** A buffer owned by a BufferQueue; get() gives its storage. */
public abstract class PooledBuffer {
    public abstract Object get();
}
