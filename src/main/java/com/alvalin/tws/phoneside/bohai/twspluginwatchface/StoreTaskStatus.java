/*
 * Byte constants for a store task's stage (which step it is in) and its status (the state within
 * that step). Some values appear in both groups: STAGE_CONS equals DOWNLOAD_STATE_START, and
 * COMPLETED_STATE equals INSTALL_STATE_COMPLETE. A value must therefore be read together with the
 * field it came from, as StoreTaskUtils.canDelete does.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

public interface StoreTaskStatus {
    //STAGE 0-9
    byte STAGE_CREATED = 0x00;
    byte STAGE_DOWNLOAD = 0x01;
    byte STAGE_TRANSFER = 0x02;
    byte STAGE_INSTALL = 0x03;
    byte STAGE_DELETE = 0x04;
    byte STAGE_CONS = 0x0A;


    byte COMPLETED_STATE = 0x21;//完成

    //download state (10 - 19)
    byte DOWNLOAD_STATE_START = 0x0A;
    byte DOWNLOAD_STATE_PROGRESS = 0x0B;
    byte DOWNLOAD_STATE_FAILED = 0x0C;
    byte DOWNLOAD_STATE_PAUSE = 0x0D;
    byte DOWNLOAD_STATE_COMPLETE = 0x0E;

    //transfer state(20 - 29)
    byte TRANSFER_STATE_START = 0x14;
    byte TRANSFER_STATE_PROGRESS = 0x15;
    byte TRANSFER_STATE_FAILED = 0x16;
    byte TRANSFER_STATE_COMPLETE = 0x17;

    //install state(30 - 39)
    byte INSTALL_STATE_START = 0x1E;
    /**
     * Install failure is 0x20 (32); 0x1F is not used.
     */
    byte INSTALL_STATE_FAILED = 0x20;
    byte INSTALL_STATE_COMPLETE = 0x21;//完成
}
