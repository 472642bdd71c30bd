/*
 * Keeps one shared readable handle and one shared writable handle on the app's SQLite file, opened
 * through a nested SQLiteOpenHelper, and routes every insert, delete, update, replace and query
 * from the table classes through them. Writes are serialized on one lock and reads on a separate
 * one, so a read can run while a write is in progress. When a call throws, the method closes and
 * reopens the matching handle and retries once. If the retry also fails, it returns a fallback
 * value: -1 for insert, 0 for delete, update and replace, and null for queries. The helper builds
 * the nine tables on first open and migrates older schema versions step by step.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DBManager {

	private static final String TAG = DBManager.class.getSimpleName();
	/**
	 * Handed to SQLiteOpenHelper; raising it makes onUpgrade run on existing files, which then
	 * needs a matching step there.
	 */
	public static final int DB_VERSION = 15;
    private static DBManager instance = null;

    /**
     * The two locks are independent; neither one blocks holders of the other.
     */
    private static final Lock WRITE_LOCK = new ReentrantLock();
    private static final Lock READ_LOCK = new ReentrantLock();

    private static final String DB_FILENAME = "Doctor.db";

    /**
     * Either handle stays null if opening failed in the constructor; the first call then throws a
     * NullPointerException, which the catch path turns into a reopen and retry.
     */
    private SQLiteDatabase readDb = null;
    private SQLiteDatabase writeDb = null;
    public DBOpenHelper helper = null;

    private final String Tag = DBManager.class.getSimpleName();

    /**
     * Opening failures are only printed, so construction always finishes and the fields may be
     * null.
     */
    private DBManager(final Context context) {
        helper = new DBOpenHelper(context);

        readDb = null;
        try {
            readDb = helper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeDb = null;
        try {
            writeDb = helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the context from the first call reaches the helper; contexts passed later are ignored.
     */
    public static DBManager getInstance(Context context) {
        if (null == instance) {
            synchronized (DBManager.class) {
                if (null == instance) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The fields are not reset, so a later insert or query on a closed handle throws, lands in the
     * catch path and reopens the database.
     */
    public void release() {
        try {
            if (readDb != null) {
                readDb.close();
            }
        } catch (Exception e) {
        }

        try {
            if (writeDb != null) {
                writeDb.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when both the first attempt and the
     * retry fail.
     */
    public long insert(String table, String nullColumnHack,
                       ContentValues values) {
        try {
            WRITE_LOCK.lock();
            return writeDb.insert(table, nullColumnHack, values);
        } catch (final Exception e) {
            e.printStackTrace();
            // The reopen and the retry run while WRITE_LOCK is still held, so no other write sees
            // the handle being swapped.
            initWriteDb();
            // -1 matches SQLiteDatabase.insert's own failure value, so callers such as
            // MessageDraftDB.insert need only a single check.
            long result = -1;
            try {
            	result = writeDb.insert(table, nullColumnHack, values);
            } catch (Exception e2) {
            	
            }
            return result;
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /**
     * Returns the number of rows deleted; 0 covers both "nothing matched" and "both attempts
     * failed".
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            WRITE_LOCK.lock();
            return writeDb.delete(table, whereClause, whereArgs);
        } catch (final Exception e) {
            e.printStackTrace();
            initWriteDb();
            int ret = 0;
            try {
            	ret = writeDb.delete(table, whereClause, whereArgs);
            } catch (Exception e2) {
            	
            }
            return ret;
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /**
     * Returns the number of rows changed, with the same 0 fallback as delete.
     */
    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        try {
            WRITE_LOCK.lock();
            return writeDb.update(table, values, whereClause, whereArgs);
        } catch (final Exception e) {
            e.printStackTrace();
            initWriteDb();
            int ret = 0;
            try {
            	ret = writeDb.update(table, values, whereClause, whereArgs);
            } catch (Exception e2) {
            	
            }
            return ret;
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /**
     * Unlike insert, the fallback here is 0, not -1.
     */
    public long replace(String table, String nullColumnHack,
                        ContentValues initialValues) {
        try {
            WRITE_LOCK.lock();
            return writeDb.replace(table, nullColumnHack, initialValues);
        } catch (final Exception e) {
            e.printStackTrace();
            initWriteDb();
            long result = 0;
            try {
            	result = writeDb.replace(table, nullColumnHack, initialValues);
            } catch (Exception e2) {
            	
            }
            return result;
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    /**
     * READ_LOCK covers only the query call itself; the caller owns the returned Cursor, must close
     * it, and must handle null.
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        try {
            READ_LOCK.lock();
            return readDb.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy);
        } catch (final Exception e) {
            initReadDb();
            Cursor result = null;
            try {
            	result = readDb.query(table, columns, selection, selectionArgs,
                        groupBy, having, orderBy);
            } catch (Exception e2) {
            	
            }
            // The original exception is printed only after the retry, whatever the retry's
            // outcome.
            e.printStackTrace();
            return result;
        } finally {
            READ_LOCK.unlock();
        }
    }

    /**
     * Shorthand for query with all columns and no grouping, having or ordering; it has the same
     * retry and null fallback.
     */
    public Cursor queryBySeletion(String table, String selection,
                        String[] selectionArgs) {
        try {
            READ_LOCK.lock();
            return readDb.query(table, null, selection, selectionArgs,
            		null, null, null);
        } catch (final Exception e) {
            initReadDb();
            Cursor result = null;
            try {
            	result = readDb.query(table, null, selection, selectionArgs,
            			null, null, null);
            } catch (Exception e2) {
            	
            }
            e.printStackTrace();
            return result;
        } finally {
            READ_LOCK.unlock();
        }
    }
    
    /**
     * Reads every row and column of the table; it returns null only when both attempts throw.
     */
    public Cursor queryAll(String table) {
        Cursor result = null;
        try {
            READ_LOCK.lock();
            result = readDb.query(table, null, null, null,
            		null, null, null);
        } catch (final Exception e) {
            initReadDb();
            e.printStackTrace();
            try {
            	result = readDb.query(table, null, null, null,
            			null, null, null);
            } catch (Exception e2) {
            	
            }
        } finally {
            READ_LOCK.unlock();
        }
        return result;
    }

    /**
     * Close errors are swallowed. If reopening throws, readDb keeps the closed handle, so the
     * caller's retry fails and returns its fallback.
     */
    private void initReadDb() {
        try {
            if (readDb != null) {
                readDb.close();
            }
        } catch (Exception e) {
        }

        try {
            readDb = helper.getReadableDatabase();
        } catch (Exception q) {
        }
    }

    /**
     * Mirrors initReadDb for the writable handle.
     */
    private void initWriteDb() {
        try {
            if (writeDb != null) {
                writeDb.close();
            }
        } catch (Exception e) {
        }
        try {
            writeDb = helper.getWritableDatabase();
        } catch (Exception q) {
        }
    }

    /**
     * Callers using this handle directly bypass WRITE_LOCK and the retry logic.
     */
    public SQLiteDatabase getWriteDb() {
        return writeDb;
    }

    public DBOpenHelper getDBOpenHelper() {
        return helper;
    }

    /**
     * An inner class of DBManager, so its private constructor is reachable only from DBManager.
     */
    public class DBOpenHelper extends SQLiteOpenHelper {
        private DBOpenHelper(Context context) {
            // A null factory selects SQLite's default cursor factory.
            super(context, DB_FILENAME, null, DB_VERSION);
        }

        /**
         * Each table class builds its own CREATE statement, so adding a table means adding it
         * here, in dropTables and in an onUpgrade step.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            AccountDB.createTable(db);
            MyInfoDB.createTable(db);
            DepartmentCategoryDB.createTable(db);
            DepartmentInfoDB.createTable(db);
            DoctorInfoDB.createTable(db);
            HospitalDetailDB.createTable(db);
            MessageTimeDB.createTable(db);
            MessageDraftDB.createTable(db);
            XBGroupExtInfoDB.createTable(db);
        }
        
        private void dropTables(SQLiteDatabase db) {
            AccountDB.dropTable(db);
            MyInfoDB.dropTable(db);
            DepartmentCategoryDB.dropTable(db);
            DepartmentInfoDB.dropTable(db);
            DoctorInfoDB.dropTable(db);
            HospitalDetailDB.dropTable(db);
            MessageTimeDB.dropTable(db);
            MessageDraftDB.dropTable(db);
            XBGroupExtInfoDB.dropTable(db);
        }

        /**
         * Files older than version 10 are rebuilt from scratch, losing their data. From 10 up,
         * steps run in order, and each raises oldVersion so the next one also runs. For example,
         * from 12 the code runs the version 13 column additions, then the draft table, then the
         * group table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Log.d(TAG, "onUpgrade, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
                if (oldVersion < 10) {
                    dropTables(db);
                    onCreate(db);
                } else {
                    if (oldVersion < 11) {
                        DepartmentCategoryDB.createTable(db);
                        DepartmentInfoDB.createTable(db);
                        DoctorInfoDB.createTable(db);
                        HospitalDetailDB.createTable(db);
                        // Only the local parameter changes; SQLiteOpenHelper records newVersion
                        // itself once the upgrade returns.
                        oldVersion = 11;
                    }
                    if (oldVersion < 12) {
                        MessageTimeDB.createTable(db);
                        oldVersion = 12;
                    }
                    if (oldVersion < 13) {
                    	Log.d(TAG, "onUpgrade, add referral and referral_status field");
                        MyInfoDB.alterReferralField(db);
                        MyInfoDB.alterReferralStatusField(db);
                        oldVersion = 13;
                    }
                    if (oldVersion < 14) {
                    	MessageDraftDB.createTable(db);
                    	oldVersion = 14;
                    }
                    // As the last step, it does not need to raise oldVersion.
                    if (oldVersion < 15) {
                    	XBGroupExtInfoDB.createTable(db);
                    }
                }
            } catch (Exception e) {
               // Any failing step falls back to dropping and recreating every table, so a bad
               // migration discards stored data instead of leaving a half-migrated schema.
               e.printStackTrace();
               dropTables(db);
               onCreate(db);
            }
        }
    }
}
