/*
 * Plain mutable record of a log entry's timestamp, name, level and code, each read and written
 * through its own getter and setter. The numbers start at 0 and the name at null.
 */
package app.stats;

public class LogRecord {

    private long   timestamp;
    private String name;
    private int    level;
    private int    code;

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
