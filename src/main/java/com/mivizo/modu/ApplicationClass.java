/*
 * Runs once per process before any activity starts. It forces dark mode across the app, turns on
 * verbose OneSignal logging, and initializes OneSignal with the app id before asking for push
 * permission through it. It then configures RevenueCat Purchases with an API key.
 */
package com.mivizo.modu;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

public class ApplicationClass extends Application {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        // Applies night mode whatever the system setting is; setting it here means every activity
        // is created dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // Request Push Notification Permissions
        OneSignal.getNotifications().requestPermission(true, Continue.with(r -> {
            if (r.isSuccess()) {
                boolean accepted = r.getData();
            }
        }));
        // Set up once on the Application context, which outlives every activity.
        Purchases.configure(new PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build());
    }
}
