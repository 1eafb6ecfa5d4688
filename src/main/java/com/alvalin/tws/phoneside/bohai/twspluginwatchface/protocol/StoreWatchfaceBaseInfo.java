/*
 * Extends StoreBaseInfo with a watch face's version code, package name and in-use flag, and puts
 * these ahead of the parent's fields in toString.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public class StoreWatchfaceBaseInfo extends StoreBaseInfo {
	
    public static final int IS_NOT_USE = 0;
    public static final int IS_USE = 1;
	
	private int mVerCode;
	private String mPackageName;
	/**
	 * False until setInUse is called.
	 */
	private boolean mIsInUse;
	
	public int getVerCode() {
		return mVerCode;
	}
	
	public void setVerCode(int verCode) {
		mVerCode = verCode;
	}
	
	public String getPackageName() {
		return mPackageName;
	}
	
	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public boolean isInUse() {
		return mIsInUse;
	}

    public void setInUse(boolean isInUse) {
        mIsInUse = isInUse;
    }

    @Override
	public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(" mVerCode:").append(mVerCode);
        builder.append(" mPackageName:").append(mPackageName);
        builder.append(" mIsInUse:").append(mIsInUse);
        // The subclass fields come first, followed by whatever StoreBaseInfo.toString returns.
        builder.append(super.toString());
        return builder.toString();
    }
    
}
