/*
 * Converts the server records from the TRom types into the store model classes. The list
 * converters loop over the source list and hand each element to a single-item converter. The
 * detail converters first build the nested base record with the matching base converter, then copy
 * the detail fields. App base conversion also builds the nested phone download info and puts in a
 * not-found marker when the server gives none. Fields are copied one to one through setters, and
 * nothing is validated.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.PhoneAppInfo;
import TRom.WatchAppBaseInfo;
import TRom.WatchAppDetail;
import TRom.WatchAppListInfo;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialBaseInfo;
import TRom.WatchDialDetail;
import TRom.WatchDialListInfo;

import java.util.ArrayList;
import java.util.List;

public final class StoreInfoConvertFromJceUtils {

    /**
     * Returns null, not an empty list, when the source list is null or empty, so callers must
     * check for null; infos itself must be non-null because its list is read straight away.
     */
    public static List<StoreWatchfaceBaseInfo> toWatchfaceBaseInfos(WatchDialListInfo infos) {
        List<StoreWatchfaceBaseInfo> list = null;
        ArrayList<WatchDialBaseInfo> jceList = infos.getVDialList();
        if (jceList != null && !jceList.isEmpty()) {
            int size = jceList.size();
            // Sized to the source count, so a source of 12 dials gives exactly 12 entries in the
            // same order.
            list = new ArrayList<StoreWatchfaceBaseInfo>(size);
            for (WatchDialBaseInfo jceInfo: jceList) {
                list.add(toWatchfaceBaseInfo(jceInfo));
            }
        }
        return list;
    }

    /**
     * Copies each server field into the matching setter; the local download state is left at its
     * defaults.
     */
    public static StoreWatchfaceBaseInfo toWatchfaceBaseInfo(WatchDialBaseInfo jceInfo) {
        StoreWatchfaceBaseInfo info = new StoreWatchfaceBaseInfo();
        info.setId(jceInfo.getId());
        info.setName(jceInfo.getSName());
        info.setIconUrl(jceInfo.getSIconUrl());
        info.setPicUrl(jceInfo.getSPicUrl());
        info.setVerCode(jceInfo.getIVerCode());
        info.setFlag(jceInfo.getIFlag());
        info.setPackageName(jceInfo.getSPkgName());
        info.setApkSize(jceInfo.getISize());
        info.setFileMd5(jceInfo.getSFileMD5());
        info.setDownloadUrl(jceInfo.getSDownloadUrl());
        info.setUpdateDesc(jceInfo.getSUpdateDesc());
        info.setDetailUrl(jceInfo.getSDetailUrl());
        info.setDmMinVer(jceInfo.getSDmMinVer());
        info.setRomMinVer(jceInfo.getSRomMinVer());
        info.setDmMaxVer(jceInfo.getSDmMaxVer());
        info.setRomMaxVer(jceInfo.getSRomMaxVer());
        info.setOsMaxVer(jceInfo.getSOsMaxVer());
        info.setOsMinVer(jceInfo.getSOsMinVer());
        // The brand list is handed on here without copying.
        info.setBrandList(jceInfo.getVBrandList());
        info.setRomChannel(jceInfo.getSRomChannel());
        return info;
    }

    /**
     * Same null-for-empty rule as toWatchfaceBaseInfos; each element goes through toAppBaseInfo.
     */
    public static List<StoreAppBaseInfo> toAppBaseInfos(WatchAppListInfo infos) {
        List<StoreAppBaseInfo> list = null;
        ArrayList<WatchAppBaseInfo> jceList = infos.getVAppList();
        if (jceList != null && !jceList.isEmpty()) {
            int size = jceList.size();
            list = new ArrayList<StoreAppBaseInfo>(size);
            for (WatchAppBaseInfo jceInfo: jceList) {
                list.add(toAppBaseInfo(jceInfo));
            }
        }
        return list;
    }

    /**
     * Fills the phone and watch version codes and package names, then always attaches a non-null
     * StorePhoneAppInfo built by toStorePhoneAppInfo.
     */
    public static StoreAppBaseInfo toAppBaseInfo(WatchAppBaseInfo jceInfo) {
        StoreAppBaseInfo info = new StoreAppBaseInfo();
        info.setId(jceInfo.getId());
        info.setName(jceInfo.getSName());
        info.setIconUrl(jceInfo.getSIconUrl());
        info.setPicUrl(jceInfo.getSPicUrl());
        info.setPhoneVerCode(jceInfo.getIPhoneVerCode());
        info.setWatchVerCode(jceInfo.getIWatchVerCode());
        info.setPhonePackageName(jceInfo.getSPhonePkgName());
        info.setWatchPackageName(jceInfo.getSWatchPkgName());
        info.setFlag(jceInfo.getIFlag());
        info.setApkSize(jceInfo.getISize());
        info.setFileMd5(jceInfo.getSFileMD5());
        info.setDownloadUrl(jceInfo.getSDownloadUrl());
        info.setUpdateDesc(jceInfo.getSUpdateDesc());
        info.setDetailUrl(jceInfo.getSDetailUrl());
        info.setDmMinVer(jceInfo.getSDmMinVer());
        info.setRomMinVer(jceInfo.getSRomMinVer());
        info.setDmMaxVer(jceInfo.getSDmMaxVer());
        info.setRomMaxVer(jceInfo.getSRomMaxVer());
        info.setOsMaxVer(jceInfo.getSOsMaxVer());
        info.setOsMinVer(jceInfo.getSOsMinVer());
        info.setBrandList(jceInfo.getVBrandList());
        info.setRomChannel(jceInfo.getSRomChannel());
        info.setPhoneAppInfo(toStorePhoneAppInfo(jceInfo.getStPhoneAppInfo()));
        return info;
    }

    /**
     * A null server part yields an object whose ret is RET_NOT_FOUND and whose other fields stay
     * unset, so callers can test ret instead of null.
     */
    private static StorePhoneAppInfo toStorePhoneAppInfo(PhoneAppInfo jceInfo) {
        StorePhoneAppInfo info = new StorePhoneAppInfo();
        if (jceInfo == null) {
            info.setRet(StorePhoneAppInfo.RET_NOT_FOUND);
        } else {
            info.setRet(jceInfo.getIRet());
            info.setMD5(jceInfo.getSMd5());
            info.setApkUrl(jceInfo.getSAPKUrl());
            info.setIconUrl(jceInfo.getSIconUrl());
            info.setAppName(jceInfo.getSAppName());
            info.setPackageName(jceInfo.getSPackageName());
            // The version code and the minimum SDK version are narrowed with an int cast, while
            // the file size is passed on uncast.
            info.setVersionCode((int) jceInfo.getIVersionCode());
            info.setFileSize(jceInfo.getIFileSize());
            info.setMinSdkVersion((int) jceInfo.getIMinSdkVersion());
        }
        return info;
    }

    /**
     * Builds the base record first through toWatchfaceBaseInfo, then copies the detail fields,
     * including the score.
     */
    public static StoreWatchfaceDetailInfo toWatchfaceDetailInfo(WatchDialDetail jceInfo) {
        StoreWatchfaceDetailInfo info = new StoreWatchfaceDetailInfo();
        info.setBaseInfo(toWatchfaceBaseInfo(jceInfo.getStDialBase()));
        info.setPicUrls(jceInfo.getVPicUrls());
        info.setVerName(jceInfo.getSVerName());
        info.setTags(jceInfo.getVTags());
        info.setDesc(jceInfo.getSDesc());
        info.setScore(jceInfo.getIScore());
        info.setDevAuthor(jceInfo.getSDevAuthor());
        info.setDownloadNum(jceInfo.getIDownloadNum());
        info.setUpdateTime(jceInfo.getIUpdateTime());
        return info;
    }

    /**
     * Unlike the watch face path, no score is copied, and the author comes from the server's
     * author field; setBaseInfo cannot throw here because toAppBaseInfo always returns a new
     * object.
     */
    public static StoreAppDetailInfo toAppDetailInfo(WatchAppDetail jceInfo) {
        StoreAppDetailInfo info = new StoreAppDetailInfo();
        info.setBaseInfo(toAppBaseInfo(jceInfo.getStAppBase()));
        info.setPicUrls(jceInfo.getVPicUrls());
        info.setVerName(jceInfo.getSVerName());
        info.setTags(jceInfo.getVTags());
        info.setDesc(jceInfo.getSDesc());
        info.setDevAuthor(jceInfo.getSAuthor());
        info.setDownloadNum(jceInfo.getIDownloadNum());
        info.setUpdateTime(jceInfo.getIUpdateTime());
        return info;
    }

    /**
     * The banner list may be null when the server sends none, and the total is copied as given;
     * for example, 3 banners with a total of 10 keep both values.
     */
    public static StoreBannerInfoList toBannerInfoList(WatchBannerListInfo jceInfos) {
        StoreBannerInfoList list = new StoreBannerInfoList();
        list.setInfos(toBannerInfos(jceInfos.getVBannerList()));
        list.setTotal(jceInfos.getITotal());
        return list;
    }

    /**
     * Null or empty input gives null; otherwise the result has one StoreBannerInfo per element, in
     * source order.
     */
    public static List<StoreBannerInfo> toBannerInfos(ArrayList<WatchBannerInfo> jceList) {
        List<StoreBannerInfo> list = null;
        if (jceList != null && !jceList.isEmpty()) {
            int size = jceList.size();
            list = new ArrayList<StoreBannerInfo>(size);
            for (WatchBannerInfo jceInfo: jceList) {
                list.add(toBannerInfo(jceInfo));
            }
        }
        return list;
    }

    /**
     * Copies all four fields; the server id replaces the default ID_JUMP_TO_URL.
     */
    public static StoreBannerInfo toBannerInfo(WatchBannerInfo jceInfo) {
        StoreBannerInfo info = new StoreBannerInfo();
        info.setBannerType(jceInfo.getEBannerType());
        info.setId(jceInfo.getId());
        info.setPicUrl(jceInfo.getSPicUrl());
        info.setUrl(jceInfo.getSUrl());
        return info;
    }
}
