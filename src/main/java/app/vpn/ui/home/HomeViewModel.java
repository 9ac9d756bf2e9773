/*
 * A BaseViewModel subclass that adds no fields or methods beyond its constructor.
 */
package app.vpn.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.vpn.core.base.BaseViewModel;

public final class HomeViewModel extends BaseViewModel {

    public HomeViewModel() {
        new MutableLiveData<>();
    }

}
