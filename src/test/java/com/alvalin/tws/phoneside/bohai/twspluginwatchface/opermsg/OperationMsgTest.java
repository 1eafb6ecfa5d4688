/*
 * Drives the operation-message exchange end to end through the simulated watch, which sends a
 * GetOperationMsgReq carrying the MD5 it holds. One test walks three cases in order, sharing the
 * server and watch state that PluginTestBase sets up. A first ask with an empty MD5 gets the full
 * list and pushes an icon file to the watch. A second ask with the returned MD5 gets the no-change
 * code, and after the server is stopped the reply has no rsp at all.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.opermsg;

import android.content.Context;

import com.alvalin.protocal.SimulatedWatch;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.PluginTestBase;
import com.qq.taf.jce.JceInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.GetOperationMsgReq;
import TRom.OperationMsgIconInfo;
import TRom.OperationMsgIconInfos;
import TRom.OperationMsgRspForWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12: the watch asks for operation messages (cmd 9200) and gets them with their icons (cmd 9201). */
@RunWith(RobolectricTestRunner.class)
public class OperationMsgTest extends PluginTestBase {

    /**
     * The path the watch is told to fetch; the phone also writes a file of the same name under the
     * app's files directory, which the test decodes.
     */
    private static final String ICON_FILE = OperMsgConstants.OperMsgIconInfosPath + "OperationMsgIconInfos";

    @Test
    public void watchGetsMessagesThenDefaultThenError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        OperationMsgRspForWatch answer = ask("");
        assertEquals(E_WATCHMARKET_RTN_CODE._EWRC_SUCC, answer.rsp.iRet);
        assertEquals(2, answer.rsp.vMsgList.size());
        assertEquals(ICON_FILE, answer.iconInfosUrl);
        assertTrue(SimulatedWatch.get().getReceivedFiles().contains(ICON_FILE));
        // The icon file is a Jce-encoded OperationMsgIconInfos; decoding it back checks that both
        // entries carry bytes fetched from the server's msgicon path.
        JceInputStream in = new JceInputStream(Files.readAllBytes(new File(app.getFilesDir(), "OperationMsgIconInfos").toPath()));
        // Strings in the stream are read as UTF-8 so the icon URLs compare as text.
        in.setServerEncoding("UTF-8");
        OperationMsgIconInfos icons = new OperationMsgIconInfos();
        icons.readFrom(in);
        assertEquals(2, icons.vInfoList.size());
        for (OperationMsgIconInfo icon : icons.vInfoList) {
            assertTrue(icon.sIconUrl, icon.sIconUrl.startsWith(mServer.getBaseUrl() + "/msgicon/") && icon.vData.length > 0);
        }

        // Sending back the MD5 from the first answer makes the phone report no change, and
        // vMsgList is then null rather than an empty list.
        OperationMsgRspForWatch same = ask(answer.rsp.sMd5);
        assertEquals(E_WATCHMARKET_RTN_CODE._EWRC_MSG_DATA_NO_CHANGE, same.rsp.iRet);
        assertNull(same.rsp.vMsgList);
        assertEquals(ICON_FILE, same.iconInfosUrl);

        // From here the server is unreachable, yet the reply still names the icon file while rsp
        // is null.
        mServer.stop();
        mServer = null;
        OperationMsgRspForWatch failed = ask("");
        assertNull(failed.rsp);
        assertEquals(ICON_FILE, failed.iconInfosUrl);
    }

    /** The watch sends cmd 9200 with the MD5 it holds and waits for the next cmd 9201. */
    private static OperationMsgRspForWatch ask(String md5) throws InterruptedException {
        SimulatedWatch watch = SimulatedWatch.get();
        // Earlier replies are counted first, so the wait ends only on a reply newer than this
        // request; after one earlier answer, answered is 1 and the new reply is read at index 1.
        int answered = watch.getCommandsFromPhone(9201).size();
        GetOperationMsgReq req = new GetOperationMsgReq();
        req.sLatestMD5 = md5;
        watch.sendToPhone(9200, req);
        waitFor("cmd 9201", () -> watch.getCommandsFromPhone(9201).size() > answered);
        return (OperationMsgRspForWatch) watch.getCommandsFromPhone(9201).get(answered);
    }
}
