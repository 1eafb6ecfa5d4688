// Replacement for outside code that can't be had: a failed WUP request.
package qrom.component.wup.apiv2;

public class WupException extends Exception {

    public WupException(int retCode, String info) {
        super("WUP error " + retCode + ": " + info);
    }
}
