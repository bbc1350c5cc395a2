package app.database;

import A0.Q_2;

import entity.GeminiMessage;

import java.util.List;

/**
 * Read and clear operations for stored GeminiMessage rows.
 */
public interface MessageLogDao {

    List<GeminiMessage> getAll();

    Q_2<Integer, GeminiMessage> getPagingSource();

    j7.a_2 deleteAll();

    j7.n_2<Integer> observeCount();
}
