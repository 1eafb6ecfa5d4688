/*
 * Gives a base content provider that, on each query, insert, delete or update, looks up the helper
 * for the current user database from UinSqliteOpenHelperManager. It then opens a readable or
 * writable handle if none is open and passes the call to the subclass's tws* method. If no
 * database name is set, no helper is found or no handle opens, the call returns null or 0 instead.
 * When the helper changes, the cached handles are dropped and the URI matcher is rebuilt through
 * the subclass's addToMatcher. The four data methods are synchronized, so one call at a time per
 * instance touches this shared state.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import qrom.component.log.QRomLog;

/**
 * Base {@link ContentProvider} that opens the current user's database lazily
 * through {@link #initHelper()} before handing each call to the subclass.
 */
public abstract class AbstractUinContentProvider extends ContentProvider {

	private static final String TAG = "AbstractUinContentProvider";

	public static final int CODE_SWITCH_DATABASE = 1;

	protected UriMatcher mMatcher;
	protected UinSQLiteOpenHelper mHelper;
	protected SQLiteDatabase mWriteDatabase;
	protected SQLiteDatabase mReadDatabase;

	public AbstractUinContentProvider() {

	}

	@Override
	public boolean onCreate() {
		QRomLog.i(TAG, "onCreate defer initialization SQLiteOpenHelper");
		// No helper or database is touched here; all setup waits for the first data call through
		// initHelper.
		return false;
	}

	/**
	 * Checks whether the open helper still belongs to the current user's
	 * database and creates a new one if it does not.
	 */
	protected boolean initHelper() {
		boolean ret = false;
		String currentUinDatabaseName = UinSqliteOpenHelperManager.getInstance().getCurrentUinDatabaseName();
		// An empty or null name returns false and leaves mHelper and the cached handles unchanged.
		if (!TextUtils.isEmpty(currentUinDatabaseName)) {
			UinSQLiteOpenHelper helper = UinSqliteOpenHelperManager.getInstance()
			        .getCurrentHelper(currentUinDatabaseName);
			// The same helper means the cached read and write handles can be reused as they are.
			if (mHelper != null && mHelper.equals(helper)) {
				QRomLog.v(TAG, "initHelper initialization is complete");
				ret = true;
			} else {
				// The cached handles are only forgotten here, not closed, so the open methods
				// fetch fresh ones from the new helper.
				closeWriteReadDatabase();
				QRomLog.d(TAG, "produce the new help table");
				mHelper = UinSqliteOpenHelperManager.getInstance().getCurrentUinHelper(getContext());
				if (null != mHelper) {
					// The matcher is rebuilt only when the helper changes, so subclasses register
					// their URIs again for each new database.
					initUriMatcher();// The Database changed, match again.
					QRomLog.i(TAG, "initHelper initialization succeed");
					ret = true;
				} else {
					QRomLog.w(TAG, "initHelper initialization failed");
				}
			}
		}
		return ret;
	}

	private void initUriMatcher() {
		// Unmatched URIs yield NO_MATCH; subclasses add their entries through addURI.
		mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		addToMatcher();
	}

	protected abstract void addToMatcher();

	/**
	 * Works only after initUriMatcher has created mMatcher, that is, from within addToMatcher.
	 */
	protected void addURI(String authority, String path, int code) {
		mMatcher.addURI(authority, path, code);
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Queries use the read handle, while insert, delete and update use the write handle.
		if (!openReadSqlite()) {
			return null;
		}
		return twsQuery(uri, projection, selection, selectionArgs, sortOrder);
	}

	public abstract Cursor twsQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
	        String sortOrder);

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		if (!openWriteSqlite()) {
			return null;
		}
		return twsInsert(uri, values);
	}

	public abstract Uri twsInsert(Uri uri, ContentValues values);

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		if (!openWriteSqlite()) {
			return 0;
		}
		return twsDelete(uri, selection, selectionArgs);
	}

	public abstract int twsDelete(Uri uri, String selection, String[] selectionArgs);

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (!openWriteSqlite()) {
			return 0;
		}
		return twsUpdate(uri, values, selection, selectionArgs);
	}

	public abstract int twsUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs);

	@Override
	public String getType(Uri uri) {
		return null;
	}

	public static Uri buildBaseUri(String authority) {
		return new Uri.Builder().scheme("content").authority(authority).build();
	}

	private boolean openWriteSqlite() {
		if (!initHelper())
			return false;
		if (isWriteSqliteOpen()) {
			return true;
		}
		try {
			// Any exception is logged and swallowed; whether the call succeeds is decided by the
			// isWriteSqliteOpen check below.
			mWriteDatabase = mHelper.getWritableDatabase();
		} catch (Exception ex) {
			QRomLog.w(TAG, "openWriteSqlite getWritableDatabase " + ex.toString());
		}
		if (isWriteSqliteOpen()) {
			return true;
		} else {
			QRomLog.e(TAG, "openWriteSqlite not open");
			return false;
		}
	}

	private boolean isWriteSqliteOpen() {
		// A handle that was obtained but later closed counts as not open, so it is fetched again.
		return mWriteDatabase != null && mWriteDatabase.isOpen();
	}

	private void closeWriteReadDatabase() {
		if (mWriteDatabase != null) {
			mWriteDatabase = null;
		}
		if (mReadDatabase != null) {
			mReadDatabase = null;
		}
	}

	private boolean openReadSqlite() {
		if (!initHelper()) {
			return false;
		}
		if (isReadSqliteOpen()) {
			return true;
		}
		try {
			// This follows the same pattern as openWriteSqlite: a failure is only logged and is
			// judged by isReadSqliteOpen afterwards.
			mReadDatabase = mHelper.getReadableDatabase();
		} catch (Exception ex) {
			QRomLog.w(TAG, "openReadSqlite getReadableDatabase " + ex.getMessage());
		}
		if (isReadSqliteOpen()) {
			return true;
		} else {
			QRomLog.e(TAG, "openReadSqlite not open");
			return false;
		}
	}

	private boolean isReadSqliteOpen() {
		return mReadDatabase != null && mReadDatabase.isOpen();
	}
}
