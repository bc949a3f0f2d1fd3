package com.norritec.tormetro;

import android.app.Application;

/**
 * The app's Application class, registered in the manifest.
 */
public class Myapp extends Application {
}
