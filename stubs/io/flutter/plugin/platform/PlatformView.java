// Stand-in for Flutter's platform view: an Android view that Flutter shows, disposed when removed.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
