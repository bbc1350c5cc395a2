/*
 * Declares insert, update, lookup by key and clear for WelcomeEntity.
 */
package app.database;

import entity.WelcomeEntity;

public interface StopReplyDao {
    void insert(WelcomeEntity content);

    void update(WelcomeEntity content);

    WelcomeEntity findByKey(String str);

    void clear();
}
