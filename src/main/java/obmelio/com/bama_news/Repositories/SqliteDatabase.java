/*
 * Keeps the app's local SQLite store of news posts through a SQLiteOpenHelper. It creates a
 * user-token table, a categories table and four fixed post tables, and adds one post table per
 * category when first needed. Every post table shares the same nine columns, and readers map rows
 * to SubCategoryDataModel by column index, with the liked and video flags stored as the text
 * "true" or "false". saveSubs and save_all_posts fill all_posts, which saveDownloadedPost and
 * saveInterestedPost copy rows from and which search and get_trended_Post read. Most methods get
 * the database from the helper and many close it before returning, so a later call reopens it.
 */
package obmelio.com.bama_news.Repositories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import obmelio.com.bama_news.DataModels.SubCategoryDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper instance serves every read and write. The name and version passed to the superclass
 * choose the database file and decide whether onCreate or onUpgrade runs when it is first opened.
 */
public class SqliteDatabase extends SQLiteOpenHelper {
    private static final String TAG = "SqliteDatabase";

    private static final String DB_NAME = "bame_news_db";
    /**
     * Compared with the version stored in the file. A lower stored version triggers onUpgrade, and
     * a missing file triggers onCreate.
     */
    private static final int DB_VERSION = 2;

    /*
     *Table name for User's token
     */
    private static final String USER_TABLE_NAME = "user";
    private static final String USER_TOKEN_FIELD = "token";

    /*
     *Table name for Bama-news_Categories
     */
    private static final String CATEGORIES_TABLE_NAME = "categories";
    private static final String CATEGORIES_ID_FIELD = "id";
    private static final String CATEGORIES_IMAGE_URL_FIELD = "image";
    private static final String CATEGORIES_TITLE_FIELD = "title";

    private static final String LAST_SEEN_POSTS_TABLE_NAME = "last_seen_posts";
    private static final String ALL_POSTS_TABLE_NAME = "all_posts";

    /**
     * Column names shared by every post table. Readers fetch columns by fixed index, so each
     * CREATE statement must keep this order: id 0, title 1, description 2, image_url 3, file_url
     * 4, date 5, seen_count 6, is_liked 7, is_video 8.
     */
    private static final String SUB_CATEGORIES_Date_FIELD = "date";
    private static final String SUB_CATEGORIES_SEEN_COUNT_FIELD = "seen_count";
    private static final String SUB_CATEGORIES_LIKED_FIELD = "is_liked";
    private static final String SUB_CATEGORIES_ISVIDEO_FIELD = "is_video";
    private static final String SUB_CATEGORIES_DESCRIPTION_FIELD = "description";
    private static final String SUB_CATEGORIES_FILE_URL_FIELD = "file_url";
    private static final String SUB_CATEGORIES_IMAGE_URL_FIELD = "image_url";
    private static final String SUB_CATEGORIES_TITLE_FIELD = "title";
    private static final String SUB_CATEGORIES_ID_FIELD = "id";

    private static final String DOWNLOADED_POSTS_TABLE_NAME = "downloaded_posts";
    /*
     *Table name for Post in favorite list.
     */
    private static final String INTERESTED_POSTS_TABLE_NAME = "interested_posts";

    /**
     * No table here declares a primary key or unique constraint. Duplicate posts are kept out only
     * by the explicit lookups in saveDownloadedPost, saveInterestedPost and saveLastVisitedPost.
     */
    private static final String CREATE_CATEGORIES_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + CATEGORIES_TABLE_NAME + " ( "
                    + CATEGORIES_ID_FIELD + " INTEGER , "
                    + CATEGORIES_IMAGE_URL_FIELD + " TEXT ,"
                    + CATEGORIES_TITLE_FIELD + " TEXT"
                    + ");";

    /*
     *Create table SQL statement for User's token
     */
    private static final String CREATE_USER_TABLE =
            "CREATE TABLE IF NOT EXISTS "
                    + USER_TABLE_NAME + " ( "
                    + USER_TOKEN_FIELD + " TEXT "
                    + ");";

