package app.vpn.di

/**
 * The app's Dagger module. Its bindings are built by the AppModule_Provide*Factory classes, which
 * the singleton component calls with this instance.
 */
class AppModule
