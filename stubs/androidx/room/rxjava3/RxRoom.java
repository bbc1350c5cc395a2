/*
 * Stands in for androidx.room:room-rxjava3 (not served): RxRoom with only the members the app's DAOs
 * call, doing the real work over Room 2.8's DBUtil.performBlocking and its InvalidationTracker.
 */
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxRoom {
    /** Emitted by the table observable when one of its tables changed. */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    public static Completable createCompletable(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, Unit> block) {
        return Completable.fromAction(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
    }

    public static <T> Single<T> createSingle(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends T> block) {
        return Single.fromCallable(() -> {
            T result = DBUtil.performBlocking(db, isReadOnly, inTransaction, block);
            if (result == null) {
                throw new EmptyResultSetException("The query result was empty, but expected a single row to return a NON-NULL object.");
            }
            return result;
        });
    }

    public static <T> Maybe<T> createMaybe(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends T> block) {
        return Maybe.fromCallable(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
    }

    /** Runs the query at subscription and again each time one of the tables changes; null results are skipped. */
    public static <T> Observable<T> createObservable(RoomDatabase db, boolean inTransaction, String[] tableNames,
            Function1<? super SQLiteConnection, ? extends T> block) {
        Scheduler scheduler = Schedulers.from(inTransaction ? db.getTransactionExecutor() : db.getQueryExecutor());
        Maybe<T> maybe = Maybe.fromCallable(() -> DBUtil.performBlocking(db, true, inTransaction, block));
        return createObservable(db, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    public static Observable<Object> createObservable(RoomDatabase db, String... tableNames) {
        return Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            db.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(() -> db.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        });
    }
}
