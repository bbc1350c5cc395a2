/*
 * Declares the operations on the menu reply tree: blocking reads and writes that return lists, ids
 * or counts directly, next to RxJava Single, Completable and Observable forms for paging by
 * parent, inserting, updating counts and titles, counting rows and looking entries up by key.
 */
package app.database;

import app.model.ChatSessionEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the menu_reply table (the menu reply tree); MenuReplyDao implements it.
 */
public interface ChatSessionDao {
    void rename(String replyMessage, String id);

    List<ChatSessionEntity> getAll();

    Single<List<ChatSessionEntity>> getPage(String parentId, int lastId, int pageSize);

    List<ChatSessionEntity> getAllByKey(String str);

    /**
     * The result is a boxed Integer rather than an int, so a caller may receive null and has to
     * allow for it.
     */
    Integer queryIdByMessage(String str);

    Completable insertSession(ChatSessionEntity item);

    void insertAllSessions(ArrayList<ChatSessionEntity> list);

    Completable updateCount(String id, int stopReply);

    Completable updateTitle(String oldName, String newName);

    void clear();

    void update(ChatSessionEntity item);

    void delete(ChatSessionEntity group);

    int countRows(String parent);

    Observable<Integer> getCountLiveData(String parent);

    List<Integer> getIdsByRange(int limit, String parentId, int messageType);

    Single<String> getTitleByKey(String str);

    Single<Boolean> existsByKey(String str);
}
