package com.telriza.zhuishu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.request.base.RequestManager;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.utils.DefaultBookrackManager;
import com.telriza.zhuishu.utils.GDTADManagers;
import com.telriza.zhuishu.utils.TTADManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import readerserver.ReaderServer;
import skin.support.SkinCompatManager;

/**
 * Runs the app under Robolectric against the replacement server, started once on a free port of this
 * machine; the base URL setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final ReaderServer SERVER;

    static {
        try {
            SERVER = ReaderServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("reader.base.url", SERVER.getBaseUrl());
    }

    @Before
    public void grantPermissionsAndClearSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // SPUtils keeps its instance across tests; every test starts from empty settings.
        SPUtils.getInstance().clear();
    }

    /**
     * Lets posted work finish (ButterKnife re-enables clicks through the looper) and drops the app's
     * singletons that hold the finished test's application or activities.
     */
    @After
    public void finishPostedWorkAndDropSingletons() {
        shadowOf(Looper.getMainLooper()).idle();
        SkinCompatManager.sInstance = null;
        DefaultBookrackManager.instance = null;
        TTADManager.instance = null;
        GDTADManagers.instance = null;
        serverReachable(true);
    }

    /**
     * Points the app at the replacement server, or at a port of this machine where nothing listens.
     */
    public static void serverReachable(boolean reachable) {
        String url = SERVER.getBaseUrl();
        if (!reachable) {
            try (ServerSocket closed = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("reader.base.url", url);
        RequestManager.manager = null;
    }

    /**
     * Runs the main looper, letting time pass, until the condition holds (replies come from io threads).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            looper.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        looper.idle();
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Starts the activity that the given one asked for, as Android would.
     */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(cls, next);
    }

    /**
     * Row i of a list, laid out so that its rows exist.
     */
    public static View child(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    public static List<String> names(List<BookDetailsBean> books) {
        List<String> names = new ArrayList<>();
        for (BookDetailsBean book : books) names.add(book.getName());
        return names;
    }

    /**
     * The latest toast's text; utilcode's ToastUtils puts it in a view of its own.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Makes the ad network choice (true TT, false GDT) come out the same every time.
     */
    public static Random fixedChoice(boolean tt) {
        return new Random() {
            @Override
            public boolean nextBoolean() {
                return tt;
            }
        };
    }
}
