// Stand-in for the Cocos2d-x JavaScript bridge: the game's JavaScript engine is not here, so each
// script is logged and kept in order, for a test or a run to read what the game would have run.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new ArrayList<>();

    /**
     * Always 0 and the script is never run, whereas the engine's bridge runs it.
     */
    public static int evalString(String script) {
        Log.i("Cocos2dxJsBridge", "evalString: " + script);
        evaluated.add(script);
        return 0;
    }

    public static List<String> evaluated() {
        return evaluated;
    }
}
