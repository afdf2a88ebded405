/*
 * Wraps one call of a BiConsumer with a fixed key and ConfigContainer as a Runnable, so the call
 * can be handed to an executor and run later.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.nio.charset.Charset;

/**
 Задача потребителя.
 Передаёт ключ и контейнер конфигурации потребителю.
 */
public final class ConsumerTask implements Runnable {
    public final BiConsumer<String, ConfigContainer> consumer;
    public final String key;
    public final ConfigContainer container;

    public ConsumerTask(BiConsumer<String, ConfigContainer> consumer, String key,
                        ConfigContainer container) {
        this.consumer = consumer;
        this.key = key;
        this.container = container;
    }

    @Override
    public void run() {
        // Unused read of a static field.
        Charset byteArrayEncoding = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING;
        // Uses the key and container captured at construction each time, so running the same task
        // twice calls the consumer twice with the same pair.
        consumer.accept(key, container);
    }
}
