// Stand-in for the watch's Bluetooth library: the common type of the listeners SmartBle keeps.
package com.alvalin.blecore.listener;

public interface IBaseListener {
}
