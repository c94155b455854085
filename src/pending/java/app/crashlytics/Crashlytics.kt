package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import services.Services

// Shortcut to the Crashlytics instance
val Services.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
