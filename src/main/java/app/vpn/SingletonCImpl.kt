/*
 * Application-wide Hilt component in which every field wraps a SwitchingProvider in DoubleCheck,
 * so each binding is built lazily on its first get() and then cached for the component's lifetime.
 * SwitchingProvider.get() picks a branch by classId and id and pulls each dependency through the
 * other provider fields of this same component, so dependencies resolve recursively. Most branches
 * take the application context from ApplicationContextModule. Under a non-zero classId, view
 * models are built fresh on each call. The component also hands out builders for the
 * activity-retained component.
 */
package app.vpn

import android.app.Application
import android.content.Context
import app.vpn.core.base.BaseViewModel
import app.vpn.data.firebase.RealmDatabase
import app.vpn.data.local.LocalRepositoryImpl
import app.vpn.data.local.SharedPreferences
import app.vpn.data.remote.SlackApiService
import app.vpn.di.AppModule
import app.vpn.di.AppModule_ProvideAdManagerFactory
import app.vpn.di.AppModule_ProvideAnalyticsFirebaseFactory
import app.vpn.di.AppModule_ProvideApiServiceFactory
import app.vpn.di.AppModule_ProvideMainOkHttpClientFactory
import app.vpn.di.AppModule_ProvideMainViewModelFactory
import app.vpn.di.AppModule_ProvideRemoteConfigFirebaseFactory
import app.vpn.di.AppModule_ProvideRetrofitFactory
import app.vpn.di.AppModule_ProvideSubscriptionManagerFactory
import app.vpn.domain.repository.SlackRepository
import app.vpn.services.AnalyticsFirebase
import app.vpn.services.ShadowSocksManager
import app.vpn.services.ads.AdmobManager
import app.vpn.services.ads.YandexAdManager
import app.vpn.ui.home.HomeViewModel
import app.vpn.ui.manageapps.ManageAppsViewModel
import app.vpn.ui.report.ReportViewModel
import app.vpn.ui.splash.SplashViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The module keeps its context private; Dagger's own factory hands it out.
private val ApplicationContextModule.applicationContext: Context
  get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Built from the two modules its bindings read: appModule goes to every AppModule factory call,
 * and applicationContextModule supplies the context.
 */
