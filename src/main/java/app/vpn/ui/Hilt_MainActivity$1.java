/*
 * A context-available listener whose behavior is chosen by classId. With 0 it fills MainActivity's
 * fields from the Hilt singleton component; with any other value it prepares the AppCompat
 * delegate. Hilt_MainActivity registers it with 0 in its constructor, so injection runs when the
 * activity's context becomes available, before MainActivity code after onCreate reads those
 * fields.
 */
package app.vpn.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.vpn.DaggerApp_HiltComponents_SingletonC$ActivityCImpl;
import app.vpn.DaggerApp_HiltComponents_SingletonC$SingletonCImpl;
import app.vpn.data.local.SharedPreferences;
import app.vpn.services.AnalyticsFirebase;
import app.vpn.services.ShadowSocksManager;
import app.vpn.services.ads.YandexAdManager;

import com.google.firebase.messaging.FirebaseMessaging;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {

    // 0: Hilt injection, otherwise AppCompat delegate setup
    public final int classId;

    public final AppCompatActivity activity;

    public Hilt_MainActivity$1(AppCompatActivity appCompatActivity, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.classId) {
            case 0:
                // Case 0 assumes the activity is a MainActivity; any other AppCompatActivity makes
                // this cast throw.
                MainActivity mainActivity = (MainActivity) this.activity;
                // The injected flag is shared with Hilt_MainActivity and keeps injection to a
                // single run if the listener fires again.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // This cast only succeeds when the activity component is the ActivityCImpl
                    // type. Its singletonCImpl field gives access to the app-wide providers.
                    DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent = ((DaggerApp_HiltComponents_SingletonC$ActivityCImpl) ((MainActivity_GeneratedInjector) mainActivity.generatedComponent())).singletonCImpl;
                    mainActivity.prefs = (SharedPreferences) singletonComponent.generateSharedPreferencesProvider.get();
                    // Resolved eagerly but not kept by the activity
                    singletonComponent.provideSubscriptionManagerProvider.get();
                    singletonComponent.provideLocalRepositoryImplProvider.get();
                    singletonComponent.provideAdmobManagerProvider.get();
                    mainActivity.firebaseMessaging = (FirebaseMessaging) singletonComponent.provideFirebaseMessagingProvider.get();
                    mainActivity.yandexAdManager = (YandexAdManager) singletonComponent.provideYandexAdManagerProvider.get();
                    mainActivity.analyticsFirebase = (AnalyticsFirebase) singletonComponent.provideAnalyticsFirebaseProvider.get();
                    mainActivity.vpnManager = (ShadowSocksManager) singletonComponent.provideShadowSocksManagerProvider.get();
                    return;
                }
                return;
            default:
                AppCompatActivity appCompatActivity = this.activity;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory must be installed before any layout is inflated so AppCompat
                // can substitute its widgets. Restored state under "androidx:appcompat" is
                // consumed so it is not held for a later restore, and then the delegate is created
                // with no saved state.
                delegate.installViewFactory();
                appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
                return;
        }
    }
}
