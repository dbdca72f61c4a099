/*
 * SQLite store on the device for one local user profile, received notification ids and texts, and
 * category on/off flags. onCreate creates three tables, each with IF NOT EXISTS, and onUpgrade
 * just reruns it. User methods assume one row: every update has a null where clause and touches
 * all rows, and every getter reads the first row of select *. set_phone_number must run once
 * before any user getter, and insert_notif and Insert_category are meant to follow a check_notif
 * or check_category call on the same id.
 */
package ir.obdemex.vitamin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Dbhandler extends SQLiteOpenHelper {
     /**
      * Raising this runs onUpgrade, which only creates missing tables; a column added to an
      * existing table's definition won't appear on installed databases.
      */
     private static final int Database_VERSION = 2 ;
     private static final String DATABASE_Name = "DATABASE_vitamin.db";

     public static final String TABLE_USER = "tbl_user";
     public static String KEY_USER_ID = "user_id";
     public static String KEY_CELL_PHONE_NUMBER ="cell_number";
     public static String KEY_USER_NAME = "username";
     public static String KEY_AVATAR = "avatar";
     public static String KEY_USER_CHECK = "user_sync_check" ;
     public static String KEY_SOCIAL_NUMBER = "social_number ";
     public static String KEY_CITY = "city";
     public static String KEY_PHONE_NUMBER = "p_number";
     public static String KEY_AGE = "age";
     public static String KEY_EMAIL = "email";

    public static final String TABLE_CATEGORY = "tbl_category";
    public static String KEY_CATEGORY_ID = "cat_id";
    public static String KEY_CATEGORY_TITLE = "cat_title";
    public static String KEY_CATEGORY_STATUS = "cat_status";

    public static final String TABLE_NOTIFICATION = "tbl_notification";
    public static String KEY_NOTIF_ID = "notification_id";
    public static String KEY_NOTIF_TITLE = "notification_title";
    public static String KEY_NOTIF_MESSAGE = "notification_message";


     Context context;
     public Dbhandler(Context context) {
         super(context, DATABASE_Name, null, Database_VERSION  );
         this.context = context ;
     }
 /**
  * Column order here is relied on by get_user_info's positional reads. user_id as INTEGER PRIMARY
  * KEY aliases the rowid, so set_phone_number's insert gets an id assigned automatically.
  */
 @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
     String CREATE_TABLE_USER = " CREATE TABLE IF NOT EXISTS "+ TABLE_USER +
             " ( "+ KEY_USER_ID + " INTEGER PRIMARY KEY,"
             + KEY_CELL_PHONE_NUMBER + " TEXT ,"
             + KEY_USER_NAME + " TEXT ,"
             + KEY_AVATAR + " TEXT ,"
             + KEY_USER_CHECK + " INTEGER ,"
             + KEY_SOCIAL_NUMBER + " INTEGER ,"
             + KEY_CITY + " TEXT ,"
             + KEY_PHONE_NUMBER + " TEXT ,"
             + KEY_AGE + " INTEGER ,"
             + KEY_EMAIL + " TEXT );";
     sqLiteDatabase.execSQL(CREATE_TABLE_USER);

     String CREATE_TABLE_NOTIFICATION = " CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + " ( "
             + KEY_NOTIF_ID + " INTEGER PRIMARY KEY ,"
             + KEY_NOTIF_TITLE + " TEXT ,"
             + KEY_NOTIF_MESSAGE + " TEXT );";
     sqLiteDatabase.execSQL(CREATE_TABLE_NOTIFICATION);

     String CREATE_TABLE_CATEGORY = " CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + " ( "
             + KEY_CATEGORY_ID + " INTEGER PRIMARY KEY ,"
             + KEY_CATEGORY_TITLE + " TEXT ,"
             + KEY_CATEGORY_STATUS + " INTEGER );";
     sqLiteDatabase.execSQL(CREATE_TABLE_CATEGORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Because every create uses IF NOT EXISTS, upgrading keeps existing tables and their rows.
        onCreate(sqLiteDatabase);
    }

     /**
      * Returns the number of user rows; 0 means set_phone_number has not run yet.
      */
     public int check_user_size(){
        String selectQuery = " select "+ KEY_CELL_PHONE_NUMBER + " from " + TABLE_USER ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int size = cursor.getCount();
        cursor.close();
        return size ;
    }

    /**
     * Inserts a new row with blank or 0 defaults on each call. A second call adds a second row,
     * which getters ignore and updates still change.
     */
    public void set_phone_number(String phone_num){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CELL_PHONE_NUMBER, phone_num);
        contentValues.put(KEY_USER_NAME, "");
        contentValues.put(KEY_AVATAR , "");
        contentValues.put(KEY_SOCIAL_NUMBER , 0);
        contentValues.put(KEY_CITY , "");
        contentValues.put(KEY_AGE, 0 );
        contentValues.put(KEY_EMAIL , "");
        contentValues.put(KEY_PHONE_NUMBER , "");
        contentValues.put(KEY_USER_CHECK , 0 );
        db.insert(TABLE_USER, null, contentValues);
    }

    /**
     * moveToNext on a new cursor lands on the first row; on an empty table the getString read
     * throws instead of returning null.
     */
    public String get_phone_number(){
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_USER;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToNext();
        String phone_number = cursor.getString(cursor.getColumnIndex(KEY_CELL_PHONE_NUMBER));
        cursor.close();
        return  phone_number;
    }

    /**
     * Sets the sync flag to 1 on every user row; update_key_user_check does the same.
     */
    public void update_user_check(){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_CHECK , 1);
        database.update(TABLE_USER , cv , null , null  );

    }

    public int get_user_check(){
        SQLiteDatabase db = this.getReadableDatabase();
        String select = "select * from " + TABLE_USER ;
        Cursor cursor = db.rawQuery(select, null);
        cursor.moveToNext();
        int check = cursor.getInt(cursor.getColumnIndex(KEY_USER_CHECK));
        cursor.close();
        return check ;
    }

    /**
     * Changing the number also sets the flag back to 0, so it stays 0 until update_user_check runs
     * again.
     */
    public void update_phone_number(String phoneNum){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_CELL_PHONE_NUMBER , phoneNum);
        cv.put(KEY_USER_CHECK , 0);
        database.update(TABLE_USER, cv, null, null);
    }

    public void update_username (String name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_NAME, name);
        db.update(TABLE_USER , cv , null ,null );
    }

    public String get_username(){
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from "+ TABLE_USER  ;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToNext();
        String username = cursor.getString(cursor.getColumnIndex(KEY_USER_NAME));
        cursor.close();
        return username;
    }

    public void update_avatar(String path){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put( KEY_AVATAR ,path);
        database.update(TABLE_USER , cv ,null, null);
    }

    public void update_key_user_check(){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_CHECK, 1);
        database.update(TABLE_USER, cv, null, null);
    }

    /**
     * Writes the primary key on all rows, so it relies on the single-row rule.
     */
    public void update_user_id(Integer id){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_ID, id);
        database.update(TABLE_USER, cv, null, null);
    }

    /**
     * Writes only the editable profile fields; cell number, avatar, sync flag and id are left as
     * they are.
     */
    public void update_user(Contacts contacts){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_NAME, contacts.getUserName());
        cv.put(KEY_EMAIL, contacts.getEmail());
        cv.put(KEY_CITY, contacts.getCity());
        cv.put(KEY_SOCIAL_NUMBER, contacts.getSocial_number());
        cv.put(KEY_AGE, contacts.getAge());
        cv.put(KEY_PHONE_NUMBER, contacts.getPhoneNumber());
        db.update(TABLE_USER, cv, null, null);
    }

    public int get_user_id(){
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "select * from "+ TABLE_USER  ;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToNext();
        int id = cursor.getInt(cursor.getColumnIndex(KEY_USER_ID));
        cursor.close();
        return  id;
    }

    /**
     * Reads by column position, matching CREATE_TABLE_USER: 1 cell, 2 username, 5 social, 6 city,
     * 7 p_number, 8 age, 9 email. Reordering the columns there shifts these values, and avatar and
     * the flag are not copied.
     */
    public List<Contacts> get_user_info(){
        List<Contacts> user_list = new ArrayList<Contacts>();
        String select = "select * from " + TABLE_USER ;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(select, null);
        if (!cursor.moveToFirst()) {
            // no user stored yet
            cursor.close();
            return user_list;
        }
        do {
            Contacts user = new Contacts();
            user.setCell_number(cursor.getString(1));
            user.setUserName(cursor.getString(2));
            user.setSocial_number(cursor.getString(5));
            user.setCity(cursor.getString(6));
            user.setPhoneNumber(cursor.getString(7));
            user.setAge(cursor.getInt(8));
            user.setEmail(cursor.getString(9));
            user_list.add(user);
        }while (cursor.moveToNext());
        cursor.close();
        return  user_list ;
    }


    /**
     * The number is bound as a parameter, so every row whose cell number matches it exactly is
     * removed.
     */
    public void deleteUser(String phone_num){
       SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_USER, KEY_CELL_PHONE_NUMBER + " =? " , new String[]{phone_num});

    }
     /**
      * The id is the primary key, so inserting an id already stored fails and insert returns -1
      * rather than adding a row.
      */
     public void insert_notif(Contacts contacts){
          SQLiteDatabase db = this.getWritableDatabase();
             ContentValues cv = new ContentValues();
             cv.put(KEY_NOTIF_ID, contacts.get_notification_id());
             cv.put(KEY_NOTIF_TITLE, contacts.get_notification_title());
             cv.put(KEY_NOTIF_MESSAGE, contacts.get_notification_message());
             db.insert(TABLE_NOTIFICATION, null, cv);
     }

     /**
      * true when a row with this id exists; the int is concatenated straight into the SQL.
      */
     public Boolean check_notif(int id){

         SQLiteDatabase db = this.getReadableDatabase();
         String checkQuery = "select * from " + TABLE_NOTIFICATION + " where " + KEY_NOTIF_ID + " = " +id ;
         Cursor cursor = db.rawQuery(checkQuery, null);
         boolean check = cursor.moveToFirst();
         cursor.close();
         return check ;
     }

    /**
     * Same existence test for categories, by row count, before Insert_category adds a new id.
     */
    public Boolean check_category( int id){
        String checkQuery = " select * from " + TABLE_CATEGORY + " where " +KEY_CATEGORY_ID+ " = " + id ;
        Boolean exist ;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(checkQuery, null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) exist = false ; else exist = true ;
        return exist;
    }

    public void Insert_category(int cat_id, String cat_title , int  cat_stat){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_CATEGORY_ID, cat_id);
        cv.put(KEY_CATEGORY_TITLE, cat_title);
        cv.put(KEY_CATEGORY_STATUS, cat_stat);
        database.insert(TABLE_CATEGORY, null, cv);

    }

    /**
     * Changes only the status of the matching id; if no row has that id, nothing is written.
     */
    public void Update_category(int cat_id, int status){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_CATEGORY_STATUS, status);
        database.update(TABLE_CATEGORY, cv, KEY_CATEGORY_ID + " = "+ cat_id, null);
    }

    /**
     * Only categories whose status is 1 are returned. For example, ids 3 (status 1) and 4 (status
     * 0) give a list holding just id 3 and its title.
     */
    public List<Contacts> Select_category(){
        List<Contacts> category_list = new ArrayList<>();
        String select = "select * from "+ TABLE_CATEGORY + " where " + KEY_CATEGORY_STATUS + " = 1 " ;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(select, null);
        if (!cursor.moveToFirst()) {
            // no enabled category
            cursor.close();
            return category_list;
        }
        do {

            Contacts category = new Contacts();
            category.setCatId(cursor.getInt(0));
            category.setCatTitle(cursor.getString(1));
            category_list.add(category);
        }while (cursor.moveToNext());
        cursor.close();

        return category_list;
    }
}
