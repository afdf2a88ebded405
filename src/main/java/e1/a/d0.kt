package e1.a

abstract class d0 : u() {
    // use count; unconfined uses are counted in the upper 32 bits
    @JvmField
    var b = 0L
    @JvmField
    var j = false

    @JvmField
    var k_2: e1.a.a.b<z<*>>? = null

    /**
     * One unconfined use adds 1 shl 32 (4294967296). A confined use adds 1.
     */
    fun e0(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    open fun shutdown() {
    }

    fun g0(unconfined: Boolean) {
        b += e0(unconfined)
        if (!unconfined) {
            j = true
        }
    }

    /**
     * Shutdown happens only when the count drops to zero or below and a confined use was ever
     * counted.
     */
    fun d0(unconfined: Boolean) {
        b -= e0(unconfined)
        if (b > 0) return
        if (j) shutdown()
    }

    /**
     * This is true once at least one unconfined use is counted.
     */
    fun h0(): Boolean {
        return b >= e0(unconfined = true)
    }

    // appends to the circular queue, doubling its array when it becomes full
    fun f0(task: z<*>) {
        var queue = k_2
        if (queue == null) {
            queue = e1.a.a.b()
            k_2 = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask needs a power-of-two array size. With size 16, tail 15 wraps to 0.
        val next = (elements.size - 1) and (tail + 1)
        queue.c = next
        val head = queue.b
        // Tail meeting head means the array is full. After growing, head is 0 and tail is the old
        // size, so 16 queued tasks sit at 0..15 of 32.
        if (next == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            t1.i.e.f(elements, grown, 0, head, 0, 10)
            val current = queue.a
            val currentHead = queue.b
            t1.i.e.f(current, grown, current.size - currentHead, 0, currentHead, 4)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    // takes the task at the head of the queue and runs it, if there is one
    fun i0(): Boolean {
        val queue = k_2 ?: return false
        val head = queue.b
        var task: z<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            // The head wraps with the same mask as the tail.
            queue.b = (head + 1) and (elements.size - 1)
            task = element as z<*>
        }
        if (task != null) {
            task.run()
            return true
        }
        return false
    }
}
