/*
 * Describes one Shadowsocks server entry: localized titles and descriptions, config text, flag and
 * icon URLs, a load string, a premium flag, a country and an optional profile id. The order
 * defaults to 0, premium to false and profileId to null. Equality, hashing and toString all cover
 * the same thirteen fields. Because of this, two entries with the same id differ whenever any
 * other value differs, such as load or profileId.
 */
package app.vpn.domain.model

class ShadowSocksServer(
    val id: String,
    val order: Int = 0,
    val title: String,
    val titleRu: String,
    val description: String,
    val descriptionRu: String,
    val config: String,
    val flagUrl: String,
    val iconUrl: String,
    val load: String,
    val premium: Boolean = false,
    val country: String,
    val profileId: Long? = null
) {
    /**
     * Compares every field, including load and profileId. An entry re-read with new load text
     * therefore no longer equals the earlier one.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is ShadowSocksServer -> false
            else -> id == other.id &&
                    order == other.order &&
                    title == other.title &&
                    titleRu == other.titleRu &&
                    description == other.description &&
                    descriptionRu == other.descriptionRu &&
                    config == other.config &&
                    flagUrl == other.flagUrl &&
                    iconUrl == other.iconUrl &&
                    load == other.load &&
                    premium == other.premium &&
                    country == other.country &&
                    profileId == other.profileId
        }

    override fun hashCode(): Int {
        // Starts from id's hash, then for each later field multiplies by 31 and adds that field's
        // hash. The order value is added as its plain Int.
        var result = id.hashCode()
        result = 31 * result + order
        result = 31 * result + title.hashCode()
        result = 31 * result + titleRu.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + descriptionRu.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + flagUrl.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + load.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + country.hashCode()
        // A null profileId adds 0, the same as a profileId of 0L. Equality still separates those
        // two cases.
        result = 31 * result + (profileId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Includes config and every other field verbatim in the result.
        return "ShadowSocksServer(id=" + id + ", order=" + order + ", title=" + title + ", titleRu=" + titleRu +
                ", description=" + description + ", descriptionRu=" + descriptionRu + ", config=" + config +
                ", flagUrl=" + flagUrl + ", iconUrl=" + iconUrl + ", load=" + load + ", premium=" + premium +
                ", country=" + country + ", profileId=" + profileId + ")"
    }
}
