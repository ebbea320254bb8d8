// Stand-in for the Flutter interface of plug-ins that need the host activity.
package io.flutter.embedding.engine.plugins.activity;

/**
 * Flutter's interface also has detach and reattach callbacks.
 */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);
}
