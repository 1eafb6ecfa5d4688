// Replacement for outside code that can't be had: extra request data of the older WUP client.
// The market server needs none, so QRomComponentWupManager passes null.
package qrom.component.wup;

public class QRomWupReqExtraData {
}
