/*
 * Read contract returning every stored ChatGptWaitTimeEntity row as a list.
 */
package app.database;

import entity.ChatGptWaitTimeEntity;

import java.util.List;

public interface ChatGptWaitTimeDao {
    List<ChatGptWaitTimeEntity> getAll();
}
