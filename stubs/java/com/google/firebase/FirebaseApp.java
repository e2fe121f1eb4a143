// Stand-in for Firebase's FirebaseApp (a Google service): keeps the apps it initialises.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
  private static final List<FirebaseApp> APPS = new ArrayList<>();

  public static FirebaseApp initializeApp(Context context) {
    FirebaseApp app = new FirebaseApp();
    APPS.add(app);
    Log.i("FirebaseApp", "Initialised for " + context.getPackageName());
    return app;
  }

  public static List<FirebaseApp> getApps() {
    return APPS;
  }
}
