/*
 * Contract met by the local and remote express sources and by ExpRepository, which builds on both.
 * Queries return RxJava streams: paged lists take offset and limit, and single lookups take a
 * company code plus number or an expUID. Saving and deleting are plain synchronous calls.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.ExpPossibleCompany;
import com.zaltalio.expinquiry.data.Express;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ExpDataSource {

    Observable<List<Express>> getExpresses(ExpState state, int offset, int limit);

    Observable<List<Express>> searchExpresses(String keyword, int offset, int limit);

    Observable<List<Express>> searchBookmarkExpresses(String keyword, int offset, int limit);

    Single<Boolean> hasExpress(int userId);

    Completable transferGuestExpressToLoggedUser();

    Observable<ExpPossibleCompany> getExpPossibleCompany(String expNumber);

    Observable<Express> getExpress(String expCompany, String expNumber);

    Observable<Express> getExpress(String expUID);

    void saveExpress(Express express);

    void deleteExpress(String expUID);
}
