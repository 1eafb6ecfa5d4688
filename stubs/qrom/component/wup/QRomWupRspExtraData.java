// Replacement for outside code that can't be had: extra answer data of the older WUP client.
// The market server sends none, so QRomComponentWupManager passes null.
package qrom.component.wup;

public class QRomWupRspExtraData {
}