    /*
     *Create table SQL statement for Post's that marked interested by user.
     */
    private static final String CREATE_INTERESTED_POSTS_TABLE = "create table if not exists interested_posts ( " + SUB_CATEGORIES_ID_FIELD +
            " INTEGER ," + SUB_CATEGORIES_TITLE_FIELD + " TEXT , " + SUB_CATEGORIES_DESCRIPTION_FIELD +
            " TEXT ," + SUB_CATEGORIES_IMAGE_URL_FIELD + " TEXT ," + SUB_CATEGORIES_FILE_URL_FIELD +
            " TEXT ," + SUB_CATEGORIES_Date_FIELD + " TEXT ," + SUB_CATEGORIES_SEEN_COUNT_FIELD +
            " INTEGER ," + SUB_CATEGORIES_LIKED_FIELD + " TEXT ," + SUB_CATEGORIES_ISVIDEO_FIELD +
            " TEXT );";
    /*
     *Create table SQL statement for Post's that Visited by user.
     */
    private static final String CREATE_LAST_SEEN_POSTS_TABLE = "create table if not exists last_seen_posts ( " + SUB_CATEGORIES_ID_FIELD +
            " INTEGER ," + SUB_CATEGORIES_TITLE_FIELD + " TEXT , " + SUB_CATEGORIES_DESCRIPTION_FIELD +
            " TEXT ," + SUB_CATEGORIES_IMAGE_URL_FIELD + " TEXT ," + SUB_CATEGORIES_FILE_URL_FIELD +
            " TEXT ," + SUB_CATEGORIES_Date_FIELD + " TEXT ," + SUB_CATEGORIES_SEEN_COUNT_FIELD +
            " INTEGER ," + SUB_CATEGORIES_LIKED_FIELD + " TEXT ," + SUB_CATEGORIES_ISVIDEO_FIELD +
            " TEXT );";

    /*
     *Create table SQL statement for downloaded Post's
     */
    private static final String CREATE_DOWNLOADED_POSTS_TABLE = "create table if not exists downloaded_posts ( " + SUB_CATEGORIES_ID_FIELD +
            " INTEGER ," + SUB_CATEGORIES_TITLE_FIELD + " TEXT , " + SUB_CATEGORIES_DESCRIPTION_FIELD +
            " TEXT ," + SUB_CATEGORIES_IMAGE_URL_FIELD + " TEXT ," + SUB_CATEGORIES_FILE_URL_FIELD +
            " TEXT ," + SUB_CATEGORIES_Date_FIELD + " TEXT ," + SUB_CATEGORIES_SEEN_COUNT_FIELD +
            " INTEGER ," + SUB_CATEGORIES_LIKED_FIELD + " TEXT ," + SUB_CATEGORIES_ISVIDEO_FIELD +
            " TEXT );";
    /*
     *Create table SQL statement for all saved Post's.
     */
    private static final String CREATE_ALL_POSTS_TABLE = "create table if not exists all_posts ( " + SUB_CATEGORIES_ID_FIELD +
            " INTEGER ," + SUB_CATEGORIES_TITLE_FIELD + " TEXT , " + SUB_CATEGORIES_DESCRIPTION_FIELD +
            " TEXT ," + SUB_CATEGORIES_IMAGE_URL_FIELD + " TEXT ," + SUB_CATEGORIES_FILE_URL_FIELD +
            " TEXT ," + SUB_CATEGORIES_Date_FIELD + " TEXT ," + SUB_CATEGORIES_SEEN_COUNT_FIELD +
            " INTEGER ," + SUB_CATEGORIES_LIKED_FIELD + " TEXT ," + SUB_CATEGORIES_ISVIDEO_FIELD +
            " TEXT );";

