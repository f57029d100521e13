/*
 * Stores saved posters in one SQLite table and reads them back. getInstance hands out one shared
 * helper built on the application context, and each call asks SQLiteOpenHelper for the database,
 * which runs onCreate to make the table the first time the file is opened. Rows are added by
 * insertPoster, listed by type, fetched one at a time by id, and deleted by id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.SavedPoster;

import java.util.ArrayList;

/**
 * Saved posters, one row each: its type ("USER" for the editor's saves) and the saved image's
 * path. One instance serves the app; after close() the next call opens the database again.
 */
public class PosterDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "posters.db";
    private static final String TABLE_POSTERS = "posters";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_IMAGE_PATH = "image_path";

    /**
     * Set once by getInstance and shared by every caller after that.
     */
    public static PosterDatabaseHelper instance;

    public PosterDatabaseHelper(Context context) {
        // Version 1: onUpgrade runs only when this number rises above the one stored in the
        // database file.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * It is synchronized so that two threads calling at once still end up with a single helper.
     * The application context keeps the helper from holding an activity alive.
     */
    public static synchronized PosterDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PosterDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and does not hand out again an id freed by deletePoster,
        // so ordering by id follows insertion order.
        db.execSQL("CREATE TABLE " + TABLE_POSTERS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TYPE + " TEXT, " + COLUMN_IMAGE_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertPoster(String type, String imagePath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, type);
        values.put(COLUMN_IMAGE_PATH, imagePath);
        return getWritableDatabase().insert(TABLE_POSTERS, null, values);
    }

    /**
     * Oldest first.
     */
    public ArrayList<SavedPoster> getPostersByType(String type) {
        ArrayList<SavedPoster> posters = new ArrayList<>();
        // The projection fixes the cursor's columns: index 0 is the id and index 1 is the image
        // path.
        Cursor cursor = getReadableDatabase().query(TABLE_POSTERS, new String[]{COLUMN_ID, COLUMN_IMAGE_PATH},
                COLUMN_TYPE + " = ?", new String[]{type}, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                posters.add(new SavedPoster(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return posters;
    }

    /**
     * The row with this id, or null when there is none.
     */
    public SavedPoster getPoster(int id) {
        Cursor cursor = getReadableDatabase().query(TABLE_POSTERS, new String[]{COLUMN_ID, COLUMN_IMAGE_PATH},
                COLUMN_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            // Ids are unique, so the first match is the only one.
            return cursor.moveToFirst() ? new SavedPoster(cursor.getInt(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public void deletePoster(int id) {
        getWritableDatabase().delete(TABLE_POSTERS, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }
}
