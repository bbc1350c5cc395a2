package app.database;

import A0.Q_2;

import entity.AiMessage;

import java.util.List;

/**
 * DAO for AiMessage rows; start and end bound a range, limit caps its size.
 */
public interface ReplyDao {
  j7.a_2 deleteAll();

  Q_2<Integer,AiMessage> getPagingSource();

  List<String> getKeys();

  j7.t_2<List<AiMessage>> getAll();

  j7.t_2<List<AiMessage>> getMessagesBetween(String start, String end, int limit);

  j7.a_2 insert(AiMessage aiMessage);

  j7.a_2 insertAll(List<AiMessage> messageList);

  j7.a_2 update(AiMessage template);

  j7.a_2 delete(AiMessage template);

  j7.a_2 clearHistory();

  j7.n_2<Integer> observeCount();
}
