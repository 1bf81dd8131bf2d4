/*
 * Starts the app from its launcher entry under Robolectric and saves a screenshot of the home
 * screen. It resolves the launcher activity from the manifest, launches it with permissions denied
 * and answers its permission request as granted. It then advances the main looper and follows each
 * activity that gets started until an IndexActivity appears. Finally it waits for the bookrack to
 * fill, gives the cover images time to load and draws the decor view into a PNG.
 */
package com.telriza.zhuishu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.telriza.zhuishu.ui.activity.IndexActivity;
import com.telriza.zhuishu.ui.fragment.BookrackFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the manifest's launcher activity as Android does, follows the activities it
 * starts until the home screen shows the server's books, and saves the window as target/start.png.
 * Run it with the README's start command; the test command leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Putting the resolved class on the intent means the activity receives the same intent
        // that a real launch would give it.
        launcher.setClassName(app, info.activityInfo.name);
        // A fresh install: the splash asks for its permissions and the user grants them.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The base setup grants these permissions; denying them again makes the splash ask for
        // them as it would on a first run.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        @SuppressWarnings("unchecked")
        Activity activity = launch((Class<? extends Activity>) Class.forName(info.activityInfo.name), launcher);
        System.out.println("started " + activity.getClass().getSimpleName() + " with server " + SERVER.getBaseUrl());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
            // permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            System.out.println("granted " + String.join(", ", request.requestedPermissions));
        }
        // At most 200 rounds of 100 ms of looper time. If no IndexActivity is reached by then, the
        // cast below fails with a ClassCastException.
        for (int i = 0; i < 200 && !(activity instanceof IndexActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Peeks instead of taking the intent, so that follow can still consume it.
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = follow(activity);
                System.out.println("reached " + activity.getClass().getSimpleName());
            }
        }
        IndexActivity index = (IndexActivity) activity;
        // Relies on the bookrack being the first fragment the home screen adds.
        BookrackFragment bookrack = (BookrackFragment) index.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the bookrack", () -> bookrack.bookDateBeanList.size() > 0);
        System.out.println("bookrack: " + bookrack.bookDateBeanList.size() + " books");
        // Covers arrive from the server through Glide's own threads.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of looper time plus real sleeps give those threads time to deliver
            // results and post them to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View window = index.getWindow().getDecorView();
        // The window must already be laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }
}
