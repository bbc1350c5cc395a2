package app.database;

import entity.LogEntity;

/**
 * Statistics writes and an existence query keyed by package.
 */
public interface StatisticsDao {

    j7.a_2 insert(LogEntity data);

    j7.a_2 deleteAll();

    j7.t_2<Boolean> observeExistsByPackage(String pkg);
}
