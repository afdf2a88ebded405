package app.core.scan.model.buffer;

import java.util.concurrent.LinkedBlockingQueue;

/** A fixed set of buffers: the producer takes free ones and queues them filled, the consumer takes filled ones and releases them free again. */
public class BufferQueue {
    public final LinkedBlockingQueue<PooledBuffer> free = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<PooledBuffer> filled = new LinkedBlockingQueue<>();

    public BufferQueue(int count, BufferAllocator allocator) {
        for (int i = 0; i < count; i++)
            free.add(allocator.create());
    }

    public Consumer getConsumer() {
        return new Consumer();
    }

    public Producer getProducer() {
        return new Producer();
    }

    public void spill() {
        filled.drainTo(free);
    }

    public class Consumer {
        public PooledBuffer take() throws InterruptedException {
            return filled.take();
        }

        public void release(PooledBuffer buffer) {
            free.add(buffer);
        }
    }

    public class Producer {
        public PooledBuffer tryTake() {
            return free.poll();
        }

        public void put(PooledBuffer buffer) {
            filled.add(buffer);
        }
    }
}
