package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScratchEmptyTest {
    @Test
    public void emptyThenRefresh() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        MainFragment mf = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        BaseExpFragment f = (BaseExpFragment) mf.adapter.getItem(0);
        RecyclerView rv = f.mRecyclerView;
        lay(rv);
        System.out.println("DBG empty: " + MainActivityTest.texts(rv, new ArrayList<>()) + " children=" + rv.getChildCount());
        MainActivityTest.saveParcels(0, 2, 0);
        f.onRefresh();
        MainActivityTest.settle();
        lay(rv);
        System.out.println("DBG after refresh: " + MainActivityTest.texts(rv, new ArrayList<>()) + " children=" + rv.getChildCount());
        f.homePresenter.deleteExpress(0);
        MainActivityTest.settle(); lay(rv);
        f.homePresenter.deleteExpress(0);
        MainActivityTest.settle(); lay(rv);
        System.out.println("DBG after deletes: " + MainActivityTest.texts(rv, new ArrayList<>()) + " children=" + rv.getChildCount());
    }
    static void lay(RecyclerView rv) throws Exception {
        for (int i = 0; i < 2; i++) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 3000);
        MainActivityTest.settle();
        }
    }
}
