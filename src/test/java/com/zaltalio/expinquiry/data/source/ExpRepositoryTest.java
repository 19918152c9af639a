package com.zaltalio.expinquiry.data.source;

import android.content.Context;
import android.os.Looper;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.event.ExpressUpdateEvent;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.utils.ErrorDeterminer;
import com.zaltalio.rxbus2.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpRepositoryTest {
    private Context context;
    private ExpRepository repository;
    private BackendServer backend;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        repository = App.from(context).getComponent().getExpRepository();
        backend = TestApp.backend();
    }

    /** Fetches a parcel from the stand-in and waits until the background save has stored it. */
    static Express fetch(Context context, ExpRepository repository, String uid) throws InterruptedException {
        Express express = repository.getExpress(uid).blockingLast();
        // Polls the database up to 100 times with 20 ms pauses, about two seconds at most, and
        // returns the emitted parcel even if the row never appears.
        for (int i = 0; i < 100 && ExpressDbHelper.getExpress(context, uid) == null; i++) {
            Thread.sleep(20);
        }
        return express;
    }

    @Test
    public void fetchesStatusSavesItPostsUpdateAndUsesCacheWithinFiveMinutes() throws Exception {
        // The record carries two status entries, and the first one given is the one stored at
        // index 0.
        backend.addRecord("yunda", "韵达快递", "3100000001", false, 1,
                "2026-12-01 10:00:00", "派送中", "2026-11-30 08:00:00", "已揽收");
        TestObserver<ExpressUpdateEvent> events = RxBus.getDefault().ofType(ExpressUpdateEvent.class).test();

        Express express = fetch(context, repository, "yunda 3100000001");

        // As asserted here, the default remark is the company name followed by the last four
        // digits of the number.
        assertEquals("韵达快递0001", express.getRemark());
        assertEquals(2, express.getExpStatus().getData().size());
        // Running queued main-looper work first lets any event delivery scheduled there reach the
        // observer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yunda 3100000001", events.values().get(0).getExpUID());
        Express stored = ExpressDbHelper.getExpress(context, "yunda 3100000001");
        assertEquals("派送中", stored.getExpStatus().getData().get(0).getContext());

        // A newer status on the server is not fetched while the local copy is fresh.
        backend.addRecord("yunda", "韵达快递", "3100000001", true, 3, "2026-12-02 09:00:00", "已签收");
        // toList collects every emission; one item that is still unchecked shows that only the
        // local copy was returned.
        List<Express> again = repository.getExpress("yunda 3100000001").toList().blockingGet();
        assertEquals(1, again.size());
        assertFalse(again.get(0).getExpStatus().isCheck());
    }

    @Test
    public void unknownParcelFailsWithTheServersMessage() {
        TestObserver<Express> observer = repository.getExpress("yunda 999999").test();
        observer.awaitTerminalEvent();
        assertTrue(ErrorDeterminer.getErrorMessage(observer.errors().get(0)).startsWith("没有找到该快递信息"));
    }

    @Test
    public void guessesCompaniesFromTheServer() {
        backend.addRecord("shentong", "申通快递", "4400990001", false, 1, "2026-12-01 10:00:00", "已揽收");
        assertEquals("shentong", repository.getExpPossibleCompany("4400990001")
                .blockingFirst().getPossibleCompanies().get(0).first);
    }

    @Test
    public void localStoreListsByStatePagesSearchesAndDeletes() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Numbers run from 5200000010 to 5200000021 and dates from the 10th to the 21st, so a
            // higher number is also a newer record. The first three are signed.
            String number = "52000000" + (10 + i);
            backend.addRecord("ems", "EMS", number, i < 3, i < 3 ? 3 : 1,
                    "2026-12-" + (10 + i) + " 10:00:00", "状态" + i);
            fetch(context, repository, "ems " + number);
        }
        List<Express> firstPage = repository.getExpresses(ExpState.ALL, 0, 10).blockingFirst();
        assertEquals(10, firstPage.size());
        // Unsigned first, newest first.
        assertEquals("ems 5200000021", firstPage.get(0).getExpStatus().getExpUID());
        // Offset 10 with limit 10 over 12 rows leaves 2.
        assertEquals(2, repository.getExpresses(ExpState.ALL, 10, 10).blockingFirst().size());
        assertEquals(9, repository.getExpresses(ExpState.UNCHECKED, 0, 10).blockingFirst().size());
        assertEquals(3, repository.getExpresses(ExpState.CHECKED, 0, 10).blockingFirst().size());
        assertEquals(0, repository.getExpresses(ExpState.BOOKMARKED, 0, 10).blockingFirst().size());

        Express bookmarked = ExpressDbHelper.getExpress(context, "ems 5200000015");
        bookmarked.setBookmark(true);
        bookmarked.setRemark("生日礼物");
        bookmarked.save();
        assertEquals(1, repository.getExpresses(ExpState.BOOKMARKED, 0, 10).blockingFirst().size());
        assertEquals(1, repository.searchBookmarkExpresses("礼物", 0, 10).blockingFirst().size());
        // The plain search does not return the bookmarked parcel even though its remark matches,
        // while the bookmark search does.
        assertEquals(0, repository.searchExpresses("礼物", 0, 10).blockingFirst().size());
        assertEquals(1, repository.searchExpresses("5200000016", 0, 10).blockingFirst().size());
        // All twelve parcels carry the company name EMS, so the limit of 10 caps the result.
        assertEquals(10, repository.searchExpresses("EMS", 0, 10).blockingFirst().size());
        // Parcels fetched with nobody logged in are stored under user id -1, and none belong to
        // user 7.
        assertTrue(repository.hasExpress(-1).blockingGet());
        assertFalse(repository.hasExpress(7).blockingGet());

        repository.deleteExpress("ems 5200000016");
        assertEquals(null, ExpressDbHelper.getExpress(context, "ems 5200000016"));
        // A limit of 20 covers every remaining row, so 12 parcels minus the deleted one leaves 11.
        List<Express> all = new ArrayList<>(repository.getExpresses(ExpState.ALL, 0, 20).blockingFirst());
        assertEquals(11, all.size());
        assertNotNull(all.get(0).getExpStatus());
    }

    @Test
    public void guestParcelsMoveToTheLoggedUserAndOtherUsersKeepTheirs() throws Exception {
        backend.addRecord("ems", "EMS", "5300000001", false, 1, "2026-12-01 10:00:00", "已揽收");
        backend.addRecord("ems", "EMS", "5300000002", false, 1, "2026-12-01 10:00:00", "已揽收");
        fetch(context, repository, "ems 5300000001");
        // The expiry is null here; the second parcel is then fetched while user 8 is logged in.
        LoggedUserProvider.logged(context, 8, "phone", "t8", null);
        fetch(context, repository, "ems 5300000002");
        LoggedUserProvider.logged(context, 9, "phone", "t9", null);

        // Only parcels under the guest id move to the user logged in now, user 9, while parcel
        // 5300000002 stays with user 8.
        repository.transferGuestExpressToLoggedUser().blockingAwait();
        assertEquals(9, ExpressDbHelper.getExpress(context, "ems 5300000001").getUserID());
        assertFalse(repository.hasExpress(-1).blockingGet());
        assertTrue(repository.hasExpress(8).blockingGet());
    }
}
