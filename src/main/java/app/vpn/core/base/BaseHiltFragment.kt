/*
 * Lets Hilt fragments name BaseFragment; both names denote one type.
 */
package app.vpn.core.base

typealias BaseHiltFragment<Binding, ViewModel> = BaseFragment<Binding, ViewModel>
