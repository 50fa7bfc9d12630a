/*
 * Turns on Material dynamic colors for all activities on devices that support them, before the
 * rest of application startup.
 */
package com.sylatro.cuttingtoolstest.ui

import android.app.Application

import com.google.android.material.color.DynamicColors

class App : Application() {
    override fun onCreate() {
        // Apply dynamic colors (Material You)
        DynamicColors.applyToActivitiesIfAvailable(this)
        super.onCreate()
    }
}
