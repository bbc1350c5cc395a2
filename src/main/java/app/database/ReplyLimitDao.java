package app.database;

import A0.Q_2;

import entity.Contact2;

/**
 * DAO for reply_limit rows, keyed by sender (_from) and reply type.
 */
public interface ReplyLimitDao {
  j7.a_2 insert(Contact2 contact);

  Q_2<Integer,Contact2> getPagingSource(int type, int count);

  j7.a_2 deleteByFromAndType(String from, int type);

  j7.t_2<Integer> countByFromAndType(String from, Integer type);

  j7.t_2<Integer> countExceeded(int type, int count);
}
