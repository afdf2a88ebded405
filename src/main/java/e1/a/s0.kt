/*
 * Binds a node to the job k_2, and c() detaches it. c() reads the job state through r() and stops
 * in one of three cases. If the state is this node, the state is swapped for u0.g by
 * compare-and-set, retrying while the swap fails. If the state is another s0, nothing changes. If
 * the state is a k0 with a non-null e(), this node is unlinked from it.
 */
package e1.a

abstract class s0<out J : p0>(
        @JvmField val k_2: J
) : r(), b0, k0 {

    override fun c() {
        val job = k_2 as t0
        var state: Any?
        do {
            state = job.r()
            if (state !is s0<*>) {
                // another incomplete state that has a list: unlink this node from it
                if (state is k0 && state.e() != null) {
                    var next: Any?
                    var nextNode: e1.a.a.j
                    var removed: e1.a.a.q_2?
                    do {
                        next = g()
                        // If next is already a q_2 or is this node itself, the unlink returns
                        // without changing anything.
                        if (next is e1.a.a.q_2) {
                            val ref = next.a_4
                            return
                        }
                        if (next === this) {
                            val self = next as e1.a.a.j
                            return
                        }
                        nextNode = next as e1.a.a.j
                        removed = nextNode._removedRef as e1.a.a.q_2?
                        if (removed == null) {
                            removed = e1.a.a.q_2(nextNode)
                            e1.a.a.j.j_2.lazySet(nextNode, removed)
                        }
                    } while (!e1.a.a.j.a_4.compareAndSet(this, next, removed))
                    nextNode.a(null)
                }
                return
            }
        } while (state === this && !t0.a_4.compareAndSet(job, state, u0.g))
    }

    override fun d(): Boolean = true

    override fun e(): x0? = null
}
