package app.database;

import app.data.ChatGptMessageEntity;

import java.util.List;

/**
 * Read access to the legacy chatgpt_messages table.
 */
public interface ChatGptMessageDao {
    /**
     * No order is applied; an empty table gives an empty list.
     */
    List<ChatGptMessageEntity> getAll();
}
