/*
 * Resolves the app's launcher activity through the package manager and builds it with that intent.
 * It gives Glide some real time and prints the visible view tree. It then advances the main looper
 * by 10 simulated seconds and prints the tree again. The output shows which screen a launch ends
 * on and what it draws.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, by its MAIN/LAUNCHER intent, lets the splash run its 10 seconds
 * and prints the screen that shows. Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Names the resolved component explicitly, as a real launch does.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The launcher class is loaded by name, so this follows whatever activity the manifest
        // marks as the launcher.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Glide decodes on its own threads: give them real time while the app's clock stands.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        show("at start", screen);
        // Runs every task due in those 10 simulated seconds, such as the splash's timeout and ad
        // loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        show("after 10 s", screen);
    }

    private static void show(String when, Activity screen) {
        System.out.println("Screen " + when + ": " + screen.getClass().getSimpleName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        print(screen.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Shows the id's resource entry name, not its number.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += " shows " + ((ImageView) view).getDrawable();
        }
        // Sizes are in pixels and read 0x0 for a view that was never laid out.
        System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
