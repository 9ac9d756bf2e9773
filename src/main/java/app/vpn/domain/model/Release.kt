/*
 * Holds one app release: version code and name, a force flag, and Russian and English
 * descriptions. It provides value equality, hashing and a readable string over all five fields.
 */
package app.vpn.domain.model

class Release(
    val versionCode: Int,
    val versionName: String,
    val force: Boolean,
    val descriptionRu: String,
    val descriptionEn: String
) {
    /**
     * Returns true at once for the same reference. Otherwise two releases are equal only when
     * every one of the five fields matches.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Release) {
            return false
        }
        val release = obj
        if (this.versionCode != release.versionCode ||
            this.versionName != release.versionName ||
            this.force != release.force ||
            this.descriptionRu != release.descriptionRu ||
            this.descriptionEn != release.descriptionEn
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31, starting from versionCode. For example,
        // versionCode 2 contributes 62 before versionName's hash is added. Equal releases share
        // all five inputs, so they always hash alike.
        return ((((this.versionName.hashCode() + (this.versionCode.hashCode() * 31)) * 31 + this.force.hashCode()) * 31) + this.descriptionRu.hashCode()) * 31 + this.descriptionEn.hashCode()
    }

    override fun toString(): String {
        // Produces text such as Release(versionCode=2, versionName=..., force=false, ...), in
        // declaration order.
        val sb = StringBuilder("Release(versionCode=")
        sb.append(this.versionCode)
        sb.append(", versionName=")
        sb.append(this.versionName)
        sb.append(", force=")
        sb.append(this.force)
        sb.append(", descriptionRu=")
        sb.append(this.descriptionRu)
        sb.append(", descriptionEn=")
        sb.append(this.descriptionEn)
        sb.append(")")
        return sb.toString()
    }
}
