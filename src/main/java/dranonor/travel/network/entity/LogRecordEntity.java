/*
 * One log record, made of a time, a title and content, saved as a LitePal row through DataSupport.
 * The constructor sets the fields, and the class only reads them afterwards.
 */
package dranonor.travel.network.entity;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的一条日志记录
 */
public class LogRecordEntity extends DataSupport {

    private long time;

    private String title;

    private String content;

    public LogRecordEntity(long time, String title, String content) {
        this.time = time;
        this.title = title;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
