/*
 * Covers registering and logging in, reading the user, renewing the token, signing out, deleting
 * tokens locally, login errors, push subscriptions and the latest app info. registerAndLogin is
 * also used by AppStartTest. Each test registers its own phone number because TestApp keeps one
 * backend for the whole run.
 */
package com.zaltalio.expinquiry.data.source;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.app.TestApp;
import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.UserToken_Table;
import com.zaltalio.expinquiry.data.source.local.UserTokenLocalDataSource;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;
import com.zaltalio.expinquiry.data.source.remote.AppUpdateApi;
import com.zaltalio.expinquiry.data.source.remote.UserTokenRemoteDataSource;
import com.zaltalio.expinquiry.utils.ErrorDeterminer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.HttpException;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs of the data layer through AppComponent's repositories, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = App.from(context).getComponent();

    /** Registers a user and logs in as them, as the register and login screens do. */
    public static UserToken registerAndLogin(AppComponent component, String phone) {
        User user = new User();
        user.setName("user" + phone);
        user.setPhone(phone);
        user.setPassword("secret");
        user.setGender(1);
        // blockingFirst waits for the server's answer, so the account exists before the login
        // below uses the same phone and password.
        component.getUserRepository().postUser(user).blockingFirst();
        // Callers read getUserId from the returned token, and the test below checks that
        // LoggedUserProvider now holds the same id and token.
        return component.getUserTokenRepository()
                .loginWithCredential(new Credential(phone, "secret", "robolectric")).blockingFirst();
    }

    @Test
    public void registerLoginGetUserRenewAndSignOut() {
        UserToken token = registerAndLogin(component, "13800000001");

        assertTrue(token.getUserId() > 0);
        assertEquals(token.getUserId(), LoggedUserProvider.getLoggedUserId(context));
        assertEquals(token.getToken(), LoggedUserProvider.getToken(context));
        // The auth header now carries the user's token: the server hands out the user.
        User user = component.getUserRepository().refreshUser(token.getUserId()).blockingFirst();
        assertEquals("13800000001", user.getPhone());
        // The name set at registration can now be read locally by user id.
        assertEquals("user13800000001", LoggedUserProvider.getUser(token.getUserId()).getName());

        UserToken renewed = component.getUserTokenRepository().renewToken().blockingFirst();
        assertNotEquals(token.getToken(), renewed.getToken());
        assertEquals(renewed.getToken(), LoggedUserProvider.getToken(context));

        component.getUserTokenRepository().signOut().blockingAwait();
        assertFalse(LoggedUserProvider.isLogged(context));
        // After sign-out the server refuses renewal. test() and awaitTerminalEvent collect that
        // error instead of throwing it.
        TestObserver<UserToken> afterSignOut = component.getUserTokenRepository().renewToken().test();
        afterSignOut.awaitTerminalEvent();
        // The first error must be Retrofit's HttpException; any other error type fails here with
        // ClassCastException.
        assertEquals(401, ((HttpException) afterSignOut.errors().get(0)).code());
    }

    @Test
    public void localSignOutDeletesTheStoredToken() {
        UserToken token = registerAndLogin(component, "13800000004");
        // Signs out through the local source alone, without the repository or the server.
        new UserTokenLocalDataSource(context).signOut().blockingAwait();
        assertNull(SQLite.select().from(UserToken.class)
                .where(UserToken_Table.token.eq(token.getToken())).querySingle());
    }

    @Test
    public void aLocalTokenDeleteFailingAfterTheServerDeletedItIsOnlyLogged() {
        UserToken token = registerAndLogin(component, "13800000005");
        UserTokenDataSource failingLocal = new UserTokenLocalDataSource(context) {
            @Override
            public Completable deleteSpecificToken(String token) {
                return Completable.error(new IllegalStateException("disk full"));
            }
        };
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach no subscriber go to RxJavaPlugins' error handler. Collecting them here
        // shows whether the local failure leaked out as an undeliverable error.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            new UserTokenRepository(context, failingLocal, new UserTokenRemoteDataSource())
                    .deleteSpecificToken(token.getToken()).blockingAwait();
        } finally {
            // Reset in finally so later tests get the default handler even if blockingAwait
            // throws.
            RxJavaPlugins.reset();
        }
        // blockingAwait must also complete without throwing for the test to reach this check.
        assertEquals(0, unhandled.size());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        registerAndLogin(component, "13800000002");
        TestObserver<UserToken> observer = component.getUserTokenRepository()
                .loginWithCredential(new Credential("13800000002", "wrong", "robolectric")).test();
        observer.awaitTerminalEvent();
        // ErrorDeterminer turns the failed login into the server's message text, which is compared
        // exactly.
        assertEquals("账号或密码错误", ErrorDeterminer.getErrorMessage(observer.errors().get(0)));
    }

    @Test
    public void pushSubscriptionIsSentAndRemoved() {
        BackendServer backend = TestApp.backend();
        int userId = registerAndLogin(component, "13800000003").getUserId();
        NotifyRepository notifies = component.getNotifyRepository();

        notifies.putNotify(userId, new Notify(userId, "shunfeng", "123456789012")).blockingSubscribe();
        assertEquals(1, backend.subscriptionCount(userId));
        notifies.deleteNotifyByExpress(userId, "shunfeng", "123456789012").blockingSubscribe();
        assertEquals(0, backend.subscriptionCount(userId));
    }

    @Test
    public void latestAppInfoComesFromTheServer() {
        TestApp.backend().setLatestApp(7, "1.7", "新版本", "http://127.0.0.1/app.apk");
        AppUpdateBean latest = ApiFactory.INSTANCE.getApiManager().getApi(AppUpdateApi.class)
                .getLatestAppInfo().blockingFirst();
        assertEquals(7, latest.getVersionCode());
        assertEquals("1.7", latest.getVersionName());
    }
}
