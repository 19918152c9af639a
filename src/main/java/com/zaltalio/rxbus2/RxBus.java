/*
 * Posted events go into one serialized PublishSubject, and postSticky also keeps the latest event
 * per exact class. ofType replays the stored sticky events that are instances of the type, then
 * follows live posts, observed on the global scheduler if one is set.
 */
package com.zaltalio.rxbus2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: subscribers get the posted events of a type and its subtypes, sticky events
 * also reach those who subscribe later.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private static Scheduler sScheduler;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the event's own class, so a later sticky event of the same class replaces the
     * earlier one.
     */
    private final Map<Class<?>, Object> mStickyEvents = new ConcurrentHashMap<>();

    public static void setScheduler(Scheduler scheduler) {
        sScheduler = scheduler;
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        mStickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        Observable<T> events = Observable.fromIterable(mStickyEvents.values())
                .ofType(eventType)
                .concatWith(mBus.ofType(eventType));
        // The static scheduler is read when ofType is called, so setting it later leaves
        // observables already built unchanged.
        return sScheduler == null ? events : events.observeOn(sScheduler);
    }
}
