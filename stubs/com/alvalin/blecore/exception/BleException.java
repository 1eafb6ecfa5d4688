// Stand-in for the watch's Bluetooth library: the error a failed watch call reports.
package com.alvalin.blecore.exception;

public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
