/*
 * Reactive contract: insert and clear LogEntity records as Completables, plus a Single<Boolean>
 * lookup by package string.
 */
package app.database;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import entity.LogEntity;

public interface StatisticsDao {

    Completable insert(LogEntity data);

    Completable deleteAll();

    Single<Boolean> observeExistsByPackage(String pkg);
}
