package app.vpn

import android.app.Application
import app.vpn.di.AppModule
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** The application: holds the singleton component that every Hilt_* class reaches through it. */
class App : Application(), GeneratedComponentManager<Any> {
  private val componentManager = ApplicationComponentManager {
    DaggerApp_HiltComponents_SingletonC.builder()
      .applicationContextModule(ApplicationContextModule(this))
      .appModule(AppModule())
      .build()
  }

  override fun onCreate() {
    super.onCreate()
    // The default FirebaseApp (push topics), from the google-services values in the resources.
    FirebaseApp.initializeApp(this)
  }

  override fun generatedComponent(): Any = componentManager.generatedComponent()
}
