// Replacement for the market server's data, which can't be had: the watch faces, banners and
// operation messages of catalog.json (read from the class path), and the package file of each
// face, generated from its id, version and size.
package market;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

class Catalog {

    static final String PKG_PREFIX = "com.realtime.bohai.";

    static class Face {
        int id;
        String name;
        int version;
        /** Picture file next to catalog.json. */
        String icon;
        int sizeKb;
        /** Built into the watch: in the default dial config, not in the store list. */
        boolean isDefault;

        String pkgName() {
            return PKG_PREFIX + id;
        }

        /**
         * Package file name: the plug-in names the download after it and keeps it only when it
         * ends in ".apk"; the watch reads the face id from the digits before ".apk".
         */
        String fileName() {
            return pkgName() + ".apk";
        }

        private transient byte[] mPackage;

        /** Deterministic content: a text header, then bytes seeded by id and version. */
        synchronized byte[] packageBytes() {
            if (mPackage == null) {
                mPackage = new byte[sizeKb * 1024];
                new Random(id * 1000L + version).nextBytes(mPackage);
                byte[] header = ("WATCHFACE " + pkgName() + " " + version + "\n").getBytes(StandardCharsets.UTF_8);
                System.arraycopy(header, 0, mPackage, 0, header.length);
            }
            return mPackage;
        }
    }

    static class Banner {
        int id;
        /** The face this banner shows (banner type "content id"). */
        int faceId;
        String picture;
    }

    static class Message {
        long id;
        String title;
        String content;
        String icon;
        long beginSec;
        long endSec;
    }

    List<Face> faces;
    List<Banner> banners;
    List<Message> operationMessages;

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("market/catalog.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
        } catch (IOException e) {
            throw new IllegalStateException("can't read market/catalog.json", e);
        }
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    Face face(int id) {
        for (Face face : faces) {
            if (face.id == id) {
                return face;
            }
        }
        return null;
    }

    Face faceByPkg(String pkgName) {
        for (Face face : faces) {
            if (face.pkgName().equals(pkgName)) {
                return face;
            }
        }
        return null;
    }

    Face faceByFileName(String fileName) {
        for (Face face : faces) {
            if (face.fileName().equals(fileName)) {
                return face;
            }
        }
        return null;
    }

    Banner banner(int id) {
        for (Banner banner : banners) {
            if (banner.id == id) {
                return banner;
            }
        }
        return null;
    }

    Message message(long id) {
        for (Message message : operationMessages) {
            if (message.id == id) {
                return message;
            }
        }
        return null;
    }

    /** MD5 over every field of the operation messages, so any change gives a new value. */
    String operationMessagesMd5() {
        StringBuilder sb = new StringBuilder();
        for (Message m : operationMessages) {
            sb.append(m.id).append('\n').append(m.title).append('\n').append(m.content).append('\n')
                    .append(m.icon).append('\n').append(m.beginSec).append('\n').append(m.endSec).append('\n');
        }
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
