/*
 * Report ViewModel declaring no members; it inherits everything from BaseViewModel.
 */
package app.vpn.ui.report;

import app.vpn.core.base.BaseViewModel;

public final class ReportViewModel extends BaseViewModel {
}
