package com.mibemex.whatsauto;

import android.content.Context;

import app.database.ContactDao;
import app.database.ReplyTemplateDao;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for the Room database of the data layer (branch a2), with the two DAOs that
 * ChatOpener and ReplyViewModel use. Delete this file when src/main/java/.../Database2.java builds.
 */
public abstract class Database2 {

    public static Database2 getInstance(Context context) {
        throw new UnsupportedOperationException("Database2 comes with the data layer");
    }

    public abstract ContactDao getNotesDao();

    public abstract ReplyTemplateDao getChatGptDao();
}
