package app.database;

import java.util.List;

/**
 * Read access to the legacy chatgpt_text_prompt table.
 */
public interface ChatGptTextPromptDao {
    /**
     * Only the text_prompt column, one entry per row, null where the row holds NULL.
     */
    List<String> getAll();
}
