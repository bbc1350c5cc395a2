package app.database;

import A0.Q_2;

import entity.CustomReply;

import java.util.List;

/**
 * DAO for CustomReply templates; getPagingSourceFor narrows by key, and getTop caps results at
 * limit.
 */
public interface ReplyTemplateDao {
  j7.a_2 deleteAll();

  Q_2<Integer,CustomReply> getPagingSource();

  Q_2<Integer,CustomReply> getPagingSourceFor(String key);

  j7.i_2<List<CustomReply>> getTop(int limit);

  List<CustomReply> getAll();

  j7.a_2 insert(CustomReply template);

  j7.a_2 update(CustomReply template);

  j7.a_2 delete(CustomReply template);

  j7.i_2<CustomReply> findByName(String name);

  j7.a_2 insertAll(List<CustomReply> templateList);

  j7.n_2<Integer> observeCount();

  j7.t_2<Integer> getCount();
}
