/*
 * Checks SearchActivity's search, paging and detail navigation against twelve parcels. The parcels
 * are added to the test backend and fetched once each through ExpRepository. The test waits until
 * the last one can be read from ExpressDbHelper. It then types queries into the toolbar's
 * SearchView and polls the RecyclerView's item count. Finally it clicks the first row and checks
 * the started intent.
 */
package com.zaltalio.expinquiry.module.search;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void findsSavedParcelsByNumberOrRemarkPagesByTenAndOpensTheDetail() {
        ExpRepository repository = App.from(app).getComponent().getExpRepository();
        for (int i = 1; i <= 12; i++) {
            // %02d pads the counter, giving the ten-digit numbers 4400000001 to 4400000012.
            String number = String.format("44000000%02d", i);
            TestApp.backend().addRecord("yunda", "韵达快递", number, false, 1, "2026-12-01 10:00:00", "运输中");
            // blockingLast blocks until the repository's stream for this "company number" key
            // completes, so the parcels are fetched one at a time.
            repository.getExpress("yunda " + number).blockingLast();
        }
        waitFor(() -> ExpressDbHelper.getExpress(app, "yunda 4400000012") != null);

        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The search item is polled for rather than read at once, because the toolbar menu need
        // not be inflated when setup() returns.
        waitFor(() -> activity.getToolbar().getMenu().findItem(R.id.menu_search) != null);
        SearchView searchView = (SearchView) activity.getToolbar().getMenu().findItem(R.id.menu_search).getActionView();

        // A search still running when the screen pauses does not hold back the next one.
        searchView.setQuery("4400000", false);
        // Pauses and resumes while the "4400000" query may still be running, before the next query
        // is typed.
        controller.pause().resume();
        // By remark ("韵达快递" + last four digits): 0010, 0011 and 0012.
        searchView.setQuery("快递001", false);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // By number: a full page of 10 plus the footer, which loads the last 2 when reached.
        searchView.setQuery("4400000", false);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 10 is the footer after ten parcels. Binding it loads parcels 11 and 12, so the
        // count goes from 11 to 12: twelve parcels and no footer.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        // After scrolling back, this waits for layout to give row 0 a view holder before clicking
        // it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailExpActivity.class.getName(), detail.getComponent().getClassName());
        // The extra uses the same "company number" form as the repository keys, for example "yunda
        // 4400000003".
        assertTrue(detail.getStringExtra("EXTRA_EXPRESS_UID").startsWith("yunda 44000000"));
    }
}
