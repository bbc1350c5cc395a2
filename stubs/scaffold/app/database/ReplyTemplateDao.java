package app.database;

import app.model.CustomReply;

import io.reactivex.rxjava3.core.Completable;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for the custom_reply DAO of the data layer (branch a2). Delete this file when
 * src/main/java/app/database/ReplyTemplateDao.java builds.
 */
public interface ReplyTemplateDao {

    Completable insert(CustomReply template);

    Completable update(CustomReply template);
}
