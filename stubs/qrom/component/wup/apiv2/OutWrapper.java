// Replacement for outside code that can't be had: holder a blocking WUP call writes its answer into.
package qrom.component.wup.apiv2;

public class OutWrapper<T> {

    private T mOut;

    public void setOut(T out) {
        mOut = out;
    }
}
