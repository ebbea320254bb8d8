// Stand-in for the Flutter binding that hands a plug-in its host activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Flutter's binding also offers lifecycle and result-listener methods.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
