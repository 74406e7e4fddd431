package app.template4;

import com.samskivert.mustache.MustacheException;

public class TemplateLineException extends MustacheException {

    public TemplateLineException(String message) {
        super(message);
    }

    /**
     * For example, "bad tag" with 3 gives "bad tag @ line 3".
     */
    public TemplateLineException(String message, int lineNo) {
        super(message + " @ line " + lineNo);
    }
}
