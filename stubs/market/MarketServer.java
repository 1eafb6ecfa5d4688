// Replacement for the watch market server (servant watchMarketLogic), which can't be had: a small
// HTTP server on 127.0.0.1. A POST carries a WUP UniPacket calling one of the servant's functions
// and gets the answer packet back; a GET serves the catalog's face icons (/icon/<id>.png), banner
// pictures (/banner/<id>.png), operation message icons (/msgicon/<id>.png) and face package files
// (/package/<file>.apk, with Range support and a delay per chunk so downloads take a moment).
// Every answer is computed from catalog.json (see Catalog).
package market;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.E_WATCH_BANNER_TYPE;
import TRom.E_WATCH_REQUEST_TYPE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDefaultWatchDialConfigReq;
import TRom.GetDefaultWatchDialConfigRsp;
import TRom.GetOperationMsgReq;
import TRom.GetOperationMsgRsp;
import TRom.GetPkgInfoBatchReq;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchListReq;
import TRom.GetWatchListRsp;
import TRom.OperationMsgInfo;
import TRom.PackageInfo;
import TRom.PkgVerInfo;
import TRom.ReportUserActionReq;
import TRom.ReportUserActionRsp;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialListInfo;
import TRom.WatchDialSimpleInfo;
import qrom.component.wup.WupTransport;

public class MarketServer {

    public static final String SERVANT_NAME = "watchMarketLogic";

    private static final String CHARSET = "UTF8";

    private static final String REQ_KEY = "stReq";

    private static final String RSP_KEY = "stRsp";

    private static final int SUCC = E_WATCHMARKET_RTN_CODE._EWRC_SUCC;

    private static final int CHUNK_SIZE = 8 * 1024;

    private final Catalog mCatalog = Catalog.load();

    private final List<PackageInfo> mReports = new CopyOnWriteArrayList<>();

    private volatile long mChunkDelayMs = 20;

    private volatile String mBaseUrl;

    private HttpServer mServer;

    private ExecutorService mExecutor;

