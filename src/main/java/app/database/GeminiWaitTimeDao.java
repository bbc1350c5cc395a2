package app.database;

import entity.GeminiWaitTime;

import java.util.List;

/**
 * DAO for gemini_wait_time rows.
 */
public interface GeminiWaitTimeDao {
  j7.a_2 deleteAll();

  List<GeminiWaitTime> getAll();
}
