package com.mibemex.whatsauto;

/**
 * The prompt editor that ItemMenuAdapter (rows of the old Gemini prompt table) opens, with
 * EXTRA_PROMPT_ID and the text: the AI text prompt editor, since the prompts of all providers are
 * now kept together (AiMigration moves the old Gemini rows there).
 */
public class GeminiAddTextPromptActivity extends AIAddTextPromptActivity {
}
