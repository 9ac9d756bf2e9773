/*
 * An open, empty ViewModel subclass that app view models can extend.
 */
package app.vpn.core.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
