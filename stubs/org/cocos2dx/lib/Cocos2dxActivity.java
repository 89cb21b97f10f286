/* Stand-in for the Cocos2d-x engine's activity, which is not rebuilt: it keeps its context and shows an empty game area. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout gameArea = new FrameLayout(this);
        gameArea.setBackgroundColor(Color.BLACK);
        setContentView(gameArea);
    }
}
