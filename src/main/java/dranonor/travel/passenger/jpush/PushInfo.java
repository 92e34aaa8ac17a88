/*
 * Serializable holder that pairs a push alias with one tag string, exposed through plain getters
 * and setters with no validation.
 */
package dranonor.travel.passenger.jpush;

import java.io.Serializable;

/**
 * 推送info
 *
 */

public class PushInfo implements Serializable {

    private String alias;

    private String tag;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
