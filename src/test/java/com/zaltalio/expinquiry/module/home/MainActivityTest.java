package com.zaltalio.expinquiry.module.home;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Loads parcels on the stand-in and saves them through the app's repository. */
    static void saveParcels(int count, int signedEvery) throws InterruptedException {
        ExpRepository repository = App.from(RuntimeEnvironment.getApplication()).getComponent().getExpRepository();
        for (int i = 0; i < count; i++) {
            String number = String.valueOf(4100000000L + i);
            boolean signed = signedEvery > 0 && i % signedEvery == 0;
            TestApp.backend().addRecord("yunda", "韵达快递", number, signed, signed ? 3 : 1,
                    "2026-12-01 10:00:" + (10 + i), signed ? "已签收" : "派送中");
            repository.getExpress("yunda " + number).blockingLast();
            for (int j = 0; j < 100 && ExpressDbHelper.getExpress(RuntimeEnvironment.getApplication(), "yunda " + number) == null; j++) {
                Thread.sleep(20);
            }
        }
    }

    /** Lets background work finish and main-looper results arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    private RecyclerView list(int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View view = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView recycler = view.findViewById(R.id.recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        return recycler;
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void startShowsThreeTabsWithSavedParcelsAndGuestHeader() throws Exception {
        saveParcels(3, 3);
        start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("未签收", tabs.getTabAt(0).getText());
        assertEquals("全部", tabs.getTabAt(2).getText());
        List<String> unsigned = texts(list(0), new ArrayList<>());
        assertTrue(unsigned.toString(), unsigned.contains("4100000001") && !unsigned.contains("4100000000"));
        assertTrue(texts(list(1), new ArrayList<>()).contains("4100000000"));
        assertEquals(3, list(2).getAdapter().getItemCount());
        TextView name = activity.findViewById(R.id.tv_name);
        assertEquals("Guest", name.getText().toString());
    }
}
