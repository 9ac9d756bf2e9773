// Stand-in for shadowsocks-android core (com.github.shadowsocks), not served here: no tunnel, state only.
package com.github.shadowsocks.database

class Profile {
    var id: Long = 0
    var userOrder: Long = 0
    var individual: String = ""
    var bypass: Boolean = false

    /**
     * Profiles kept in memory, ids counted from 1.
     */
    class Dao {
        private val profiles = LinkedHashMap<Long, Profile>()

        fun getById(id: Long): Profile? = profiles[id]
        fun listAll(): List<Profile> = profiles.values.toList()
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)
        fun create(value: Profile): Long {
            value.id = (profiles.keys.maxOrNull() ?: 0) + 1
            profiles[value.id] = value
            return value.id
        }
        fun update(value: Profile): Int = if (profiles.containsKey(value.id)) { profiles[value.id] = value; 1 } else 0
    }
}
