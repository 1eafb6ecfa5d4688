/*
 * Upgrade-check results arrive either as a RomInfo for a newer version or as an integer error
 * code.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import com.tencent.tws.devicemanager.ota.config.RomInfo;

public interface CheckUpgradeCallback {
	void onHasNewVersion(RomInfo romInfo);

	void nothingVersion(int errorCode);
}
