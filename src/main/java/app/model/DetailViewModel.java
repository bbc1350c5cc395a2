package app.model;

/**
 * One reply message of the statistics with how often it was sent and to how many senders (a row
 * of the grouped statistics query; the counts come as text).
 */
public class DetailViewModel {

    private int id;
    private String replyMessage;
    private String count;
    private String fromCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFromCount() {
        return fromCount;
    }

    public void setFromCount(String fromCount) {
        this.fromCount = fromCount;
    }
}
