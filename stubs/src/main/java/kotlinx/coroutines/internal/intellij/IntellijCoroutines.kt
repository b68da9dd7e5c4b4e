// Stand-in for the IDE's fork of kotlinx-coroutines (kotlinx.coroutines.internal.intellij.IntellijCoroutines),
// which the compiler jar's ThreadContext calls whenever a message is published on a message bus:
// no thread here runs inside a coroutine context of that fork.
package kotlinx.coroutines.internal.intellij

import kotlin.coroutines.CoroutineContext

object IntellijCoroutines {
    fun currentThreadCoroutineContext(): CoroutineContext? = null
}