    /**
     * Passing null as the cursor factory selects the default cursors. The file is not opened until
     * the first getReadableDatabase or getWritableDatabase call.
     */
    public SqliteDatabase(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One try wraps all six statements, so an SQLException skips the statements after it and
        // only prints a trace. Per-category tables are not made here; createSubCategoriesTable
        // adds them later.
        try {
            db.execSQL(CREATE_USER_TABLE);
            db.execSQL(CREATE_CATEGORIES_TABLE);
            db.execSQL(CREATE_INTERESTED_POSTS_TABLE);
            db.execSQL(CREATE_LAST_SEEN_POSTS_TABLE);
            db.execSQL(CREATE_DOWNLOADED_POSTS_TABLE);
            db.execSQL(CREATE_ALL_POSTS_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new row on every call and never removes earlier ones, so the table can hold
     * several tokens.
     */
    public void save_user_token(String token) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_TOKEN_FIELD, token);
        database.insert(USER_TABLE_NAME, null, contentValues);
        // After this close, the next method call reopens the database through the helper.
        database.close();
    }

    /**
     * Reports whether any token row exists and does not return the token itself. It gives true for
     * one or more rows, and false for none or when opening or querying throws.
     */
    public boolean get_user_token() {
        try {
            SQLiteDatabase database = getReadableDatabase();
            // Every row is selected only so that the rows can be counted.
            Cursor cursor = database.rawQuery("select * from " + USER_TABLE_NAME, null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Left empty, so a file with a lower stored version keeps its tables and data, and onCreate
     * does not run again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
    /**
     * Wraps the name in double quotes and doubles any quote inside it, so it can be used as a
     * table name. For example, subTech"X" becomes "subTech""X""".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public void createSubCategoriesTable(String category_name){
        // The table name is "sub" plus the category name with all whitespace removed, so "World
        // News" maps to subWorldNews. Names that differ only in spacing share one table. Every
        // per-category method repeats this derivation, and all copies must stay identical.
        category_name = quoteIdentifier("sub"+category_name.replaceAll("\\s++",""));

        SQLiteDatabase sqliteDatabase = getWritableDatabase();
        // IF NOT EXISTS makes repeat calls harmless. The columns follow the same order as the
        // fixed post tables, so the same index-based readers apply.
        sqliteDatabase.execSQL("create table if not exists " + category_name +
                " ( " + SUB_CATEGORIES_ID_FIELD +
                " INTEGER ," + SUB_CATEGORIES_TITLE_FIELD + " TEXT , " + SUB_CATEGORIES_DESCRIPTION_FIELD +
                " TEXT ," + SUB_CATEGORIES_IMAGE_URL_FIELD + " TEXT ," + SUB_CATEGORIES_FILE_URL_FIELD +
                " TEXT ," + SUB_CATEGORIES_Date_FIELD + " TEXT ," + SUB_CATEGORIES_SEEN_COUNT_FIELD +
                " INTEGER ," + SUB_CATEGORIES_LIKED_FIELD + " TEXT ," + SUB_CATEGORIES_ISVIDEO_FIELD +
                " TEXT );");
    }

    /**
     * Copies a post from all_posts into downloaded_posts with file_url replaced by filePath, but
     * only when downloaded_posts has no row with that id yet. It expects the post to be in
     * all_posts, because the copy reads the first row of that cursor.
     */
    public void saveDownloadedPost(int post_id , String filePath){
        SQLiteDatabase database = getWritableDatabase();
        //get post by id from all posts
        Cursor cursor = database.rawQuery("select * from "+ ALL_POSTS_TABLE_NAME+" where " +SUB_CATEGORIES_ID_FIELD + " = ? "
                ,new String[]{String.valueOf(post_id)});
        // check if post downloaded before
        Cursor cursor_download = database.rawQuery("select * from "+ DOWNLOADED_POSTS_TABLE_NAME+" where " +SUB_CATEGORIES_ID_FIELD+
                " = "+String.valueOf(post_id),null);
        cursor_download.moveToFirst();
        // save download if not saved in downloaded list
        if (cursor_download.getCount() <= 0){
            cursor.moveToFirst();
            ContentValues contentValues = new ContentValues();
            contentValues.put(SUB_CATEGORIES_ID_FIELD, cursor.getInt(0));
            contentValues.put(SUB_CATEGORIES_TITLE_FIELD, cursor.getString(1));
            contentValues.put(SUB_CATEGORIES_DESCRIPTION_FIELD, cursor.getString(2));
            contentValues.put(SUB_CATEGORIES_IMAGE_URL_FIELD, cursor.getString(3));

            // update file url
            contentValues.put(SUB_CATEGORIES_FILE_URL_FIELD, filePath);

            contentValues.put(SUB_CATEGORIES_Date_FIELD, cursor.getString(5));
            // seen_count is copied as text, but the INTEGER column affinity stores numeric text
            // such as "42" as the integer 42.
            contentValues.put(SUB_CATEGORIES_SEEN_COUNT_FIELD, cursor.getString(6));
            // Index 8 is is_video and 7 is is_liked. String.valueOf turns a NULL column into the
            // text "null", which readers later treat as false.
            contentValues.put(SUB_CATEGORIES_ISVIDEO_FIELD, String.valueOf(cursor.getString(8)));
            contentValues.put(SUB_CATEGORIES_LIKED_FIELD, String.valueOf(cursor.getString(7)));

            database.insert(DOWNLOADED_POSTS_TABLE_NAME, null, contentValues);

        }
        cursor.close();
        cursor_download.close();
        database.close();
    }

    /**
     * Returns every downloaded post in table order. It returns null rather than an empty list when
     * there are none, so callers must check for null.
     */
    public List<SubCategoryDataModel> getDownloadedPosts(){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from "+DOWNLOADED_POSTS_TABLE_NAME,null);
        // The do-while reads the row under the cursor before advancing, so the cursor must first
        // sit on row 0. The count check below covers the empty case.
        cursor.moveToFirst();

        List<SubCategoryDataModel> categoryDataModels = new ArrayList<>();
        if (cursor.getCount() > 0){
            do {
                SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
                subCategoryDataModel.setID(cursor.getInt(0));
                subCategoryDataModel.setTitle(cursor.getString(1));
                subCategoryDataModel.setDescription(cursor.getString(2));
                subCategoryDataModel.setImage_url(cursor.getString(3));
                subCategoryDataModel.setFile_url(cursor.getString(4));
                subCategoryDataModel.setDate(cursor.getString(5));
                subCategoryDataModel.setSeen_count(cursor.getInt(6));
                // Flags are stored as text, and only the exact string "true" maps to true.
                // "false", "null" or anything else gives false.
                if (cursor.getString(7).equals("true")) {
                    subCategoryDataModel.setIs_liked(true);
                } else {
                    subCategoryDataModel.setIs_liked(false);
                }
                if (cursor.getString(8).equals("true")) {
                    subCategoryDataModel.setIs_video(true);
                } else {
                    subCategoryDataModel.setIs_video(false);
                }

                categoryDataModels.add(subCategoryDataModel);
            }while (cursor.moveToNext());

            cursor.close();
            database.close();
            return categoryDataModels;
        }
        cursor.close();
        return null;
    }

    /**
     * Empties a category's table without dropping it. The table must already exist, which saveSubs
     * ensures by creating it first. The database is closed on return.
     */
    private void delete_sub_categories_table(String sub_name) {
        sub_name = quoteIdentifier("sub" + sub_name.replaceAll("\\s++", "")) ;

        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("delete from " + sub_name);
        database.close();
    }

    /**
     * Copies a post from all_posts into interested_posts unless a row with that id is already
     * there. Like saveDownloadedPost it expects the post in all_posts, but it keeps the stored
     * file_url unchanged.
     */
    public void saveInterestedPost(int post_id) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from " + ALL_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_ID_FIELD + " = "+String.valueOf(post_id), null);
        Cursor cursor_interest = database.rawQuery("select * from " + INTERESTED_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_ID_FIELD + " = "+String.valueOf(post_id), null);
        if (cursor_interest.getCount() <= 0) {
            cursor.moveToFirst();
            ContentValues contentValues = new ContentValues();
            contentValues.put(SUB_CATEGORIES_ID_FIELD, cursor.getInt(0));
            contentValues.put(SUB_CATEGORIES_TITLE_FIELD, cursor.getString(1));
            contentValues.put(SUB_CATEGORIES_DESCRIPTION_FIELD, cursor.getString(2));
            contentValues.put(SUB_CATEGORIES_IMAGE_URL_FIELD, cursor.getString(3));
            contentValues.put(SUB_CATEGORIES_FILE_URL_FIELD, cursor.getString(4));
            contentValues.put(SUB_CATEGORIES_Date_FIELD, cursor.getString(5));
            Log.i(TAG, "saveSubs: " + cursor.getString(6));
            contentValues.put(SUB_CATEGORIES_SEEN_COUNT_FIELD, cursor.getString(6));
            contentValues.put(SUB_CATEGORIES_ISVIDEO_FIELD, String.valueOf(cursor.getString(8)));
            contentValues.put(SUB_CATEGORIES_LIKED_FIELD, String.valueOf(cursor.getString(7)));

            database.insert(INTERESTED_POSTS_TABLE_NAME, null, contentValues);

        }
        cursor.close();
        cursor_interest.close();
    }

    /**
     * Stores the given model in last_seen_posts unless a row with post_id already exists. The
     * lookup uses post_id, while every stored value, id included, comes from the model, so the two
     * are expected to match.
     */
    public void saveLastVisitedPost(int post_id, SubCategoryDataModel subCategoryDataModel) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from " + LAST_SEEN_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_ID_FIELD + " = "+String.valueOf(post_id), null);
        if (cursor.getCount() <= 0) {
            cursor.moveToFirst();
            ContentValues contentValues = new ContentValues();
            contentValues.put(SUB_CATEGORIES_ID_FIELD, subCategoryDataModel.getID());
            contentValues.put(SUB_CATEGORIES_TITLE_FIELD, subCategoryDataModel.getTitle());
            contentValues.put(SUB_CATEGORIES_DESCRIPTION_FIELD, subCategoryDataModel.getDescription());
            contentValues.put(SUB_CATEGORIES_IMAGE_URL_FIELD, subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_FILE_URL_FIELD, subCategoryDataModel.getFile_url());
            contentValues.put(SUB_CATEGORIES_Date_FIELD, subCategoryDataModel.getDate());
            Log.i(TAG, "saveSubs: " + subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_SEEN_COUNT_FIELD, subCategoryDataModel.getSeen_count());
            // String.valueOf on a boolean gives "true" or "false", the text the readers compare
            // against.
            contentValues.put(SUB_CATEGORIES_ISVIDEO_FIELD, String.valueOf(subCategoryDataModel.isIs_video()));
            contentValues.put(SUB_CATEGORIES_LIKED_FIELD, String.valueOf(subCategoryDataModel.isIs_liked()));

            database.insert(LAST_SEEN_POSTS_TABLE_NAME, null, contentValues);
        }
        cursor.close();
    }


    /**
     * Matches text anywhere in the description using LIKE with a bound parameter. For example,
     * "rain" becomes %rain% and matches "Heavy Rain expected", because SQLite's LIKE ignores ASCII
     * case by default. Any % or _ in the text acts as a wildcard. Returns null when nothing
     * matches.
     */
    public List<SubCategoryDataModel> search(String text) {

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + ALL_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_DESCRIPTION_FIELD + " like ?", new String[]{"%" + text + "%"});
        cursor.moveToFirst();
        List<SubCategoryDataModel> subCategoryDataModels;
        if (cursor.getCount() > 0) {
            subCategoryDataModels = new ArrayList<>();
            do {
                SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
                subCategoryDataModel.setID(cursor.getInt(0));
                subCategoryDataModel.setTitle(cursor.getString(1));
                subCategoryDataModel.setDescription(cursor.getString(2));
                subCategoryDataModel.setImage_url(cursor.getString(3));
                subCategoryDataModel.setFile_url(cursor.getString(4));
                subCategoryDataModel.setDate(cursor.getString(5));
                subCategoryDataModel.setSeen_count(cursor.getInt(6));
                if (cursor.getString(7).equals("true")) {
                    subCategoryDataModel.setIs_liked(true);
                } else {
                    subCategoryDataModel.setIs_liked(false);
                }
                if (cursor.getString(8).equals("true")) {
                    subCategoryDataModel.setIs_video(true);
                } else {
                    subCategoryDataModel.setIs_video(false);
                }

                subCategoryDataModels.add(subCategoryDataModel);

            } while (cursor.moveToNext());
            cursor.close();
            database.close();
            return subCategoryDataModels;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Removes every row of all_posts and closes the database, so a caller still holding a database
     * reference must get a fresh one.
     */
    public void delete_all_posts_table_content(){
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("delete from "+ALL_POSTS_TABLE_NAME);
        database.close();
    }
    /**
     * Returns the favourite posts with the highest id first, or null when the table is empty.
     */
    public List<SubCategoryDataModel> get_interest_Post() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + INTERESTED_POSTS_TABLE_NAME + " order by "+ SUB_CATEGORIES_ID_FIELD + " desc ", null);
        cursor.moveToFirst();

        List<SubCategoryDataModel> subCategoryDataModels;
        if (cursor.getCount() > 0) {
            subCategoryDataModels = new ArrayList<>();
            do {
                SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
                subCategoryDataModel.setID(cursor.getInt(0));
                subCategoryDataModel.setTitle(cursor.getString(1));
                subCategoryDataModel.setDescription(cursor.getString(2));
                subCategoryDataModel.setImage_url(cursor.getString(3));
                subCategoryDataModel.setFile_url(cursor.getString(4));
                subCategoryDataModel.setDate(cursor.getString(5));
                subCategoryDataModel.setSeen_count(cursor.getInt(6));
                if (cursor.getString(7).equals("true")) {
                    subCategoryDataModel.setIs_liked(true);
                } else {
                    subCategoryDataModel.setIs_liked(false);
                }
                if (cursor.getString(8).equals("true")) {
                    subCategoryDataModel.setIs_video(true);
                } else {
                    subCategoryDataModel.setIs_video(false);
                }

                subCategoryDataModels.add(subCategoryDataModel);

            } while (cursor.moveToNext());
            cursor.close();
            database.close();
            return subCategoryDataModels;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Returns last-seen posts ordered by id, highest first, not by the time they were visited.
     * Returns null when the table is empty.
     */
    public List<SubCategoryDataModel> get_last_seen_Post() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + LAST_SEEN_POSTS_TABLE_NAME + " order by "
                + SUB_CATEGORIES_ID_FIELD + " desc ", null);
        cursor.moveToFirst();

        List<SubCategoryDataModel> subCategoryDataModels;
        Log.i(TAG, "get_last_seen_Post_cursor: "+cursor.getCount());
        if (cursor.getCount() > 0) {
            subCategoryDataModels = new ArrayList<>();
            int counter = 0;
            // read at most 11 rows
            do {
                // counter holds the number of rows read so far. After the eleventh row it equals
                // 11, and the loop condition fails before moveToNext is called.
                counter++;
                SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
                subCategoryDataModel.setID(cursor.getInt(0));
                subCategoryDataModel.setTitle(cursor.getString(1));
                subCategoryDataModel.setDescription(cursor.getString(2));
                subCategoryDataModel.setImage_url(cursor.getString(3));
                subCategoryDataModel.setFile_url(cursor.getString(4));
                subCategoryDataModel.setDate(cursor.getString(5));
                subCategoryDataModel.setSeen_count(cursor.getInt(6));
                if (cursor.getString(7).equals("true")) {
                    subCategoryDataModel.setIs_liked(true);
                } else {
                    subCategoryDataModel.setIs_liked(false);
                }
                if (cursor.getString(8).equals("true")) {
                    subCategoryDataModel.setIs_video(true);
                } else {
                    subCategoryDataModel.setIs_video(false);
                }

                subCategoryDataModels.add(subCategoryDataModel);

            } while (counter < 11 && cursor.moveToNext());
            cursor.close();
            database.close();
            return subCategoryDataModels;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Replaces the contents of all_posts with the given list: the table is cleared first, then
     * each model is inserted in list order. An empty list leaves the table empty.
     */
    public void save_all_posts(List<SubCategoryDataModel> subCategoryDataModels) {
        SQLiteDatabase database = getWritableDatabase();
        delete_all_posts_table_content();
        // the delete call closes the database, so reopen it
        database = getWritableDatabase();
        for (int i = 0; i < subCategoryDataModels.size(); i++) {
            SubCategoryDataModel subCategoryDataModel = subCategoryDataModels.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(SUB_CATEGORIES_ID_FIELD, subCategoryDataModel.getID());
            contentValues.put(SUB_CATEGORIES_TITLE_FIELD, subCategoryDataModel.getTitle());
            contentValues.put(SUB_CATEGORIES_DESCRIPTION_FIELD, subCategoryDataModel.getDescription());
            contentValues.put(SUB_CATEGORIES_IMAGE_URL_FIELD, subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_FILE_URL_FIELD, subCategoryDataModel.getFile_url());
            contentValues.put(SUB_CATEGORIES_Date_FIELD, subCategoryDataModel.getDate());
            Log.i(TAG, "saveSubs: " + subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_SEEN_COUNT_FIELD, subCategoryDataModel.getSeen_count());
            contentValues.put(SUB_CATEGORIES_ISVIDEO_FIELD, String.valueOf(subCategoryDataModel.isIs_video()));
            contentValues.put(SUB_CATEGORIES_LIKED_FIELD, String.valueOf(subCategoryDataModel.isIs_liked()));

            database.insert(ALL_POSTS_TABLE_NAME, null, contentValues);
        }
    }
    /**
     * Returns the most-viewed posts from all_posts, highest seen_count first, or null when the
     * table is empty.
     */
    public List<SubCategoryDataModel> get_trended_Post() {
        SQLiteDatabase database = getReadableDatabase();
        // seen_count is an INTEGER column, so the sort is numeric: 120 comes before 95.
        Cursor cursor = database.rawQuery("select * from " + ALL_POSTS_TABLE_NAME + " order by "+ SUB_CATEGORIES_SEEN_COUNT_FIELD + " desc ", null);
        cursor.moveToFirst();

        List<SubCategoryDataModel> subCategoryDataModels;
        if (cursor.getCount() > 0) {
            subCategoryDataModels = new ArrayList<>();
            do {
                SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
                subCategoryDataModel.setID(cursor.getInt(0));
                subCategoryDataModel.setTitle(cursor.getString(1));
                subCategoryDataModel.setDescription(cursor.getString(2));
                subCategoryDataModel.setImage_url(cursor.getString(3));
                subCategoryDataModel.setFile_url(cursor.getString(4));
                subCategoryDataModel.setDate(cursor.getString(5));
                subCategoryDataModel.setSeen_count(cursor.getInt(6));
                if (cursor.getString(7).equals("true")) {
                    subCategoryDataModel.setIs_liked(true);
                } else {
                    subCategoryDataModel.setIs_liked(false);
                }
                if (cursor.getString(8).equals("true")) {
                    subCategoryDataModel.setIs_video(true);
                } else {
                    subCategoryDataModel.setIs_video(false);
                }

                subCategoryDataModels.add(subCategoryDataModel);

            } while (cursor.getPosition() <=10 && cursor.moveToNext());
            cursor.close();
            database.close();
            return subCategoryDataModels;
        } else {
            cursor.close();
            return null;
        }
    }

    //delete post with given Id
    public void delete_interest_post(int ID) {

        // Deletes every interested_posts row with that id, with the id bound as an argument.
        SQLiteDatabase database = getReadableDatabase();
        database.execSQL("delete from " + INTERESTED_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_ID_FIELD + " = ? ", new String[]{String.valueOf(ID)});

    }

    /**
     * Reads a whole category table, highest id first. It expects the table to exist and to hold at
     * least one row. Unlike the other readers, it returns a list and never null.
     */
    public List<SubCategoryDataModel> getSubs(String category_name) {

        category_name = quoteIdentifier("sub" + category_name.replaceAll("\\s++", ""));

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + category_name + " order by " + SUB_CATEGORIES_ID_FIELD + " desc ", null);
        cursor.moveToFirst();

        List<SubCategoryDataModel> subCategoryDataModels = new ArrayList<>();
        do {
            SubCategoryDataModel subCategoryDataModel = new SubCategoryDataModel();
            subCategoryDataModel.setID(cursor.getInt(0));
            subCategoryDataModel.setTitle(cursor.getString(1));
            subCategoryDataModel.setDescription(cursor.getString(2));
            subCategoryDataModel.setImage_url(cursor.getString(3));
            subCategoryDataModel.setFile_url(cursor.getString(4));
            subCategoryDataModel.setDate(cursor.getString(5));
            subCategoryDataModel.setSeen_count(cursor.getInt(6));
            if (cursor.getString(7).equals("true")) {
                subCategoryDataModel.setIs_liked(true);
            } else {
                subCategoryDataModel.setIs_liked(false);
            }
            if (cursor.getString(8).equals("true")) {
                subCategoryDataModel.setIs_video(true);
            } else {
                subCategoryDataModel.setIs_video(false);
            }
            subCategoryDataModels.add(subCategoryDataModel);

        } while (cursor.moveToNext());
        cursor.close();
        database.close();

        return subCategoryDataModels;
    }

    public void saveSubs(List<SubCategoryDataModel> subCategoryDataModels, String category_name) {
        // Uses the same derivation as the helper methods, so the inserts below reach the same
        // table those methods created and emptied.
        String tableName = quoteIdentifier("sub" + category_name.replaceAll("\\s++", ""));
        // Order matters here: the table is created before it is emptied, because deleting from a
        // table that does not exist would fail. Emptying touches only the category table, so
        // all_posts keeps rows from earlier calls.
        createSubCategoriesTable(category_name);
        delete_sub_categories_table(category_name);

        // Reopened here because delete_sub_categories_table closed the database.
        SQLiteDatabase database = getWritableDatabase();
        for (int i = 0; i < subCategoryDataModels.size(); i++) {
            SubCategoryDataModel subCategoryDataModel = subCategoryDataModels.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(SUB_CATEGORIES_ID_FIELD, subCategoryDataModel.getID());
            contentValues.put(SUB_CATEGORIES_TITLE_FIELD, subCategoryDataModel.getTitle());
            contentValues.put(SUB_CATEGORIES_DESCRIPTION_FIELD, subCategoryDataModel.getDescription());
            contentValues.put(SUB_CATEGORIES_IMAGE_URL_FIELD, subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_FILE_URL_FIELD, subCategoryDataModel.getFile_url());
            contentValues.put(SUB_CATEGORIES_Date_FIELD, subCategoryDataModel.getDate());
            Log.i(TAG, "saveSubs: " + subCategoryDataModel.getImage_url());
            contentValues.put(SUB_CATEGORIES_SEEN_COUNT_FIELD, subCategoryDataModel.getSeen_count());
            contentValues.put(SUB_CATEGORIES_ISVIDEO_FIELD, String.valueOf(subCategoryDataModel.isIs_video()));
            contentValues.put(SUB_CATEGORIES_LIKED_FIELD, String.valueOf(subCategoryDataModel.isIs_liked()));

            // The same ContentValues object goes into both tables, so the category row and the
            // all_posts row carry identical values.
            database.insert(tableName, null, contentValues);
            database.insert(ALL_POSTS_TABLE_NAME, null, contentValues);
        }

        database.close();
    }

    /**
     * Writes the liked flag as "true" or "false" for postId in the category table,
     * interested_posts and all_posts. A null category_name skips all three updates. An
     * SQLException, such as one from a missing category table, is printed, and the updates after
     * it are skipped.
     */
    public void updateIsLiked(boolean isLiked, String category_name, int postId) {
        if (category_name != null) {
            try {
                category_name = quoteIdentifier("sub" + category_name.replaceAll("\\s++", ""));
                SQLiteDatabase database = getWritableDatabase();

                // A table name cannot be bound as a parameter, so the quoted category table is
                // concatenated into the SQL while the flag and id are bound.
                database.execSQL("update " + category_name + " set is_liked = ? where id = ?", new String[]{String.valueOf(isLiked), String.valueOf(postId)});
                database.execSQL("update " + INTERESTED_POSTS_TABLE_NAME + " set " + SUB_CATEGORIES_LIKED_FIELD + " = ? where " + SUB_CATEGORIES_ID_FIELD + " = ?", new String[]{String.valueOf(isLiked), String.valueOf(postId)});
                database.execSQL("update " + ALL_POSTS_TABLE_NAME + " set " + SUB_CATEGORIES_LIKED_FIELD + " = ? where " + SUB_CATEGORIES_ID_FIELD + " = ?", new String[]{String.valueOf(isLiked), String.valueOf(postId)});

                database.close();
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Reads the flag from interested_posts only, so a post with no row there reports false
     * whatever its flag in other tables.
     */
    public boolean getISLiked(int postId) {

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select " + SUB_CATEGORIES_LIKED_FIELD + " from " + INTERESTED_POSTS_TABLE_NAME + " where " + SUB_CATEGORIES_ID_FIELD + " = ? ", new String[]{String.valueOf(postId)});

        boolean is_liked;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getString(0).equals("true"))
                is_liked = true;
            else
                is_liked = false;
            cursor.close();
            return is_liked;
        } else {
            cursor.close();
            return false;
        }
    }


}
