/*
 * Builds the list of apps a user can choose from. On an IO coroutine it finds launcher activities,
 * keeps only packages granted the INTERNET permission, and resolves each package to its
 * ApplicationInfo. It then orders the results and posts them to appsList. Callers observe appsList
 * and call getApplicationList; each call runs a fresh query and replaces the posted value.
 */
package app.vpn.ui.manageapps

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vpn.core.base.BaseViewModel
import app.vpn.data.local.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManageAppsViewModel(application: Application) : BaseViewModel() {

    /**
     * Captured once at construction and reused by every query below.
     */
    private val packageManager: PackageManager = application.packageManager

    private val _appsList = MutableLiveData<List<ApplicationInfo>>()
    val appsList = _appsList

    fun getApplicationList() {
        viewModelScope.launch(Dispatchers.IO) {
            val packageManager: PackageManager = this@ManageAppsViewModel.packageManager

            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // MATCH_ALL widens matching beyond the default; results are one entry per matching
            // activity, not one per package.
            val resolveInfoList =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)


            var applications: MutableList<ApplicationInfo>


            val _packageNameList = ArrayList<String>()

            for (resolveInfo: ResolveInfo in resolveInfoList) {

                // activityInfo is read with a safe call; entries whose package name comes back
                // null are dropped.
                val packName: String? = resolveInfo.activityInfo?.packageName

                if (packName != null) {

                    _packageNameList.add(packName)
                }

            }

            val packageNameList = ArrayList<String>()


            for (name: String in _packageNameList) {

                // One fixed package name is excluded; every other package must hold a granted
                // INTERNET permission to be kept.
                if (name != "app.start.vpn.russia") {
                    if (packageManager.checkPermission(
                            Manifest.permission.INTERNET,
                            name
                        ) == PackageManager.PERMISSION_GRANTED
                    ) packageNameList.add(name)

                }
            }

            applications = ArrayList()

            for (item: String in packageNameList) {
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is skipped rather than failing the coroutine.
                val app: ApplicationInfo? = try {
                    packageManager.getApplicationInfo(item, 0)
                } catch (_: PackageManager.NameNotFoundException) {
                    null
                }

                app?.let { applications.add(it) }
            }
            // Social apps are ordered by their position in Constants.SOCIAL_MEDIA_APPS, so an app
            // at index 0 precedes one at index 3 whatever their labels.
            val socialAppList =
                applications.filter { Constants.SOCIAL_MEDIA_APPS.contains(it.packageName) }.sortedBy {
                    Constants.SOCIAL_MEDIA_APPS.indexOf(it.packageName)
                }
            val appList = applications.filter { !Constants.SOCIAL_MEDIA_APPS.contains(it.packageName) }
                .sortedBy { it.loadLabel(packageManager).toString() }

            // Other apps by label first, then social media apps in their listed order
            applications = (appList + socialAppList).toMutableList()
            // postValue is used because this runs on Dispatchers.IO, off the main thread.
            _appsList.postValue(applications)
        }
    }


}
