// Stand-in for Flutter's platform-view factory (no codec: the creation params arrive as they are).
package io.flutter.plugin.platform;

import android.content.Context;

/**
 * Flutter's factory is an abstract class holding a codec.
 */
public interface PlatformViewFactory {
    PlatformView create(Context context, int viewId, Object args);
}
