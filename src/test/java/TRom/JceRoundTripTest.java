/*
 * Checks that the JCE structs in TRom survive encoding through a UniPacket and that decoding
 * enforces required fields. The first test packs a nested request, a response carrying a map and a
 * bare integer into one packet. It decodes the packet with a second UniPacket and compares each
 * value, then reads one tagged field straight from the request's own bytes. The second test
 * decodes an empty stream into a struct that has a required field.
 */
package TRom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

public class JceRoundTripTest {

    /**
     * Derives LC from the IMEI, so the phone and watch infos differ in every string field.
     */
    private static RomBaseInfo rom(String imei, String qua, byte[] guid) {
        RomBaseInfo info = new RomBaseInfo();
        info.setSIMEI(imei);
        info.setSQUA(qua);
        info.setSLC("LC-" + imei);
        info.setVGUID(guid);
        return info;
    }

    @Test
    public void requestSurvivesUniPacket() {
        ArrayList<PackageInfo> pkgs = new ArrayList<PackageInfo>();
        pkgs.add(new PackageInfo("com.face.one", 3, E_USER_ACTION_TYPE._EUAT_INSTALL_DAIL));
        // A non-ASCII package name checks that utf8 strings come back unchanged; the action type
        // here is the plain int 2.
        pkgs.add(new PackageInfo("com.face.二", 7, 2));
        ReportUserActionReq req = new ReportUserActionReq(
                new DeviceBaseInfo(rom("8600001", "PHONE_QUA", new byte[] {1, 2, 3}), rom("W1", "WATCH_QUA", new byte[0])),
                new UserAuthInfo(new RomAccountInfo("user", "token", 1, 2, 3, "union", 4, "pl", "plToken")),
                pkgs);
        HashMap<String, String> icons = new HashMap<String, String>();
        icons.put("com.face.one", "http://127.0.0.1/one.png");
        // Puts a negative return code and a map field into the same packet.
        GetDefaultWatchDialICONRsp iconRsp = new GetDefaultWatchDialICONRsp(-3, icons);

        // Filled as the market stub's fillReqUniPacket does.
        UniPacket sent = new UniPacket();
        sent.setEncodeName("utf8");
        sent.setServantName("watchMarketLogic");
        sent.setFuncName("reportUserAction");
        sent.setRequestId(42);
        sent.put("stReq", req);
        sent.put("icons", iconRsp);
        // An empty key holding a boxed int, which must decode back to Integer 5.
        sent.put("", 5);

        UniPacket got = new UniPacket();
        // Uses the same encoding name as the sending packet.
        got.setEncodeName("utf8");
        got.decode(sent.encode());
        assertEquals("watchMarketLogic", got.getServantName());
        assertEquals("reportUserAction", got.getFuncName());
        assertEquals(42, got.getRequestId());
        ReportUserActionReq back = got.get("stReq");
        assertEquals(req, back);
        assertEquals(req.toString(), back.toString());
        assertEquals(iconRsp, got.get("icons"));
        assertEquals(Integer.valueOf(5), got.get(""));

        // Reading only tag 2 skips the nested structs under tags 0 and 1.
        ArrayList<PackageInfo> proto = new ArrayList<PackageInfo>();
        proto.add(new PackageInfo());
        // The list holding one empty PackageInfo only tells read the element type, and true makes
        // tag 2 required.
        assertEquals(pkgs, new JceInputStream(req.toByteArray("utf8")).read(proto, 2, true));
    }

    @Test
    public void missingRequiredFieldThrows() {
        // GetWatchDetailReq requires its id (tag 3); its other fields are optional.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new GetWatchDetailReq().readFrom(new JceInputStream(new byte[0])));
        assertEquals("required field missing, tag 3", e.getMessage());
    }
}
