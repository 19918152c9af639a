package com.zaltalio.expinquiry.module.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.source.ExpRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import standin.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: three parcels on the backend stand-in, saved through the app, then the home
 * screen; prints its visible texts and writes home.png into the build directory (target/).
 */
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
        ExpRepository repository = App.from(RuntimeEnvironment.getApplication()).getComponent().getExpRepository();
        for (String uid : new String[]{"yunda 3101234567", "shentong 7700123456", "zhongtong 5432109876"}) {
            repository.getExpress(uid).blockingLast();
            System.out.println("saved " + uid);
        }
        Thread.sleep(300);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = MainActivityTest.texts(decor, new ArrayList<>());
        System.out.println("Visible texts: " + texts);
        assertTrue(texts.toString(), texts.contains("3101234567") && texts.contains("5432109876"));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(buildDirectory(), "home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** The build directory Maven filtered into Robolectric's test config (target/ by default). */
    private static File buildDirectory() throws Exception {
        Properties config = new Properties();
        try (InputStream in = HomeScreenStart.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }
}
