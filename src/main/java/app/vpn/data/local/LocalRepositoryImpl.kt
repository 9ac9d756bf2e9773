/*
 * Holds the Context passed in as a public property, nothing more.
 */
package app.vpn.data.local

import android.content.Context

class LocalRepositoryImpl(val context: Context)
