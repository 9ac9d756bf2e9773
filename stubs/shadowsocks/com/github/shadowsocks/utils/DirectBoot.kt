// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.utils

object DirectBoot {
    /** Direct boot is off in the stand-in (DataStore.directBootAware is false): nothing to copy. */
    fun update() {}
}
