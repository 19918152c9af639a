/*
 * Runs as a single Robolectric test. Backend records are fetched through the repository so that
 * the database holds them before MainActivity is built, and printed lines report the startup
 * state, the saved parcels, the visible texts and the screenshot path. The 360×640 dp xhdpi
 * qualifier sets the rendered size, and native graphics mode makes drawing into a Bitmap produce
 * real pixels.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatDelegate;
import android.graphics.Canvas;
import android.view.View;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.LoggedUserProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import standin.BackendServer;

import static org.junit.Assert.assertTrue;

/** The start command: three parcels saved through the app, then the home screen, its texts and home.png in target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = TestApp.backend();
        backend.addRecord("yunda", "韵达快递", "3101234567", false, 1,
                "2026-12-01 10:00:00", "【杭州】快件已到达 杭州转运中心", "2026-11-30 08:00:00", "【上海】已揽收");
        backend.addRecord("shentong", "申通快递", "7700123456", true, 3,
                "2026-11-29 16:30:00", "已签收，签收人：前台", "2026-11-28 09:10:00", "【北京】派件中");
        backend.addRecord("zhongtong", "中通快递", "5432109876", false, 0,
                "2026-12-02 07:45:00", "【广州】已发出，下一站 深圳");
        Context app = RuntimeEnvironment.getApplication();
        // Polls up to 50 times at 20 ms intervals, about one second, for the push client to return
        // a registration id.
        for (int i = 0; i < 50 && MiPushClient.getRegId(app) == null; i++) Thread.sleep(20);
        System.out.println("App started: logged user " + LoggedUserProvider.getLoggedUser(app).getName()
                + ", night mode " + AppCompatDelegate.getDefaultNightMode()
                + ", push registered as " + MiPushClient.getRegId(app) + " with aliases " + MiPushClient.getAllAlias(app)
                + ", backend " + backend.baseUrl());
        for (String uid : new String[]{"yunda 3101234567", "shentong 7700123456", "zhongtong 5432109876"}) {
            // blockingLast waits for the repository stream to finish, so each parcel has been
            // fetched before the next one starts.
            MainActivityTest.component().getExpRepository().getExpress(uid).blockingLast();
            System.out.println("Saved parcel " + uid);
        }
        // Gives background work a further 300 ms before the home screen is built.
        Thread.sleep(300);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = MainActivityTest.texts(decor, new ArrayList<>());
        System.out.println("Visible texts: " + texts);
        // Only the two unsigned parcels are expected here; the signed one belongs to another tab.
        assertTrue(texts.toString(), texts.contains("3101234567") && texts.contains("5432109876"));

        // The decor view is already laid out at the configured screen size, so the bitmap matches
        // it pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The build directory is the one Maven filtered into Robolectric's test config.
        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        // home.png is written beside the resource APK named in that config file.
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