class `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`(
  @JvmField
  val appModule: AppModule,

  @JvmField
  val applicationContextModule: ApplicationContextModule
) : `App_HiltComponents$SingletonC`() {
  val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl` = this

  // SwitchingProvider defers all work to get(), so the id passed here decides what is built, not
  // the field order; id 0 selects the SharedPreferences branch. The one instance is reused by the
  // analytics, ad, subscription, ShadowSocks and main view model bindings.
  @JvmField
  val generateSharedPreferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider<SharedPreferences>(SwitchingProvider(this, 0, 0))

  // Cached once and shared by both ad managers, the ad manager and the subscription manager.
  @JvmField
  val provideAnalyticsFirebaseProvider: Provider<AnalyticsFirebase> = DoubleCheck.provider<AnalyticsFirebase>(SwitchingProvider(this, 3, 0))

  @JvmField
  val provideAdmobManagerProvider: Provider<AdmobManager> = DoubleCheck.provider<AdmobManager>(SwitchingProvider(this, 2, 0))

  @JvmField
  val provideYandexAdManagerProvider: Provider<YandexAdManager> = DoubleCheck.provider<YandexAdManager>(SwitchingProvider(this, 4, 0))

  // Typed Any; its id 1 branch reads preferences, both ad managers and analytics through their
  // cached providers, so it shares their single instances.
  @JvmField
  val provideAdManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 1, 0))

  // Cached, so every caller, including the subscription manager binding, shares one scope instead
  // of getting a fresh SupervisorJob.
  @JvmField
  val provideApplicationScopeProvider: Provider<CoroutineScope> = DoubleCheck.provider<CoroutineScope>(SwitchingProvider(this, 6, 0))

  @JvmField
  val provideSubscriptionManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 5, 0))

  @JvmField
  val provideLocalRepositoryImplProvider: Provider<LocalRepositoryImpl> = DoubleCheck.provider<LocalRepositoryImpl>(SwitchingProvider(this, 7, 0))

  @JvmField
  val provideFirebaseMessagingProvider: Provider<FirebaseMessaging> = DoubleCheck.provider<FirebaseMessaging>(SwitchingProvider(this, 8, 0))

  @JvmField
  val provideShadowSocksManagerProvider: Provider<ShadowSocksManager> = DoubleCheck.provider<ShadowSocksManager>(SwitchingProvider(this, 9, 0))

  @JvmField
  val generateRealmDatabaseProvider: Provider<RealmDatabase> = DoubleCheck.provider<RealmDatabase>(SwitchingProvider(this, 11, 0))

  @JvmField
  val provideRemoteConfigFirebaseProvider: Provider<FirebaseRemoteConfig> = DoubleCheck.provider<FirebaseRemoteConfig>(SwitchingProvider(this, 12, 0))

  @JvmField
  val provideMainOkHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 15, 0))

  @JvmField
  val provideRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(SwitchingProvider(this, 14, 0))

  // OkHttpClient (15) feeds Retrofit (14), which feeds SlackApiService (13); the first get() here
  // builds and caches all three.
  @JvmField
  val provideApiServiceProvider: Provider<SlackApiService> = DoubleCheck.provider<SlackApiService>(SwitchingProvider(this, 13, 0))

  // The main view model is held as a singleton here, unlike the view models built under a non-zero
  // classId, which are new on each get().
  @JvmField
  val provideMainViewModelProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 10, 0))

  override fun retainedComponentBuilder() = `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(this)

  // No module contributes to the flag, so Hilt's fragment getContext() fix stays on.
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  // Holds no value of its own: each get() builds a new object, so single instances come only from
  // the DoubleCheck wrappers around it.
  class SwitchingProvider<T>(
    val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
    val id: Int,
    // 0 selects the singleton bindings, any other value the view models
    val classId: Int
  ) : Provider<T> {
    // The casts to T are unchecked; an id paired with the wrong field type would fail only where
    // the caller uses the value.
    override fun `get`(): T {
      when (classId) {
        0 -> {
          // Singleton bindings; an id outside 0 to 15 throws AssertionError carrying the id.
          when (id) {
            0 -> // app.vpn.data.local.SharedPreferences 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              // Throws if the module's context is null rather than passing null into the binding.
              Preconditions.checkNotNullFromProvides(applicationContext)
              // Opens the private preferences file named VPN; the !! turns a null result from the
              // platform into a NullPointerException.
              val sharedPreferences = applicationContext.getSharedPreferences("VPN", Context.MODE_PRIVATE)!!
              return SharedPreferences(sharedPreferences) as T
            }

            3 -> // app.vpn.services.AnalyticsFirebase 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              // Analytics needs preferences, so the first get() here also creates and caches the
              // SharedPreferences binding.
              return AppModule_ProvideAnalyticsFirebaseFactory.provideAnalyticsFirebase(singletonCImpl.appModule, applicationContext, singletonCImpl.generateSharedPreferencesProvider.get()) as T
            }

            2 -> // app.vpn.services.ads.AdmobManager 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              return AdmobManager(applicationContext, singletonCImpl.generateSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsFirebaseProvider.get()) as T
            }

            4 -> // app.vpn.services.ads.YandexAdManager 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              return YandexAdManager(applicationContext, singletonCImpl.generateSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsFirebaseProvider.get()) as T
            }

            1 -> // ad manager 
            {
              // No application context here; every dependency comes through cached providers, so
              // the first use may create preferences, analytics and both ad managers.
              return AppModule_ProvideAdManagerFactory.provideAdManager(singletonCImpl.appModule, singletonCImpl.generateSharedPreferencesProvider.get(), singletonCImpl.provideAdmobManagerProvider.get(), singletonCImpl.provideYandexAdManagerProvider.get(), singletonCImpl.provideAnalyticsFirebaseProvider.get()) as T
            }

            6 -> // application kotlinx.coroutines.CoroutineScope 
            {
              // A SupervisorJob keeps one failed child from cancelling its siblings and the scope;
              // Dispatchers.Main runs the scope's coroutines on the main thread by default.
              val supervisorJob = SupervisorJob()
              return CoroutineScope(Dispatchers.Main + supervisorJob) as T
            }

            5 -> // subscription manager 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              // Receives the cached scope from id 6, the same instance every other user of that
              // binding gets.
              return AppModule_ProvideSubscriptionManagerFactory.provideSubscriptionManager(singletonCImpl.appModule, applicationContext, singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.generateSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsFirebaseProvider.get()) as T
            }

            7 -> // app.vpn.data.local.LocalRepositoryImpl 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              return LocalRepositoryImpl(applicationContext) as T
            }

            8 -> // com.google.firebase.messaging.FirebaseMessaging 
            {
              // Returns Firebase's default messaging instance; neither the module nor the context
              // plays a part.
              return FirebaseMessaging.getInstance() as T
            }

            9 -> // app.vpn.services.ShadowSocksManager 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              return ShadowSocksManager(applicationContext, singletonCImpl.generateSharedPreferencesProvider.get()) as T
            }

            11 -> // app.vpn.data.firebase.RealmDatabase 
            {
              val applicationContext = singletonCImpl.applicationContextModule.applicationContext
              Preconditions.checkNotNullFromProvides(applicationContext)
              return RealmDatabase(applicationContext) as T
            }

            12 -> // com.google.firebase.remoteconfig.FirebaseRemoteConfig 
            {
              return AppModule_ProvideRemoteConfigFirebaseFactory.provideRemoteConfigFirebase(singletonCImpl.appModule) as T
            }

            10 -> // main view model 
            {
              // SlackRepository is built inline rather than through a provider; this branch runs
              // once under DoubleCheck, so the main view model holds one repository wrapping the
              // cached api service, alongside the Realm, remote config, ShadowSocks and
              // preferences bindings.
              return AppModule_ProvideMainViewModelFactory.provideMainViewModel(singletonCImpl.appModule, singletonCImpl.generateRealmDatabaseProvider.get(), singletonCImpl.provideRemoteConfigFirebaseProvider.get(), singletonCImpl.provideShadowSocksManagerProvider.get(), singletonCImpl.generateSharedPreferencesProvider.get(), SlackRepository(singletonCImpl.provideApiServiceProvider.get())) as T
            }

            13 -> // app.vpn.data.remote.SlackApiService 
            {
              // Both Retrofit and the api service are cached, so the module's factory runs once
              // per component.
              return AppModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.appModule, singletonCImpl.provideRetrofitProvider.get()) as T
            }

            14 -> // retrofit2.Retrofit 
            {
              return AppModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.appModule, singletonCImpl.provideMainOkHttpClientProvider.get()) as T
            }

            15 -> // okhttp3.OkHttpClient 
            {
              return AppModule_ProvideMainOkHttpClientFactory.provideMainOkHttpClient(singletonCImpl.appModule) as T
            }

            else -> throw AssertionError(id)
          }
        }

        else -> {
          // Any non-zero classId: ids 0 to 3 give the home, manage apps, report and splash view
          // models, each newly created per get(); other ids throw AssertionError.
          val model: BaseViewModel = when (id) {
            0 -> HomeViewModel()
            1 -> {
              // Only this view model takes the Application, unwrapped from the module's context by
              // Contexts.getApplication and checked for null.
              val application: Application = Contexts.getApplication(singletonCImpl.applicationContextModule.applicationContext)
              Preconditions.checkNotNullFromProvides(application)
              ManageAppsViewModel(application)
            }
            2 -> ReportViewModel()
            3 -> SplashViewModel()
            else -> throw AssertionError(id)
          }
          return model as T
        }
      }
    }
  }
}
