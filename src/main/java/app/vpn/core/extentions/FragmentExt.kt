/*
 * Runs block after each millis delay while condition is true; condition never changes, so true
 * repeats until cancelled.
 */
package app.vpn.core.extentions

import kotlinx.coroutines.delay

suspend inline fun doWithDelay(condition: Boolean, millis: Long, crossinline block : () -> Unit) {
    while (condition) {
        delay(millis)
        block()
    }
}
