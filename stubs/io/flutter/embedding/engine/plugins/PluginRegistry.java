// Stand-in for the engine's plug-in registry: attaches each added plug-in to the engine, and to the
// host activity when it is ActivityAware.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private Activity activity;

    public PluginRegistry(Context context, BinaryMessenger messenger, PlatformViewRegistry registry) {
        binding = new FlutterPlugin.FlutterPluginBinding(context, messenger, registry);
    }

    /**
     * A plug-in whose class is already added is added and attached again here; Flutter skips it
     * with a warning.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        attachToActivity(plugin);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        plugins.forEach(this::attachToActivity);
    }

    private void attachToActivity(FlutterPlugin plugin) {
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        }
    }

    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        for (FlutterPlugin plugin : plugins) {
            if (pluginClass.isInstance(plugin)) {
                return true;
            }
        }
        return false;
    }
}
