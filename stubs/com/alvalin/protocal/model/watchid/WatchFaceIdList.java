// Stand-in for the watch's protocol library: the ids of the faces on the watch.
package com.alvalin.protocal.model.watchid;

import java.util.ArrayList;

public class WatchFaceIdList {
    private final ArrayList<Integer> mIds;

    public WatchFaceIdList(ArrayList<Integer> ids) {
        mIds = ids;
    }

    public ArrayList<Integer> getAllWatchfaceId() {
        return mIds;
    }
}