    /**
     * Listens on 127.0.0.1 (port 0: any free port) and points the WUP client at this server by
     * setting the system property WupTransport.URL_PROPERTY. Returns the port.
     */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "market-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
        int actualPort = mServer.getAddress().getPort();
        mBaseUrl = "http://127.0.0.1:" + actualPort;
        System.setProperty(WupTransport.URL_PROPERTY, mBaseUrl);
        return actualPort;
    }

    /** The client's setting keeps this address, so requests after stop fail as when offline. */
    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** Every PackageInfo reported through reportUserAction so far, oldest first. */
    public List<PackageInfo> getReportedActions() {
        return new ArrayList<>(mReports);
    }

    /** Pause after each 8 KB of a package file (20 ms unless set). */
    public void setChunkDelayMs(long chunkDelayMs) {
        mChunkDelayMs = chunkDelayMs;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            switch (exchange.getRequestMethod()) {
                case "POST":
                    handleWup(exchange);
                    break;
                case "GET":
                    handleGet(exchange);
                    break;
                default:
                    send(exchange, 405, null);
                    break;
            }
        } finally {
            exchange.close();
        }
    }

    private void handleWup(HttpExchange exchange) throws IOException {
        UniPacket request = new UniPacket();
        request.setEncodeName(CHARSET);
        JceStruct answer;
        try {
            request.decode(exchange.getRequestBody().readAllBytes());
            answer = SERVANT_NAME.equals(request.getServantName()) ? call(request) : null;
        } catch (RuntimeException e) {
            send(exchange, 400, null);
            return;
        }
        if (answer == null) {
            send(exchange, 404, null);
            return;
        }
        UniPacket response = new UniPacket();
        response.setEncodeName(CHARSET);
        response.setServantName(SERVANT_NAME);
        response.setFuncName(request.getFuncName());
        response.setRequestId(request.getRequestId());
        response.put("", 0);
        response.put(RSP_KEY, answer);
        send(exchange, 200, response.encode());
    }

    /** The answer struct, or null for a function this server doesn't have. */
    private JceStruct call(UniPacket request) {
        switch (String.valueOf(request.getFuncName())) {
            case "getWatchList":
                return getWatchList((GetWatchListReq) request.getByClass(REQ_KEY, new GetWatchListReq()));
            case "getPkgInfoBatch":
                return getPkgInfoBatch((GetPkgInfoBatchReq) request.getByClass(REQ_KEY, new GetPkgInfoBatchReq()));
            case "getDefaultWatchDialConfig":
                return getDefaultWatchDialConfig((GetDefaultWatchDialConfigReq) request.getByClass(REQ_KEY,
                        new GetDefaultWatchDialConfigReq()));
            case "reportUserAction":
                return reportUserAction((ReportUserActionReq) request.getByClass(REQ_KEY, new ReportUserActionReq()));
            case "GetOperationMsg":
                return getOperationMsg((GetOperationMsgReq) request.getByClass(REQ_KEY, new GetOperationMsgReq()));
            default:
                return null;
        }
    }

    /** Store faces (all but the defaults) or the face banners, one page from iStartPos. */
    private GetWatchListRsp getWatchList(GetWatchListReq req) {
        switch (req.eReqType) {
            case E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALMARKETLIST: {
                ArrayList<WatchDialBaseInfo> faces = new ArrayList<>();
                for (Catalog.Face face : mCatalog.faces) {
                    if (!face.isDefault) {
                        faces.add(dialInfo(face));
                    }
                }
                return page(req, faces, E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO, WatchDialListInfo::new);
            }
            case E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBANNERLIST: {
                ArrayList<WatchBannerInfo> banners = new ArrayList<>();
                for (Catalog.Banner banner : mCatalog.banners) {
                    banners.add(new WatchBannerInfo(E_WATCH_BANNER_TYPE._EWBT_CONTENT_ID, banner.faceId,
                            mBaseUrl + "/banner/" + banner.id + ".png", ""));
                }
                int total = banners.size();
                return page(req, banners, E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHBANNERLISTINFO,
                        list -> new WatchBannerListInfo(list, total));
            }
            default:
                return new GetWatchListRsp(E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM, 0, 0, null);
        }
    }

    private <T> GetWatchListRsp page(GetWatchListReq req, List<T> all, int rspType,
            Function<ArrayList<T>, JceStruct> wrap) {
        int total = all.size();
        if (req.iStartPos < 0 || req.iPageSize <= 0) {
            return new GetWatchListRsp(E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM, total, rspType, null);
        }
        if (req.iStartPos >= total) {
            return new GetWatchListRsp(E_WATCHMARKET_RTN_CODE._EWRC_LIST_NOMORE, total, rspType, null);
        }
        ArrayList<T> page = new ArrayList<>(all.subList(req.iStartPos, Math.min(total, req.iStartPos + req.iPageSize)));
        return new GetWatchListRsp(SUCC, total, rspType, wrap.apply(page).toByteArray(CHARSET));
    }

    /** The catalog's current entry for each known face package asked about. */
    private GetPkgInfoBatchRsp getPkgInfoBatch(GetPkgInfoBatchReq req) {
        if (req.eReqType != E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBATCH || req.vPkgList == null) {
            return new GetPkgInfoBatchRsp(E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM, 0, null);
        }
        ArrayList<WatchDialBaseInfo> found = new ArrayList<>();
        for (PkgVerInfo pkg : req.vPkgList) {
            Catalog.Face face = mCatalog.faceByPkg(pkg.sPkgName);
            if (face != null) {
                found.add(dialInfo(face));
            }
        }
        return new GetPkgInfoBatchRsp(SUCC, E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO,
                new WatchDialListInfo(found).toByteArray(CHARSET));
    }

    /** Name and icon of each known face package in vId; with no vId, of the default faces. */
    private GetDefaultWatchDialConfigRsp getDefaultWatchDialConfig(GetDefaultWatchDialConfigReq req) {
        ArrayList<WatchDialSimpleInfo> list = new ArrayList<>();
        if (req.vId == null || req.vId.isEmpty()) {
            for (Catalog.Face face : mCatalog.faces) {
                if (face.isDefault) {
                    list.add(simpleInfo(face));
                }
            }
        } else {
            for (String pkgName : req.vId) {
                Catalog.Face face = mCatalog.faceByPkg(pkgName);
                if (face != null) {
                    list.add(simpleInfo(face));
                }
            }
        }
        return new GetDefaultWatchDialConfigRsp(SUCC, list);
    }

    private ReportUserActionRsp reportUserAction(ReportUserActionReq req) {
        if (req.vPackgaeList == null) {
            return new ReportUserActionRsp(E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM);
        }
        mReports.addAll(req.vPackgaeList);
        return new ReportUserActionRsp(SUCC);
    }

    /** The message list only when the MD5 the watch holds differs from the current list's. */
    private GetOperationMsgRsp getOperationMsg(GetOperationMsgReq req) {
        if (mCatalog.operationMessages.isEmpty()) {
            return new GetOperationMsgRsp(E_WATCHMARKET_RTN_CODE._EWRC_NO_OPERATION_MSG, "", null);
        }
        String md5 = mCatalog.operationMessagesMd5();
        if (md5.equals(req.sLatestMD5)) {
            return new GetOperationMsgRsp(E_WATCHMARKET_RTN_CODE._EWRC_MSG_DATA_NO_CHANGE, md5, null);
        }
        ArrayList<OperationMsgInfo> list = new ArrayList<>();
        for (Catalog.Message m : mCatalog.operationMessages) {
            list.add(new OperationMsgInfo(m.id, m.title, m.content, mBaseUrl + "/msgicon/" + m.id + ".png",
                    m.beginSec, m.endSec));
        }
        return new GetOperationMsgRsp(SUCC, md5, list);
    }

    private WatchDialBaseInfo dialInfo(Catalog.Face face) {
        byte[] data = face.packageBytes();
        String iconUrl = iconUrl(face);
        return new WatchDialBaseInfo(face.id, face.name, iconUrl, iconUrl, face.version, 0, face.pkgName(),
                data.length, Catalog.md5(data), mBaseUrl + "/package/" + face.fileName(), "", "",
                "1.0", "1.0", "", "", "", "", new ArrayList<>(), "", "");
    }

    private WatchDialSimpleInfo simpleInfo(Catalog.Face face) {
        return new WatchDialSimpleInfo(face.name, iconUrl(face), String.valueOf(face.id), face.pkgName());
    }

    private String iconUrl(Catalog.Face face) {
        return mBaseUrl + "/icon/" + face.id + ".png";
    }

    private void handleGet(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length == 3 && parts[1].equals("package")) {
            Catalog.Face face = mCatalog.faceByFileName(parts[2]);
            if (face == null) {
                send(exchange, 404, null);
            } else {
                sendPackage(exchange, face.packageBytes());
            }
            return;
        }
        String picture = parts.length == 3 ? picture(parts[1], parts[2]) : null;
        byte[] png = picture == null ? null : Catalog.resource(picture);
        if (png == null) {
            send(exchange, 404, null);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, png);
        }
    }

    /** The picture file behind /icon/<face id>.png, /banner/<banner id>.png or /msgicon/<message id>.png. */
    private String picture(String kind, String fileName) {
        if (!fileName.endsWith(".png")) {
            return null;
        }
        long id;
        try {
            id = Long.parseLong(fileName.substring(0, fileName.length() - 4));
        } catch (NumberFormatException e) {
            return null;
        }
        switch (kind) {
            case "icon": {
                Catalog.Face face = mCatalog.face((int) id);
                return face == null ? null : face.icon;
            }
            case "banner": {
                Catalog.Banner banner = mCatalog.banner((int) id);
                return banner == null ? null : banner.picture;
            }
            case "msgicon": {
                Catalog.Message message = mCatalog.message(id);
                return message == null ? null : message.icon;
            }
            default:
                return null;
        }
    }

    /** Whole file, or from the offset of a "Range: bytes=N-" header (206), in delayed chunks. */
    private void sendPackage(HttpExchange exchange, byte[] data) throws IOException {
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            try {
                from = Integer.parseInt(range.substring(6, range.length() - 1));
            } catch (NumberFormatException e) {
                from = -1;
            }
            if (from < 0 || from >= data.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(exchange, 416, null);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int pos = from; pos < data.length; pos += CHUNK_SIZE) {
                out.write(data, pos, Math.min(CHUNK_SIZE, data.length - pos));
                out.flush();
                if (mChunkDelayMs > 0) {
                    Thread.sleep(mChunkDelayMs);
                }
            }
        } catch (InterruptedException e) {
            // stop() interrupts: the client sees a short file.
            Thread.currentThread().interrupt();
        }
    }

    /** body null: no body; never pass an empty array (length 0 means chunked to HttpServer). */
    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
