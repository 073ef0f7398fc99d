/*
 * Keeps the app's local SQLite copy of a catalogue (categories, applications, products,
 * product-to-application links, product images and distributors) plus a separate favourites table,
 * all behind one process-wide helper reached through getInstance. Server data arrives as model
 * lists. The FirstTime methods insert every item, while the incremental methods insert items whose
 * is_updated is "0" and update the matching row otherwise, each using a private builder that maps
 * one model to ContentValues. Screens read the data back through queries that rebuild model
 * objects from cursors, with product lists paged twenty rows at a time. Every instance method
 * works on the static sInstance, so getInstance must run before any of them.
 */
package com.pelteren.supremefurniture.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelteren.supremefurniture.model.Categories;
import com.pelteren.supremefurniture.model.Distributor;
import com.pelteren.supremefurniture.model.ProductImages;
import com.pelteren.supremefurniture.model.Products;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQLiteOpenHelper that owns the single "supreme_db" file. Android calls onCreate the first time
 * the file is opened and onUpgrade when the stored version is lower than DATABASE_VERSION. All
 * reads and writes go through sInstance rather than this, so an object built with the public
 * constructor still touches the singleton's connection and fails with a NullPointerException if
 * getInstance has never run.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String LOGCAT = null;
    private static final String DATABASE_NAME = "supreme_db";
    /**
     * Raising this number makes every existing install run onUpgrade on its next open, and
     * onUpgrade drops and rebuilds all seven tables, favourites included.
     */
    private static final int DATABASE_VERSION = 17;
    public static final String TAG = "app db";
    /**
     * Read only when the class loads, where it is concatenated into the OFFSET of the two paging
     * constants below. Those strings therefore keep an offset of 0 even if this field is changed
     * later.
     */
    private static String loadCount = "0";

    //Table Names
    public static final String TABLE_MY_FAVOURITIES = "my_favourites";
    /**
     * These names are also what callers pass to getLastModifiredDate, which splices the argument
     * straight into its SQL, so only these constants belong there.
     */
    public static final String TABLE_NAME_CATEGORY = "category_master";
    public static final String TABLE_NAME_PRODUCT = "product_master";
    public static final String TABLE_NAME_APPLICATION = "application_master";
    public static final String TABLE_NAME_PRODUCT_APPLICATION_MAP = "product_map_application";
    public static final String TABLE_NAME_PRODUCT_IMAGES = "product_images";
    public static final String TABLE_NAME_DISTRIBUTOR = "distributor";

    //Query for Creating table
    private static final String CREATE_TABLE_FOR_MY_FAV = "CREATE TABLE my_favourites( fav_id INTEGER PRIMARY KEY AUTOINCREMENT, product_name TEXT, category_name TEXT, colour TEXT, description TEXT, description1 TEXT, image_path TEXT, tilt_front_image TEXT, product_id TEXT, category_id TEXT, height TEXT, height1 TEXT, height2 TEXT, width TEXT, width1 TEXT, width2 TEXT, depth TEXT, depth1 TEXT, depth2 TEXT, north_region TEXT, south_region TEXT, east_region TEXT, west_region TEXT, available_colours TEXT, available_colours1 TEXT, is_combine TEXT, created_at datetime, north_region1 TEXT, south_region1 TEXT, east_region1 TEXT, west_region1 TEXT,diameter TEXT,maincatId TEXT, maincatName TEXT,topsize_mm TEXT)";
    /**
     * None of the synced tables declares a primary key or a unique constraint, so inserting an
     * existing cat_id simply adds a second row. Keeping ids unique depends on callers choosing
     * between the FirstTime and incremental methods correctly. is_updated holds the server's flag:
     * "0" means new, anything else means a change to an existing row.
     */
    private static final String CREATE_TABLE_FOR_CATEGORY="CREATE TABLE category_master(cat_id TEXT, cat_name TEXT, cat_image TEXT,date_added datetime,updated_date datetime,last_modified datetime,status TEXT,is_updated INTEGER)";
    /**
     * Sizes are stored as text in three variants per axis (height_mm, height_mm_1, height_mm_2,
     * and the same for width and depth). The same three variants are copied into the favourites
     * table as height, height1, height2, and so on.
     */
    private static final String CREATE_TABLE_FOR_PRODUCTS="CREATE TABLE product_master(product_id TEXT, cat_id TEXT, name TEXT, product_image TEXT, colour TEXT, available_colours TEXT, available_colours1 TEXT, dumy_avail_color TEXT, dimension TEXT, height_mm TEXT, width_mm TEXT, depth_mm TEXT, wt TEXT, height_mm_1 TEXT, height_mm_2 TEXT, width_mm_1 TEXT,width_mm_2 TEXT, depth_mm_1 TEXT, depth_mm_2 TEXT, TEXT,wt_1 TEXT, description TEXT, description_1 TEXT, region TEXT, north_region TEXT, south_region TEXT, east_region TEXT, west_region TEXT, new_arrival_status TEXT, date_added  TEXT, status TEXT, is_combine TEXT, north_region1 TEXT, south_region1 TEXT, east_region1 TEXT, west_region1 TEXT,updated_date datetime,last_modified datetime,is_updated INTEGER,diameter TEXT,maincatId TEXT, maincatName TEXT,topsize_mm TEXT)";
    private static final String CREATE_TABLE_FOR_APPLICATION="CREATE TABLE application_master(application_master_id TEXT, application_name TEXT, application_image TEXT,date_added datetime,updated_date datetime,last_modified datetime,status TEXT,is_updated INTEGER)";
    /**
     * Join table linking products to applications, many to many. One product may have several rows
     * here, which is why the application queries group by product_id.
     */
    private static final String CREATE_TABLE_FOR_PRODUCT_APPLICATION_MAP="CREATE TABLE product_map_application(product_id TEXT, application_id TEXT,date_added datetime,updated_date datetime,last_modified datetime,status TEXT,is_updated INTEGER)";
    /**
     * The readers treat this table as one row per product. If a product has more rows,
     * getProductImages keeps the last row the cursor returns, and the category product query
     * returns the product once per image row.
     */
    private static final String CREATE_TABLE_FOR_PRODUCT_IMAGES="CREATE TABLE product_images(product_id TEXT, concept_image_path TEXT, status TEXT, front_image TEXT, tilt_front_image TEXT, side_image TEXT, tilt_back_image TEXT, back_image TEXT, stack_image TEXT, extra_image1 TEXT, extra_image2 TEXT,date_added datetime,updated_date datetime,last_modified datetime,is_updated INTEGER)";
    /**
     * distributor_country, state and city are title-cased by insertDistributorData before they are
     * stored, and the country/state/city lookups compare against those stored forms.
     */
    private static final String CREATE_TABLE_FOR_DISTRIBUTOR="CREATE TABLE distributor(distributorId TEXT ,distributor_name TEXT, distributor_address TEXT, contact_person TEXT, contact_no TEXT, email_id TEXT, state TEXT, city TEXT,date_added datetime,updated_date datetime,last_modified datetime,status TEXT,is_updated INTEGER,distributor_country TEXT)";

    //Alter Tables query
    private static final String DATABASE_ALTER_FAVOURITIES_1 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "north_region1" + " text;";
    /**
     * Each statement adds one nullable TEXT column to the favourites table. Existing rows get NULL
     * in the new column.
     */
    private static final String DATABASE_ALTER_FAVOURITIES_2 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "south_region1" + " text;";
    private static final String DATABASE_ALTER_FAVOURITIES_3 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "east_region1" + " text;";
    private static final String DATABASE_ALTER_FAVOURITIES_4 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "west_region1" + " text;";
    private static final String DATABASE_ALTER_FAVOURITIES_5 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "height2" + " text;";
    private static final String DATABASE_ALTER_FAVOURITIES_6 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "width2" + " text;";
    private static final String DATABASE_ALTER_FAVOURITIES_7 = "alter table "+TABLE_MY_FAVOURITIES + " add column " + "depth2" + " text;";

    //Alter table
    private static final String DATABASE_ALTER_PRODUCTS_1 = "alter table "+TABLE_NAME_PRODUCT + " add column " + "height_mm_2" + " text;";
    private static final String DATABASE_ALTER_PRODUCTS_2 = "alter table "+TABLE_NAME_PRODUCT + " add column " + "width_mm_2" + " text;";
    private static final String DATABASE_ALTER_PRODUCTS_3 = "alter table "+TABLE_NAME_PRODUCT + " add column " + "depth_mm_2" + " text;";

    /**
     * Category product page with the offset fixed when the class loads. getProducts builds an
     * equivalent string on each call so it can use the caller's offset and read extra columns. The
     * ? is the category id, and the inner joins drop products that lack a category row or an image
     * row.
     */
    private static final String PRODUCTS_FROM_CATEGORY ="SELECT mm.product_id,mm.cat_id,mm.north_region," +
            "mm.south_region,mm.east_region,mm.west_region," +
            "mm.north_region1,mm.south_region1,mm.east_region1,mm.west_region1," +
            "cm.cat_name,mm.name,mm.colour,mm.available_colours,mm.dimension," +
            "mm.description,mm.product_image,pi.tilt_front_image,mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,mm.new_arrival_status,mm.available_colours1,mm.height_mm_1,mm.width_mm_1,mm.depth_mm_1,mm.wt_1,mm.description_1,mm.is_combine " +
            "FROM "+TABLE_NAME_PRODUCT+" AS mm,"+TABLE_NAME_CATEGORY+" As cm," +
            TABLE_NAME_PRODUCT_IMAGES+" As pi "+"WHERE mm.cat_id = ? "+
            "AND mm.cat_id = cm.cat_id AND mm.product_id = pi.product_id ORDER BY mm.name LIMIT 20 OFFSET "+loadCount;

    /**
     * Application product page. Joining through the map table can repeat a product once per
     * matching link, and GROUP BY mm.product_id folds those repeats into one row before ORDER BY
     * and LIMIT are applied.
     */
    private static final String PRODUCTS_FROM_APPLICATION ="SELECT mm.product_id,mm.name,mm.north_region," +
            "mm.south_region,mm.east_region,mm.west_region,mm.north_region1,mm.south_region1,mm.east_region1," +
            "mm.west_region1,cm.application_name,cm.application_master_id,mm.colour,mm.available_colours,mm.dimension," +
            "mm.description,mm.product_image,pi.tilt_front_image," +
            "mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,mm.new_arrival_status,mm.available_colours1,mm.height_mm_1,mm.width_mm_1,mm.depth_mm_1,mm.wt_1,mm.description_1,mm.is_combine " +
            "FROM "+TABLE_NAME_PRODUCT+" AS mm,"+TABLE_NAME_APPLICATION+" As cm, "+
            TABLE_NAME_PRODUCT_APPLICATION_MAP+" as pma,"+TABLE_NAME_PRODUCT_IMAGES+" As pi WHERE cm.application_master_id = ? AND pma.application_id = cm.application_master_id " +
            "AND mm.product_id = pi.product_id AND mm.product_id = pma.product_id group by mm.product_id ORDER BY mm.name LIMIT 20 OFFSET "+loadCount;


    /**
     * The LEFT JOIN keeps products that have no image row, with null image columns. The INNER JOIN
     * keeps only products whose cat_id is 25, because that test sits in the join condition, and
     * also drops products with no matching category row. There is no ORDER BY, so the row order is
     * whatever SQLite produces.
     */
    private static final String NEW_ARRIVAL_QUERY = "SELECT product_master.product_id," +
            "product_master.cat_id,category_master.cat_name,product_master.north_region," +
            "product_master.south_region,product_master.east_region,product_master.west_region," +
            "product_master.north_region1,product_master.south_region1,product_master.east_region1," +
            "product_master.west_region1,product_master.name,product_master.colour," +
            "product_master.available_colours,product_master.dimension,product_master.description," +
            "product_master.product_image,product_images.tilt_front_image," +
            "product_images.concept_image_path,product_master.height_mm,product_master.width_mm," +
            "product_master.depth_mm,product_master.topsize_mm,product_master.wt,product_master.available_colours1," +
            "product_master.height_mm_1,product_master.width_mm_1,product_master.depth_mm_1," +
            "product_master.height_mm_2,product_master.width_mm_2,product_master.depth_mm_2," +
            "product_master.wt_1,product_master.description_1,product_master.is_combine," +
            "product_master.maincatId,product_master.maincatName " +
            "FROM product_master " +
            "LEFT JOIN product_images ON product_master.product_id = product_images.product_id " +
            "INNER JOIN category_master ON category_master.cat_id = product_master.cat_id and product_master.cat_id=25";


    /**
     * Built once in the static block below, so its text is fixed at class load. Later assignments
     * to searchQuery do not change it.
     */
    private static final String SEARCH_PRODUCTS;
    public Context context;
    /**
     * Replaced by a new list at the start of every getFav call, so a list handed out earlier is
     * not cleared by a later call.
     */
    ArrayList<Products> mFavList;
    /**
     * Static, so the most recent search text is shared by every caller. getSearchProducts writes
     * it and then binds it as a query parameter.
     */
    private static String searchQuery;

    /**
     * Process-wide instance created lazily by getInstance. Every data method reads its connection
     * from here.
     */
    private static DatabaseHandler sInstance;

    /**
     * Synchronized so that two threads calling for the first time cannot each build a helper.
     * Storing the application context means the helper does not hold on to whichever Activity made
     * the first call.
     */
    public static synchronized DatabaseHandler getInstance(Context context){
        if(sInstance == null)
            sInstance = new DatabaseHandler(context.getApplicationContext());
        return sInstance;
    }
    /**
     * Only records the name and version. SQLiteOpenHelper opens the file and runs onCreate or
     * onUpgrade lazily, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet. The creation order does not matter
     * because no table declares a foreign key to another.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FOR_MY_FAV);
        db.execSQL(CREATE_TABLE_FOR_CATEGORY);
        db.execSQL(CREATE_TABLE_FOR_APPLICATION);
        db.execSQL(CREATE_TABLE_FOR_PRODUCTS);
        db.execSQL(CREATE_TABLE_FOR_PRODUCT_APPLICATION_MAP);
        db.execSQL(CREATE_TABLE_FOR_PRODUCT_IMAGES);
        db.execSQL(CREATE_TABLE_FOR_DISTRIBUTOR);
    }

    /**
     * Any stored version below DATABASE_VERSION gets a full rebuild. Synced catalogue rows can be
     * downloaded again through the FirstTime inserts, but favourites exist only locally and are
     * lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Older schemas are dropped and recreated from scratch
        if (oldVersion < DATABASE_VERSION) {
            // IF EXISTS lets the rebuild run from any earlier schema, including one that never had
            // some of these tables.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_FAVOURITIES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CATEGORY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PRODUCT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_APPLICATION);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PRODUCT_APPLICATION_MAP);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PRODUCT_IMAGES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DISTRIBUTOR);
            // After the drops the schema matches what onCreate builds. Only the order of creation
            // differs, which has no effect without cross-table references.
            db.execSQL(CREATE_TABLE_FOR_MY_FAV);
            db.execSQL(CREATE_TABLE_FOR_CATEGORY);
            db.execSQL(CREATE_TABLE_FOR_PRODUCTS);
            db.execSQL(CREATE_TABLE_FOR_APPLICATION);
            db.execSQL(CREATE_TABLE_FOR_PRODUCT_APPLICATION_MAP);
            db.execSQL(CREATE_TABLE_FOR_PRODUCT_IMAGES);
            db.execSQL(CREATE_TABLE_FOR_DISTRIBUTOR);
        }
    }


    /**
     * Runs once when the class loads, before any instance exists. The LIKE patterns embed whatever
     * searchQuery holds at that moment as literal text, so the resulting string never reflects a
     * later search.
     */
    static
    {
        SEARCH_PRODUCTS = "SELECT mm.product_id,mm.cat_id,cm.cat_name," +
                "mm.name,mm.colour,mm.available_colours,mm.dimension," +
                "mm.description,mm.product_image,mm.north_region,mm.south_region," +
                "mm.east_region,mm.west_region,mm.north_region1," +
                "mm.south_region1,mm.east_region1,mm.west_region1," +
                "mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,im.tilt_front_image," +
                "mm.available_colours1," +
                "mm.height_mm_1,mm.width_mm_1,mm.depth_mm_1," +
                "mm.wt_1,mm.description_1,mm.is_combine " +
                "FROM "+TABLE_NAME_PRODUCT +
                " AS mm, "+TABLE_NAME_PRODUCT_IMAGES +
                " AS im,"+ TABLE_NAME_CATEGORY
                +" As cm WHERE mm.product_id = im.product_id " +
                "And (mm.name LIKE '%"+searchQuery+"%' OR mm.description LIKE '%"+searchQuery+"%') " +
                "AND mm.cat_id = cm.cat_id "+"GROUP BY mm.product_id";

    }

    /**
     * Inserts a favourites row holding only created_at, then reads site_id from the row with the
     * newest created_at. It returns null when the read finds no row or when any step throws,
     * because the catch only logs. The inserted row stays in the table either way, and getFav will
     * list it as an entry whose product fields are null.
     */
    public Integer createSiteId(){

        Integer siteId = null;
        try {
            // Uses the singleton's connection, not this object's.
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Epoch milliseconds go into a datetime-typed column. SQLite stores them as an
            // integer, so ORDER BY created_at sorts them numerically.
            values.put("created_at", System.currentTimeMillis());

            // Inserting Row
            db.insert(TABLE_MY_FAVOURITIES, null, values);

            // DESC with LIMIT 1 picks the row just inserted, provided no other row carries a later
            // created_at.
            String select = "SELECT  site_id FROM " + TABLE_MY_FAVOURITIES + " Order by created_at DESC limit 1";

            Cursor c = db.rawQuery(select, null);
            if (c.moveToFirst()) {
                siteId = c.getInt(c.getColumnIndex("site_id"));
            }
            c.close();
        }catch (Exception e){
            // Only the exception's cause is logged, which is often null, so the log line may read
            // "null" while siteId stays null.
            Log.d("update siteData", "" + e.getCause());
        }
        return siteId;
    }

    /**
     * Empties the six synced tables and leaves my_favourites alone, so favourites survive a full
     * re-sync. Each delete commits on its own, so a failure part way leaves the earlier tables
     * already empty. A FirstTime load is expected next.
     */
    public void resetTables(){

        final SQLiteDatabase db = sInstance.getWritableDatabase();
        db.delete(TABLE_NAME_PRODUCT,null,null);
        db.delete(TABLE_NAME_PRODUCT_IMAGES,null,null);
        db.delete(TABLE_NAME_PRODUCT_APPLICATION_MAP,null,null);
        db.delete(TABLE_NAME_CATEGORY,null,null);
        db.delete(TABLE_NAME_APPLICATION,null,null);
        db.delete(TABLE_NAME_DISTRIBUTOR,null,null);
    }

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss. It uses the device's default locale and
     * time zone, so the digits can vary between devices.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Copies one Products object into a new favourites row. It does not check for an existing row
     * with the same product_id; callers use getFavExist for that. Any exception is logged and
     * swallowed, so the caller cannot tell a failed save from a successful one.
     */
    public void addToFav(Products products){

        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("product_name", products.getName());
            values.put("category_name", products.getCatName());
            values.put("colour", products.getColour());
            values.put("description", products.getDescription());
            values.put("description1", products.getDescription1());
            values.put("image_path", products.getProductImage());
            values.put("tilt_front_image", products.getTiltFrontImage());
            values.put("product_id", products.getProductId());
            values.put("category_id", products.getCatId());
            values.put("height", products.getHeight());
            values.put("height1", products.getHeight1());
            values.put("height2", products.getHeight2());
            values.put("width", products.getWidth());
            values.put("width1", products.getWidth1());
            values.put("width2", products.getWidth2());
            values.put("depth", products.getDepth());
            values.put("depth1", products.getDepth1());
            values.put("depth2", products.getDepth2());
            values.put("available_colours", products.getAvailableColours());
            values.put("available_colours1", products.getAvailableColours1());
            values.put("is_combine",products.getIsCombine());
            values.put("north_region",products.getNorthRegion());
            values.put("south_region", products.getSouthRegion());
            values.put("east_region", products.getEastRegion());
            values.put("west_region",products.getWestRegion());
            // Stored as epoch milliseconds. getFav, however, orders by fav_id, which increases
            // with each insert, so both keys give the same newest-first order.
            values.put("created_at", System.currentTimeMillis());
            values.put("north_region1",products.getNorthRegion1());
            values.put("south_region1", products.getSouthRegion1());
            values.put("east_region1", products.getEastRegion1());
            values.put("west_region1",products.getWestRegion1());
            values.put("diameter", products.getDiameter());
            values.put("maincatId", products.getMaincatId());
            values.put("maincatName", products.getMaincatName());
            values.put("topsize_mm", products.getTopSize());

            Log.d(TAG, "addToFav: "+values);
            // SQLiteDatabase.insert returns the new rowid, which is fav_id here, or -1 when the
            // insert fails.
            long rows = db.insert(TABLE_MY_FAVOURITIES, null, values);
            Log.d(TAG, " long count: "+rows);
        }catch (Exception e){
            Log.d(TAG,"exception"+e.getCause());
        }
    }

    /**
     * Deletes every favourites row with this product_id, including duplicates. It returns true if
     * at least one row went, for example 2 deleted gives true and 0 gives false.
     */
    public boolean removeFav(String productId){
        final SQLiteDatabase db = sInstance.getWritableDatabase();
        // String.valueOf turns a null productId into the text "null", so the bind never receives
        // null and simply matches no real product.
        return db.delete(TABLE_MY_FAVOURITIES, "product_id" + " = ?", new String[]{String.valueOf(productId)}) > 0;
    }

    /**
     * Loads all favourite ids first, newest first, then runs one query per id and builds one
     * Products per row. An exception at any step is swallowed, and the method returns whatever it
     * had built so far, possibly an empty list. It never returns null, because the list is created
     * before anything can fail.
     */
    public ArrayList<Products> getFav(){

        try {
            mFavList = new ArrayList<>();
            ArrayList<Integer> favIds = new ArrayList<>();
            final SQLiteDatabase db = sInstance.getReadableDatabase();

            // DESC on the autoincrement key puts the most recently added favourite first in the
            // returned list.
            String select = "SELECT fav_id FROM " + TABLE_MY_FAVOURITIES + " order by fav_id DESC ";
            Cursor cursor = db.rawQuery(select, null);
            if (cursor.moveToFirst()) {
                do {
                    favIds.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
            cursor.close();

            // With no favourites the list stays empty and no per-row queries run.
            if (!favIds.isEmpty()) {

                for (int i = 0; i < favIds.size(); i++) {

                    Products products = new Products();

                    // The positional getString calls below depend on this column order. For
                    // example, index 15 is depth1 and index 26 is height2, so any column inserted
                    // into this list must shift every index after it.
                    String selectList = "SELECT product_name,category_name,colour,description,image_path,tilt_front_image,product_id,category_id,height,width,depth,north_region,south_region,east_region,west_region, depth1, width1, description1,height1,available_colours,available_colours1,is_combine,north_region1,south_region1,east_region1,west_region1,height2,width2,depth2,diameter,maincatId,maincatName,topsize_mm FROM " + TABLE_MY_FAVOURITIES + " where fav_id = " + favIds.get(i);
                    Cursor favCursor = db.rawQuery(selectList, null);

                    if (favCursor.moveToFirst()) {

                        // fav_id is the primary key, so this loop sees at most one row and the
                        // single Products object is filled once.
                        do {
                            products.setName(favCursor.getString(0));
                            products.setCatName(favCursor.getString(1));
                            products.setColour(favCursor.getString(2));
                            products.setDescription(favCursor.getString(3));
                            products.setProductImage(favCursor.getString(4));
                            products.setTiltFrontImage(favCursor.getString(5));
                            products.setProductId(favCursor.getString(6));
                            products.setCatId(favCursor.getString(7));
                            products.setHeight(favCursor.getString(8));
                            products.setWidth(favCursor.getString(9));
                            products.setDepth(favCursor.getString(10));
                            products.setNorthRegion(favCursor.getString(11));
                            products.setSouthRegion(favCursor.getString(12));
                            products.setEastRegion(favCursor.getString(13));
                            products.setWestRegion(favCursor.getString(14));
                            products.setDepth1(favCursor.getString(15));
                            products.setWidth1(favCursor.getString(16));
                            products.setDescription1(favCursor.getString(17));
                            products.setHeight1(favCursor.getString(18));
                            // available_colours sits at position 19, so the lookup by name returns
                            // the same index a positional read would.
                            products.setAvailableColours(favCursor.getString(favCursor.getColumnIndex("available_colours")));
                            products.setAvailableColours1(favCursor.getString(20));
                            products.setIsCombine(favCursor.getString(21));
                            products.setNorthRegion1(favCursor.getString(22));
                            products.setSouthRegion1(favCursor.getString(23));
                            products.setEastRegion1(favCursor.getString(24));
                            products.setWestRegion1(favCursor.getString(25));
                            products.setHeight2(favCursor.getString(26));
                            products.setWidth2(favCursor.getString(27));
                            products.setDepth2(favCursor.getString(28));
                            // The last four fields are read by column name, so they do not depend
                            // on their position in the SELECT.
                            products.setDiameter(favCursor.getString(favCursor.getColumnIndex("diameter")));
                            products.setMaincatId(favCursor.getString(favCursor.getColumnIndex("maincatId")));
                            products.setMaincatName(favCursor.getString(favCursor.getColumnIndex("maincatName")));
                            products.setTopSize(favCursor.getString(favCursor.getColumnIndex("topsize_mm")));

                            Log.d(TAG, "getFav: "+favCursor);

                        } while (favCursor.moveToNext());
                    }
                    favCursor.close();
                    mFavList.add(products);
                }
            }

        }catch (Exception e){
        }
        // mFavList is also kept in the field, which holds this list until the next call replaces
        // it.
        return mFavList;
    }

    /**
     * Returns how many favourites rows share this product_id. 0 means not a favourite, and a value
     * above 1 means the product was saved more than once.
     */
    public  int getFavExist(String productId){
        final SQLiteDatabase db = sInstance.getReadableDatabase();

        String checkFav = "SELECT  * FROM " +TABLE_MY_FAVOURITIES +
                " where product_id = ?";

        Cursor cursor = db.rawQuery(checkFav, new String[]{String.valueOf(productId)});

        // getCount moves the cursor through the whole result. Selecting * reads every column only
        // to count the rows.
        int cursorcount = cursor.getCount();
        cursor.close();

        return cursorcount;
    }

//    FOR FIRST TIME INSERT CATEGORIES DATA INTO THE TABLE CATEGORY_MASTER
    public void insertCategoriesFirstTime(ArrayList<Categories> categories){
        // Inserts every category without looking at is_updated or existing rows, so running it
        // twice doubles the rows. The first exception stops the loop, and categories inserted
        // before it stay, since no transaction wraps the loop. The ContentValues created up front
        // is replaced on the first pass.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();

            for (int i = 0; i<categories.size(); i++) {

                cv = insertCategoriesData(categories,i);
                db.insert(TABLE_NAME_CATEGORY,null, cv);
            }
        }catch (Exception e) {
            Log.d("insert cat", "" + e.getCause());
        }
    }

    /**
     * Incremental category sync. An item whose is_updated is "0" is inserted, and any other value
     * overwrites every row with the same cat_id. An update whose cat_id is not stored yet matches
     * nothing and adds no row. If getIs_updated() returns null, equals throws, the catch logs it,
     * and the remaining items are skipped.
     */
    public void insertCategories(ArrayList<Categories> categories){
        Log.d(TAG, "insertCategories called");
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();


            Log.d(TAG, "categories  size : " +categories.size());

            long up_ins_count = 0;

            for (int i = 0; i<categories.size(); i++)
            {
                // The comparison is "0".equals in reverse, so the flag must be a non-null String.
                // Values such as "1" or "2" all take the update branch.
                if(categories.get(i).getIs_updated().equals("0"))
                {
                    Log.d(TAG, "categories  Insert ");

                    ContentValues cv = insertCategoriesData(categories,i);
                    Log.d(TAG, "categories  values insert  "+cv);

                    up_ins_count = db.insert(TABLE_NAME_CATEGORY,null, cv);

                    Log.d(TAG, "categories insert  count "+up_ins_count);
                }else
                {

                    Log.d(TAG, "categories  update ");

                    ContentValues cv = insertCategoriesData(categories,i);
                    Log.d(TAG, "categories  values update   "+cv);

                    // db.update returns the number of rows changed. 0 means no row had this
                    // cat_id, and the item is then silently dropped.
                    up_ins_count = db.update(TABLE_NAME_CATEGORY, cv, "cat_id=?", new String[]{categories.get(i).getCatId()});

                    Log.d(TAG, "categories update  count "+up_ins_count);
                }

            }
        }catch (Exception e) {
            // Both the message and the cause are logged. Nothing is rethrown, so callers see no
            // failure.
            Log.d(TAG, "Categories Exception  " +e.getMessage());
            Log.d("insert cat", "" + e.getCause());
        }
    }

    /**
     * Maps the category at index i to a row. Every column of the table is set, so an update
     * replaces all of them, including is_updated and last_modified. The latter is what
     * getLastModifiredDate later reads.
     */
    private ContentValues insertCategoriesData(ArrayList<Categories> categories, int i) {

        ContentValues cv = new ContentValues();
        cv.put("cat_id",categories.get(i).getCatId());
        // Logs the map after only cat_id has been added, so the log shows just that key.
        Log.d(TAG, "categories   cat_id   "+cv);
        cv.put("cat_name",categories.get(i).getCatName());
        cv.put("cat_image",categories.get(i).getCatImage());
        cv.put("status",categories.get(i).getStatus());
        cv.put("updated_date",categories.get(i).getUpdated_date());
        cv.put("date_added",categories.get(i).getDate_added());
        cv.put("is_updated",categories.get(i).getIs_updated());
        cv.put("last_modified",categories.get(i).getLast_modified());

        return cv;
    }

    //    FOR FIRST TIME INSERT APPLICATION DATA INTO THE TABLE APPLICATION_MASTER
    public void insertApplicationFirstTime(ArrayList<Categories> applications){
        // Inserts every application unconditionally, so a second call duplicates rows. It takes
        // the Categories model because applications share that class and use its application*
        // fields. The first exception ends the loop and keeps earlier inserts.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();

            for (int i = 0; i<applications.size(); i++) {

                cv = insertApplicationData(applications,i);
                db.insert(TABLE_NAME_APPLICATION,null, cv);
            }
        }catch (Exception e) {
            Log.d("insert app", "" + e.getCause());
        }
    }

    /**
     * Same insert-or-update rule as insertCategories, keyed on application_master_id. An update
     * for an id that is not stored yet changes no rows and adds nothing.
     */
    public void insertApplication(ArrayList<Categories> applications){
        Log.d(TAG, "insertApplication called");
        try {

            Log.d(TAG, "insertApplication  size : " +applications.size());

            long up_ins_count = 0;

            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();
            for (int i = 0; i<applications.size(); i++) {

                // A null is_updated throws here, and the catch below then abandons the rest of the
                // list.
                if(applications.get(i).getIs_updated().equals("0"))
                {

                    Log.d(TAG, "insertApplication  Insert ");

                    cv = insertApplicationData(applications,i);

                    Log.d(TAG, "insertApplication  values insert  "+cv);

                    up_ins_count = db.insert(TABLE_NAME_APPLICATION,null, cv);

                    Log.d(TAG, "insertApplication insert  count " +up_ins_count);
                }else
                {

                    Log.d(TAG, "insertApplication  update ");

                    cv = insertApplicationData(applications,i);
                    Log.d(TAG, "insertApplication  values update   "+cv);
                    // Every row sharing this application_master_id is overwritten with the same
                    // values.
                    up_ins_count = db.update(TABLE_NAME_APPLICATION, cv, "application_master_id=?", new String[]{applications.get(i).getApplicationId()});
                    Log.d(TAG, "insertApplication update  count "+up_ins_count);
                }
            }
        }catch (Exception e) {
            Log.d(TAG, "insertApplication Exception  " +e.getMessage());
            Log.d("insert app", "" + e.getCause());
        }
    }

    /**
     * Builds a row for the application table from the application* getters of the Categories
     * model, plus the sync columns.
     */
    private ContentValues insertApplicationData(ArrayList<Categories> applications, int i) {

        ContentValues cv = new ContentValues();

        cv.put("application_master_id",applications.get(i).getApplicationId());
        cv.put("application_name",applications.get(i).getApplicationName());
        cv.put("application_image",applications.get(i).getApplicationImage());
        cv.put("status",applications.get(i).getStatus());
        cv.put("updated_date",applications.get(i).getUpdated_date());
        cv.put("date_added",applications.get(i).getDate_added());
        cv.put("is_updated",applications.get(i).getIs_updated());
        cv.put("last_modified",applications.get(i).getLast_modified());

        return cv;
    }

    //    FOR FIRST TIME INSERT PRODUCT DATA INTO THE TABLE PRODUCT_MASTER
    public void insertProductsFirstTime(ArrayList<Products> products){
        // Inserts every product without checking is_updated, so calling it over existing data
        // duplicates products. Images, map rows and favourites are not touched.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();

            ContentValues cv = new ContentValues();

            for (int i = 0; i<products.size(); i++) {

                cv = insertProductsData(products,i);

                db.insert(TABLE_NAME_PRODUCT,null, cv);
            }
        }catch (Exception e) {
            Log.d("insert product", "" + e.getCause());
        }
    }

    /**
     * Incremental product sync. is_updated "0" inserts a row, and any other value overwrites all
     * rows with the same product_id. An update for an unknown product adds nothing, and a null
     * flag or any other exception stops the loop, keeping the rows already written.
     */
    public void insertProducts(ArrayList<Products> products){
        Log.d(TAG, "insertProducts called");
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();

            ContentValues cv = new ContentValues();

            long up_ins_count= 0;


            for (int i = 0; i<products.size(); i++) {

                Log.d(TAG, "insertProducts  size : " +products.size());

                if(products.get(i).getIs_updated().equals("0"))
                {
                    Log.d(TAG, "insertProducts  Insert ");

                    cv = insertProductsData(products,i);

                    Log.d(TAG, "insertProducts  values insert  "+cv);

                    up_ins_count =db.insert(TABLE_NAME_PRODUCT,null, cv);

                    Log.d(TAG, "insertProducts insert  count " +up_ins_count);

                }else
                {
                    Log.d(TAG, "insertProducts  Update ");

                    cv = insertProductsData(products,i);
                    Log.d(TAG, "insertProducts  values Update  "+cv);
                    // product_id is text here, so the bound string must match the stored text
                    // exactly; "7" and "07" are different ids.
                    up_ins_count = db.update(TABLE_NAME_PRODUCT, cv, "product_id=?", new String[]{products.get(i).getProductId()});
                    Log.d(TAG, "insertProducts update  count "+up_ins_count);

                }
            }
        }catch (Exception e) {
            Log.d(TAG, "insertProducts Exception  " +e.getMessage());
            Log.d("insert product", "" + e.getCause());
        }
    }

    /**
     * Maps the product at index i to a full product_master row, so an update rewrites every column
     * listed. The second half puts the same keys again. ContentValues keeps one value per key, the
     * last one put, so the resulting row is unchanged by the repeat.
     */
    private ContentValues insertProductsData(ArrayList<Products> products, int i) {

        ContentValues cv = new ContentValues();

        cv.put("product_id",products.get(i).getProductId());
        cv.put("cat_id",products.get(i).getCatId());
        cv.put("name",products.get(i).getName());
        cv.put("north_region",products.get(i).getNorthRegion());
        cv.put("south_region",products.get(i).getSouthRegion());
        cv.put("east_region",products.get(i).getEastRegion());
        cv.put("west_region",products.get(i).getWestRegion());
        cv.put("north_region1",products.get(i).getNorthRegion1());
        cv.put("south_region1",products.get(i).getSouthRegion1());
        cv.put("east_region1",products.get(i).getEastRegion1());
        cv.put("west_region1",products.get(i).getWestRegion1());
        cv.put("colour",products.get(i).getColour());
        cv.put("height_mm",products.get(i).getHeight());
        cv.put("height_mm_1",products.get(i).getHeight1());
        cv.put("height_mm_2",products.get(i).getHeight2());
        cv.put("width_mm",products.get(i).getWidth());
        cv.put("width_mm_1",products.get(i).getWidth1());
        cv.put("width_mm_2",products.get(i).getWidth2());
        cv.put("depth_mm",products.get(i).getDepth());
        cv.put("depth_mm_1",products.get(i).getDepth1());
        cv.put("depth_mm_2",products.get(i).getDepth2());
        cv.put("description",products.get(i).getDescription());
        cv.put("description_1",products.get(i).getDescription1());
        cv.put("available_colours",products.get(i).getAvailableColours());
        cv.put("available_colours1",products.get(i).getAvailableColours1());
        cv.put("new_arrival_status",products.get(i).getNewArrivalStatus());
        cv.put("is_combine",products.get(i).getIsCombine());
        cv.put("product_image",products.get(i).getProductImage());
        cv.put("status",products.get(i).getStatus());
        cv.put("updated_date",products.get(i).getUpdated_date());
        cv.put("date_added",products.get(i).getDate_added());
        cv.put("is_updated",products.get(i).getIs_updated());
        cv.put("last_modified",products.get(i).getLast_modified());
        // Each put from here down replaces the value set above under the same key with the same
        // getter's result.
        cv.put("product_id",products.get(i).getProductId());
        cv.put("cat_id",products.get(i).getCatId());
        cv.put("name",products.get(i).getName());
        cv.put("north_region",products.get(i).getNorthRegion());
        cv.put("south_region",products.get(i).getSouthRegion());
        cv.put("east_region",products.get(i).getEastRegion());
        cv.put("west_region",products.get(i).getWestRegion());
        cv.put("north_region1",products.get(i).getNorthRegion1());
        cv.put("south_region1",products.get(i).getSouthRegion1());
        cv.put("east_region1",products.get(i).getEastRegion1());
        cv.put("west_region1",products.get(i).getWestRegion1());
        cv.put("colour",products.get(i).getColour());
        cv.put("height_mm",products.get(i).getHeight());
        cv.put("height_mm_1",products.get(i).getHeight1());
        cv.put("height_mm_2",products.get(i).getHeight2());
        cv.put("width_mm",products.get(i).getWidth());
        cv.put("width_mm_1",products.get(i).getWidth1());
        cv.put("width_mm_2",products.get(i).getWidth2());
        cv.put("depth_mm",products.get(i).getDepth());
        cv.put("depth_mm_1",products.get(i).getDepth1());
        cv.put("depth_mm_2",products.get(i).getDepth2());
        cv.put("description",products.get(i).getDescription());
        cv.put("description_1",products.get(i).getDescription1());
        cv.put("available_colours",products.get(i).getAvailableColours());
        cv.put("available_colours1",products.get(i).getAvailableColours1());
        cv.put("new_arrival_status",products.get(i).getNewArrivalStatus());
        cv.put("is_combine",products.get(i).getIsCombine());
        cv.put("product_image",products.get(i).getProductImage());
        cv.put("status",products.get(i).getStatus());
        cv.put("updated_date",products.get(i).getUpdated_date());
        cv.put("date_added",products.get(i).getDate_added());
        cv.put("is_updated",products.get(i).getIs_updated());
        cv.put("last_modified",products.get(i).getLast_modified());
        // diameter, maincatId, maincatName and topsize_mm are set only here, after the repeated
        // block.
        cv.put("diameter",products.get(i).getDiameter());
        cv.put("maincatId",products.get(i).getMaincatId());
        cv.put("maincatName",products.get(i).getMaincatName());
        cv.put("topsize_mm",products.get(i).getTopSize());

        return cv;
    }

    //    FOR FIRST TIME INSERT PRODUCT APPLICATION MAP DATA INTO THE TABLE PRODUCT_MAP_APPLICATION
    public void insertProductMapApplicationFirstTime(ArrayList<Products> products){
        // Inserts every product-to-application link unconditionally. Each Products item supplies
        // one product_id and application_id pair, so a product linked to three applications
        // arrives as three items.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();

            for (int i = 0; i<products.size(); i++) {

                cv = insertProductMapApplicationData(products,i);
                db.insert(TABLE_NAME_PRODUCT_APPLICATION_MAP,null, cv);

            }
        }catch (Exception e) {
            Log.d("insert prodappmap", "" + e.getCause());
        }
    }

    /**
     * Same insert-or-update rule. Updates match the map row itself, by product_id and
     * application_id.
     */
    public void insertProductMapApplication(ArrayList<Products> products){
        // Unlike the other incremental methods, updates here match on both ids, so a product's
        // other application links are left alone. A pair that is not stored yet changes nothing.
        Log.d(TAG, "insertProductMapApplication called");
        try {

            Log.d(TAG, "insertProductMapApplication  size : " +products.size());
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();
            long up_ins_count = 0;
            for (int i = 0; i<products.size(); i++) {


                // A null flag throws here, and the catch ends processing of the remaining links.
                if(products.get(i).getIs_updated().equals("0"))
                {
                    Log.d(TAG, "insertProductMapApplication  Insert ");

                    cv = insertProductMapApplicationData(products,i);

                    Log.d(TAG, "insertProductMapApplication  values insert  "+cv);

                    up_ins_count =db.insert(TABLE_NAME_PRODUCT_APPLICATION_MAP,null, cv);

                    Log.d(TAG, "insertProductMapApplication insert  count " +up_ins_count);

                }else
                {
                    Log.d(TAG, "insertProductMapApplication  update ");

                    cv = insertProductMapApplicationData(products,i);

                    Log.d(TAG, "insertProductMapApplication  values update  "+cv);

                    // Example: product "12" linked to applications "3" and "5". An item with
                    // application "5" rewrites only the (12, 5) row.
                    up_ins_count =db.update(TABLE_NAME_PRODUCT_APPLICATION_MAP, cv, "product_id=? AND application_id=?", new String[]{products.get(i).getProductId(), products.get(i).getApplicationId()});

                    Log.d(TAG, "insertProductMapApplication update  count "+up_ins_count);
                }

            }
        }catch (Exception e) {
            Log.d(TAG, "insertProductMapApplication Exception  " +e.getMessage());
            Log.d("insert prodappmap", "" + e.getCause());
        }
    }


    /**
     * Builds one map row: the two ids plus status and the sync columns.
     */
    private ContentValues insertProductMapApplicationData(ArrayList<Products> products, int i) {

        ContentValues cv = new ContentValues();

        cv.put("product_id",products.get(i).getProductId());
        cv.put("application_id",products.get(i).getApplicationId());
        cv.put("status",products.get(i).getStatus());
        cv.put("updated_date",products.get(i).getUpdated_date());
        cv.put("date_added",products.get(i).getDate_added());
        cv.put("is_updated",products.get(i).getIs_updated());
        cv.put("last_modified",products.get(i).getLast_modified());

        return cv;
    }

    //    FOR FIRST TIME INSERT PRODUCT IMAGES DATA INTO THE TABLE PRODUCT_IMAGES
    public void insertProductImagesFirstTime(ArrayList<ProductImages> productImages){
        // Inserts every image record unconditionally. Repeat calls add further rows for the same
        // product, which the readers then see as extra matches.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();

            for (int i = 0; i<productImages.size(); i++) {

                cv = insertProductImagesData(productImages,i);

                db.insert(TABLE_NAME_PRODUCT_IMAGES,null, cv);
            }
        }catch (Exception e) {
            Log.d("insert prodimages", "" + e.getCause());
        }
    }

    /**
     * Same insert-or-update rule as the other incremental methods, keyed on product_id. A flag
     * other than "0" rewrites every image row for that product.
     */
    public void insertProductImages(ArrayList<ProductImages> productImages){
        Log.d(TAG, "insertProductImages called");
        try {

            Log.d(TAG, "insertProductImages  size : " +productImages.size());
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();
            long up_ins_count = 0;

            for (int i = 0; i<productImages.size(); i++) {

                if(productImages.get(i).getIs_updated().equals("0"))
                {
                    Log.d(TAG, "insertProductImages  Insert ");

                    cv = insertProductImagesData(productImages,i);
                    Log.d(TAG, "insertProductImages  values insert  "+cv);

                    up_ins_count = db.insert(TABLE_NAME_PRODUCT_IMAGES,null, cv);

                    Log.d(TAG, "insertProductImages insert  count " +up_ins_count);

                }else
                {
                    Log.d(TAG, "insertProductImages  update ");

                    cv = insertProductImagesData(productImages,i);
                    Log.d(TAG, "insertProductImages  values update  "+cv);
                    // With no image row stored for this product the update changes nothing, and no
                    // row is added.
                    up_ins_count = db.update(TABLE_NAME_PRODUCT_IMAGES, cv, "product_id=?", new String[]{productImages.get(i).getProductId()});

                    Log.d(TAG, "insertProductImages update  count "+up_ins_count);
                }

            }
        }catch (Exception e) {
            Log.d(TAG, "insertProductImages Exception  " +e.getMessage());
            Log.d("insert prodimages", "" + e.getCause());
        }
    }

    /**
     * Maps one ProductImages item to a row. front_image is never set, so it stays NULL on inserts
     * and keeps its old value on updates.
     */
    private ContentValues insertProductImagesData(ArrayList<ProductImages> productImages, int i) {

        ContentValues cv = new ContentValues();

        cv.put("product_id",productImages.get(i).getProductId());
        cv.put("concept_image_path",productImages.get(i).getConceptImage());
        cv.put("tilt_front_image",productImages.get(i).getTiltFrontImage());
        cv.put("side_image",productImages.get(i).getSideImage());
        cv.put("tilt_back_image",productImages.get(i).getTiltBackImage());
        cv.put("back_image",productImages.get(i).getBackImage());
        cv.put("stack_image",productImages.get(i).getStackImage());
        cv.put("extra_image1",productImages.get(i).getExtraImage1());
        cv.put("extra_image2",productImages.get(i).getExtraImage2());
        cv.put("status",productImages.get(i).getStatus());
        cv.put("updated_date",productImages.get(i).getUpdated_date());
        cv.put("date_added",productImages.get(i).getDate_added());
        cv.put("is_updated",productImages.get(i).getIs_updated());
        cv.put("last_modified",productImages.get(i).getLast_modified());

        return cv;

    }

    //    FOR FIRST TIME INSERT DISTRIBUTOR DATA INTO THE TABLE DISTRIBUTOR
    public void insertDistributorFirstTime(ArrayList<Distributor> distributorList){
        // Inserts every distributor unconditionally. insertDistributorData title-cases country,
        // state and city on the way, and a null in any of those fields throws, which ends the loop
        // at that item.
        try {
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();

            for (int i = 0; i<distributorList.size(); i++) {

                cv = insertDistributorData(distributorList,i);

                db.insert(TABLE_NAME_DISTRIBUTOR,null, cv);
            }
        }catch (Exception e) {
            Log.d("insert distributor", "" + e.getCause());
        }
    }

    /**
     * Incremental distributor sync keyed on distributorId, following the same rule as the other
     * incremental methods. Because the builder rewrites country, state and city, an update can
     * move a distributor to a different place in the country/state/city lookups.
     */
    public void insertDistributor(ArrayList<Distributor> distributorList){
        Log.d(TAG, "insertDistributor called");
        try {

            Log.d(TAG, "insertDistributor  size : " +distributorList.size());
            final SQLiteDatabase db = sInstance.getWritableDatabase();
            ContentValues cv = new ContentValues();
            long up_ins_count = 0;

            for (int i = 0; i<distributorList.size(); i++) {

                // A null flag throws here, and the outer catch then skips every remaining
                // distributor.
                if (distributorList.get(i).getIs_updated().equals("0"))
                {

                    Log.d(TAG, "insertDistributor  Insert ");

                    cv = insertDistributorData(distributorList, i);

                    Log.d(TAG, "insertDistributor  values insert  " + cv);

                    up_ins_count = db.insert(TABLE_NAME_DISTRIBUTOR, null, cv);

                    Log.d(TAG, "insertDistributor insert  count "+up_ins_count);
                }
                else {
                    Log.d(TAG, "insertDistributor  update ");

                    cv = insertDistributorData(distributorList, i);

                    Log.d(TAG, "insertDistributor  values update  " + cv);

                    // Every row with this distributorId is overwritten, and 0 rows changed means
                    // the item was dropped.
                    up_ins_count = db.update(TABLE_NAME_DISTRIBUTOR, cv, "distributorId=?", new String[]{distributorList.get(i).getDistributorId()});

                    Log.d(TAG, "insertDistributor update  count " + up_ins_count);
                }
            }
        }catch (Exception e) {
            Log.d(TAG, "insertDistributor Exception  " +e.getMessage());
            Log.d("insert distributor", "" + e.getCause());
        }
    }

    /**
     * Builds a distributor row and title-cases three place fields. Each maximal run of ASCII
     * letters becomes an uppercase first letter followed by lowercase letters, and everything else
     * is copied through. Because the lookups compare against these stored forms, callers must
     * query with title-cased values.
     */
    private ContentValues insertDistributorData(ArrayList<Distributor> distributorList, int i) {

        ContentValues cv = new ContentValues();
        cv.put("distributorId",distributorList.get(i).getDistributorId());
        cv.put("distributor_name",distributorList.get(i).getDistributorName());
        cv.put("distributor_address",distributorList.get(i).getDistributorAddress());

        cv.put("contact_person",distributorList.get(i).getContactPerson());
        cv.put("contact_no",distributorList.get(i).getContactNo());
        cv.put("email_id",distributorList.get(i).getEmailId());
        cv.put("status",distributorList.get(i).getStatus());
        cv.put("updated_date",distributorList.get(i).getUpdated_date());
        cv.put("date_added",distributorList.get(i).getDate_added());
        cv.put("is_updated",distributorList.get(i).getIs_updated());
        cv.put("last_modified",distributorList.get(i).getLast_modified());
        // Worked example: "NEW delhi" gives "New Delhi", and "port-BLAIR" gives "Port-Blair",
        // since the hyphen ends one run and starts another. Digits and letters outside a-z are
        // copied unchanged.
        StringBuffer result= new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        // Matcher needs a non-null input, so a null country throws a NullPointerException here and
        // the calling loop stops.
        Matcher matcher = pattern.matcher(distributorList.get(i).getCountry());
        while (matcher.find())
            matcher.appendReplacement(result, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        // appendTail copies whatever follows the last letter run, such as a trailing full stop, so
        // no characters are lost.
        matcher.appendTail(result);
        cv.put("distributor_country",result.toString());

        // Same title-casing for the state, and it also throws on null.
        StringBuffer stateResult= new StringBuffer();
        Pattern statePattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher stateMatcher = statePattern.matcher(distributorList.get(i).getState());
        while (stateMatcher.find())
            stateMatcher.appendReplacement(stateResult, stateMatcher.group(1).toUpperCase() + stateMatcher.group(2).toLowerCase());
        stateMatcher.appendTail(stateResult);
        cv.put("state",stateResult.toString());

        // Same title-casing for the city. getCity and getDistributors compare against this stored
        // form.
        StringBuffer cityResult= new StringBuffer();
        Pattern cityPattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher cityMatcher = cityPattern.matcher(distributorList.get(i).getCity());
        while (cityMatcher.find())
            cityMatcher.appendReplacement(cityResult, cityMatcher.group(1).toUpperCase() + cityMatcher.group(2).toLowerCase());
        cityMatcher.appendTail(cityResult);
        cv.put("city",cityResult.toString());

        return cv;
    }

    /**
     * Returns every category row as a Categories object with only id, name and image set. There is
     * no ORDER BY, so the order is SQLite's scan order. Duplicate rows from repeated FirstTime
     * inserts appear as duplicate entries.
     */
    public ArrayList<Categories> getCategories() {

        ArrayList<Categories> listCategory = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        String select = "SELECT * FROM " +TABLE_NAME_CATEGORY;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                Categories categories = new Categories();
                categories.setCatId(cursor.getString(cursor.getColumnIndex("cat_id")));
                categories.setCatName(cursor.getString(cursor.getColumnIndex("cat_name")));
                categories.setCatImage(cursor.getString(cursor.getColumnIndex("cat_image")));

                listCategory.add(categories);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return listCategory;
    }


    /**
     * Lists each distinct stored country in ascending order, title-casing each one again on the
     * way out. Since stored values are already title-cased, the second pass leaves them unchanged,
     * and the results can be passed straight to getState.
     */
    public ArrayList<String> getCountry() {

        ArrayList<String> countries = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        // The != '' test also drops NULL countries, because a comparison with NULL is never true
        // in SQL.
        String select = "SELECT DISTINCT(distributor_country) FROM " + TABLE_NAME_DISTRIBUTOR+" where distributor_country !='' ORDER BY distributor_country ASC ";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                String countryTitle = cursor.getString(cursor.getColumnIndex("distributor_country"));

                // The same run-based title-casing used on insert, so "france" or "FRANCE" would
                // both come out as "France".
                StringBuffer result= new StringBuffer();
                Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(countryTitle);
                while (matcher.find())
                    matcher.appendReplacement(result, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
                matcher.appendTail(result);

                countries.add(result.toString());

            } while (cursor.moveToNext());
        }
        cursor.close();

        return countries;
    }

    /**
     * Returns the distinct states for one country, sorted and title-cased. The country must match
     * the stored title-cased text exactly; a caller passing "india" instead of "India" gets an
     * empty list. A null argument becomes the text "null".
     */
    public ArrayList<String> getState(String country) {

        ArrayList<String> states = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        // Unlike getCity, empty or NULL states are not filtered here. An empty state comes back as
        // "", and a NULL state makes the Matcher below throw.
        String select = "SELECT DISTINCT(state) FROM " + TABLE_NAME_DISTRIBUTOR+" where distributor_country = ? ORDER BY state ASC ";
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(country)});
        if (cursor.moveToFirst()) {
            do {
                String stateTitle = cursor.getString(cursor.getColumnIndex("state"));
                StringBuffer result= new StringBuffer();
                Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(stateTitle);
                while (matcher.find())
                    matcher.appendReplacement(result, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
                matcher.appendTail(result);
                states.add(result.toString());
            } while (cursor.moveToNext());
        }
        cursor.close();

        return states;
    }

    /**
     * Returns the distinct non-empty cities for one state, sorted and returned as stored. The
     * filter uses the state only, so two countries with a state of the same name share one city
     * list.
     */
    public ArrayList<String> getCity(String state) {

        ArrayList<String> cities = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        // With an empty state argument, state = '' and state != '' cannot both hold, so no rows
        // come back.
        String select = "SELECT DISTINCT(city) FROM " + TABLE_NAME_DISTRIBUTOR+" where state = ? AND state !='' AND city !='' ORDER BY city ASC";
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(state)});
        if (cursor.moveToFirst()) {
            do {
                String cityTitle = cursor.getString(cursor.getColumnIndex("city"));
                cities.add(cityTitle);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cities;
    }

    /**
     * Returns distributors in one city that have a non-empty name, sorted by name. The match uses
     * the city only, so same-named cities in different states are merged.
     */
    public ArrayList<Distributor> getDistributors(String city) {

        ArrayList<Distributor> distributors = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        String select = "SELECT * FROM " + TABLE_NAME_DISTRIBUTOR+" where city = ? AND distributor_name !='' ORDER BY distributor_name ASC";
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(city)});
        if (cursor.moveToFirst()) {
            do {
                Distributor distributor = new Distributor();

                // Only name, address, contact person, contact number and email are copied. The id,
                // place fields and sync columns stay unset on the returned objects.
                distributor.setDistributorName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                distributor.setDistributorAddress(cursor.getString(cursor.getColumnIndex("distributor_address")));
                distributor.setContactPerson(cursor.getString(cursor.getColumnIndex("contact_person")));
                distributor.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                distributor.setEmailId(cursor.getString(cursor.getColumnIndex("email_id")));

                distributors.add(distributor);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return distributors;
    }


    /**
     * Returns every application row wrapped in a Categories object with only the application id,
     * name and image set, in SQLite's scan order.
     */
    public ArrayList<Categories> getApplicationCategories() {

        ArrayList<Categories> listCategory = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        String select = "SELECT * FROM " +TABLE_NAME_APPLICATION;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                Categories categories = new Categories();
                categories.setApplicationId(cursor.getString(cursor.getColumnIndex("application_master_id")));
                categories.setApplicationName(cursor.getString(cursor.getColumnIndex("application_name")));
                categories.setApplicationImage(cursor.getString(cursor.getColumnIndex("application_image")));

                listCategory.add(categories);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return listCategory;
    }

    /**
     * Runs NEW_ARRIVAL_QUERY and maps each row to a Products object. This covers products with
     * cat_id 25 that have a category row, listed once per matching image row, or once with null
     * image fields when none exists.
     */
    public ArrayList<Products> getNewArrivals() {

        ArrayList<Products> productList = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();


        // The query has no parameters, so null is the selection-args argument.
        Cursor cursor = db.rawQuery(NEW_ARRIVAL_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                Products products = new Products();

                products.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                products.setCatId(cursor.getString(cursor.getColumnIndex("cat_id")));
                products.setCatName(cursor.getString(cursor.getColumnIndex("cat_name")));
                products.setNorthRegion(cursor.getString(cursor.getColumnIndex("north_region")));
                products.setSouthRegion(cursor.getString(cursor.getColumnIndex("south_region")));
                products.setEastRegion(cursor.getString(cursor.getColumnIndex("east_region")));
                products.setWestRegion(cursor.getString(cursor.getColumnIndex("west_region")));
                products.setNorthRegion1(cursor.getString(cursor.getColumnIndex("north_region1")));
                products.setSouthRegion1(cursor.getString(cursor.getColumnIndex("south_region1")));
                products.setEastRegion1(cursor.getString(cursor.getColumnIndex("east_region1")));
                products.setWestRegion1(cursor.getString(cursor.getColumnIndex("west_region1")));
                products.setName(cursor.getString(cursor.getColumnIndex("name")));
                products.setColour(cursor.getString(cursor.getColumnIndex("colour")));
                products.setHeight(cursor.getString(cursor.getColumnIndex("height_mm")));
                products.setHeight1(cursor.getString(cursor.getColumnIndex("height_mm_1")));
                // The query selects the _2 size columns, unlike the category and application page
                // constants, so these getColumnIndex calls find real columns.
                products.setHeight2(cursor.getString(cursor.getColumnIndex("height_mm_2")));
                products.setWidth(cursor.getString(cursor.getColumnIndex("width_mm")));
                products.setWidth1(cursor.getString(cursor.getColumnIndex("width_mm_1")));
                products.setWidth2(cursor.getString(cursor.getColumnIndex("width_mm_2")));
                products.setDepth(cursor.getString(cursor.getColumnIndex("depth_mm")));
                products.setDepth1(cursor.getString(cursor.getColumnIndex("depth_mm_1")));
                products.setDepth2(cursor.getString(cursor.getColumnIndex("depth_mm_2")));
                products.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                products.setDescription1(cursor.getString(cursor.getColumnIndex("description_1")));
                products.setAvailableColours(cursor.getString(cursor.getColumnIndex("available_colours")));
                products.setAvailableColours1(cursor.getString(cursor.getColumnIndex("available_colours1")));
                products.setIsCombine(cursor.getString(cursor.getColumnIndex("is_combine")));
                products.setTiltFrontImage(cursor.getString(cursor.getColumnIndex("tilt_front_image")));
                products.setProductImage(cursor.getString(cursor.getColumnIndex("product_image")));
                // Only this reader fills concept_image_path; the other product readers leave it
                // unset.
                products.setConceptImage(cursor.getString(cursor.getColumnIndex("concept_image_path")));
                products.setMaincatId(cursor.getString(cursor.getColumnIndex("maincatId")));
                products.setMaincatName(cursor.getString(cursor.getColumnIndex("maincatName")));
                products.setTopSize(cursor.getString(cursor.getColumnIndex("topsize_mm")));
                productList.add(products);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return productList;
    }

    /**
     * Searches product names for the given text and returns one Products per matching product.
     * Products without an image row or a category row are left out by the inner joins. An empty
     * query becomes the pattern "%%" and matches every name.
     */
    public ArrayList<Products> getSearchProducts(String query){

        // Written to the shared static field before use, so concurrent searches can overwrite each
        // other's value between this line and the bind below.
        searchQuery = query;
        ArrayList<Products> productList = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();

        // Matches on the name only. GROUP BY mm.product_id collapses the duplicates that several
        // image rows per product would produce.
        String select = "SELECT mm.product_id,mm.cat_id,cm.cat_name," +
                "mm.name,mm.colour,mm.available_colours,mm.dimension," +
                "mm.description,mm.product_image,mm.north_region,mm.south_region," +
                "mm.east_region,mm.west_region,mm.north_region1," +
                "mm.south_region1,mm.east_region1,mm.west_region1," +
                "mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,im.tilt_front_image," +
                "mm.available_colours1," +
                "mm.height_mm_1,mm.width_mm_1,mm.depth_mm_1," +
                "mm.height_mm_2,mm.width_mm_2,mm.depth_mm_2," +
                "mm.wt_1,mm.description_1,mm.is_combine,mm.diameter " +
                "FROM " + TABLE_NAME_PRODUCT +
                " AS mm, " + TABLE_NAME_PRODUCT_IMAGES +
                " AS im," + TABLE_NAME_CATEGORY +
                " As cm WHERE mm.product_id = im.product_id " +
                "And mm.name LIKE ? " +
                "AND mm.cat_id = cm.cat_id GROUP BY mm.product_id";

        // The text is bound, not spliced into the SQL. Example: "sofa" becomes "%sofa%" and
        // matches "Sofa Set" too, since SQLite's LIKE ignores case for ASCII. A % or _ typed by
        // the user still acts as a wildcard.
        Cursor cursor = db.rawQuery(select, new String[]{"%" + searchQuery + "%"});
        if (cursor.moveToFirst()) {
            do {
                Products products = new Products();

                products.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                products.setCatId(cursor.getString(cursor.getColumnIndex("cat_id")));
                products.setCatName(cursor.getString(cursor.getColumnIndex("cat_name")));
                products.setNorthRegion(cursor.getString(cursor.getColumnIndex("north_region")));
                products.setSouthRegion(cursor.getString(cursor.getColumnIndex("south_region")));
                products.setEastRegion(cursor.getString(cursor.getColumnIndex("east_region")));
                products.setWestRegion(cursor.getString(cursor.getColumnIndex("west_region")));
                products.setNorthRegion1(cursor.getString(cursor.getColumnIndex("north_region1")));
                products.setSouthRegion1(cursor.getString(cursor.getColumnIndex("south_region1")));
                products.setEastRegion1(cursor.getString(cursor.getColumnIndex("east_region1")));
                products.setWestRegion1(cursor.getString(cursor.getColumnIndex("west_region1")));
                products.setName(cursor.getString(cursor.getColumnIndex("name")));
                products.setColour(cursor.getString(cursor.getColumnIndex("colour")));
                products.setHeight(cursor.getString(cursor.getColumnIndex("height_mm")));
                products.setHeight1(cursor.getString(cursor.getColumnIndex("height_mm_1")));
                products.setHeight2(cursor.getString(cursor.getColumnIndex("height_mm_2")));
                products.setWidth(cursor.getString(cursor.getColumnIndex("width_mm")));
                products.setWidth1(cursor.getString(cursor.getColumnIndex("width_mm_1")));
                products.setWidth2(cursor.getString(cursor.getColumnIndex("width_mm_2")));
                products.setDepth(cursor.getString(cursor.getColumnIndex("depth_mm")));
                products.setDepth1(cursor.getString(cursor.getColumnIndex("depth_mm_1")));
                products.setDepth2(cursor.getString(cursor.getColumnIndex("depth_mm_2")));
                products.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                products.setDescription1(cursor.getString(cursor.getColumnIndex("description_1")));
                products.setAvailableColours(cursor.getString(cursor.getColumnIndex("available_colours")));
                products.setAvailableColours1(cursor.getString(cursor.getColumnIndex("available_colours1")));
                products.setIsCombine(cursor.getString(cursor.getColumnIndex("is_combine")));
                products.setTiltFrontImage(cursor.getString(cursor.getColumnIndex("tilt_front_image")));
                products.setProductImage(cursor.getString(cursor.getColumnIndex("product_image")));
                // diameter comes from the SELECT list; maincatId and maincatName are not selected,
                // so they are not read here.
                products.setDiameter(cursor.getString(cursor.getColumnIndex("diameter")));
                products.setTopSize(cursor.getString(cursor.getColumnIndex("topsize_mm")));

                productList.add(products);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return productList;
    }

    /**
     * Returns one page of up to 20 products, sorted by name. flag "0" selects by category id; any
     * other flag value, null included, selects by application id. count is the row offset, so "0"
     * gives rows 1 to 20 and "40" gives rows 41 to 60, and an empty page means the end has been
     * reached.
     */
    public ArrayList<Products> getProducts(String id,String flag,String count) {

        ArrayList<Products> productList = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();
        String select;
        Cursor cursor;

        // The literal is the receiver, so a null flag does not throw and simply takes the
        // application branch.
        if ("0".equals(flag)) {

            // count is concatenated into the SQL rather than bound, so it must be the decimal text
            // of a non-negative integer or the statement fails to compile. Without a GROUP BY, a
            // product with two image rows fills two slots of the page.
            select = "SELECT mm.product_id,mm.cat_id,mm.north_region,mm.south_region,mm.east_region,mm.west_region," +
                    "mm.north_region1,mm.south_region1,mm.east_region1,mm.west_region1," +
                    "cm.cat_name,mm.name,mm.colour,mm.available_colours,mm.dimension," +
                    "mm.description,mm.product_image,pi.tilt_front_image,mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,mm.new_arrival_status,mm.available_colours1," +
                    "mm.height_mm_1,mm.height_mm_2,mm.width_mm_1,mm.width_mm_2,mm.depth_mm_1,mm.depth_mm_2," +
                    "mm.wt_1,mm.description_1,mm.is_combine,mm.diameter ,mm.maincatId,mm.maincatName " +
                    "FROM " + TABLE_NAME_PRODUCT + " AS mm," + TABLE_NAME_CATEGORY + " As cm," +
                    TABLE_NAME_PRODUCT_IMAGES + " As pi " + "WHERE mm.cat_id = ? " +
                    "AND mm.cat_id = cm.cat_id AND mm.product_id = pi.product_id ORDER BY mm.name LIMIT 20 OFFSET " + count;
            // Only the category id is bound; the offset is already in the text.
            cursor = db.rawQuery(select, new String[]{id});

        } else {
            // Application branch. It selects application_name and application_master_id instead of
            // cat_id and cat_name, and groups by product, so a product linked through several map
            // rows still takes one slot.
            select = "SELECT mm.product_id,mm.name,mm.north_region," +
                    "mm.south_region,mm.east_region,mm.west_region,mm.north_region1,mm.south_region1,mm.east_region1," +
                    "mm.west_region1,cm.application_name,cm.application_master_id,mm.colour,mm.available_colours,mm.dimension," +
                    "mm.description,mm.product_image,pi.tilt_front_image," +
                    "mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,mm.new_arrival_status,mm.available_colours1," +
                    "mm.height_mm_1,mm.height_mm_2,mm.width_mm_1,mm.width_mm_2,mm.depth_mm_1,mm.depth_mm_2," +
                    "mm.wt_1,mm.description_1,mm.is_combine,mm.diameter,mm.maincatId,mm.maincatName " +
                    "FROM " + TABLE_NAME_PRODUCT + " AS mm," + TABLE_NAME_APPLICATION + " As cm, " +
                    TABLE_NAME_PRODUCT_APPLICATION_MAP + " as pma," + TABLE_NAME_PRODUCT_IMAGES +
                    " As pi WHERE cm.application_master_id = ? AND pma.application_id = cm.application_master_id " +
                    "AND mm.product_id = pi.product_id AND mm.product_id = pma.product_id group by mm.product_id ORDER BY mm.name LIMIT 20 OFFSET " + count;
            cursor = db.rawQuery(select, new String[]{id});
        }
        if (cursor.moveToFirst()) {
            do {
                Products products = new Products();

                products.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                products.setNorthRegion(cursor.getString(cursor.getColumnIndex("north_region")));
                products.setSouthRegion(cursor.getString(cursor.getColumnIndex("south_region")));
                products.setEastRegion(cursor.getString(cursor.getColumnIndex("east_region")));
                products.setWestRegion(cursor.getString(cursor.getColumnIndex("west_region")));
                products.setNorthRegion1(cursor.getString(cursor.getColumnIndex("north_region1")));
                products.setSouthRegion1(cursor.getString(cursor.getColumnIndex("south_region1")));
                products.setEastRegion1(cursor.getString(cursor.getColumnIndex("east_region1")));
                products.setWestRegion1(cursor.getString(cursor.getColumnIndex("west_region1")));
                products.setName(cursor.getString(cursor.getColumnIndex("name")));
                products.setColour(cursor.getString(cursor.getColumnIndex("colour")));
                products.setHeight(cursor.getString(cursor.getColumnIndex("height_mm")));
                products.setHeight1(cursor.getString(cursor.getColumnIndex("height_mm_1")));
                products.setHeight2(cursor.getString(cursor.getColumnIndex("height_mm_2")));
                products.setWidth(cursor.getString(cursor.getColumnIndex("width_mm")));
                products.setWidth1(cursor.getString(cursor.getColumnIndex("width_mm_1")));
                products.setWidth2(cursor.getString(cursor.getColumnIndex("width_mm_2")));
                products.setDepth(cursor.getString(cursor.getColumnIndex("depth_mm")));
                products.setDepth1(cursor.getString(cursor.getColumnIndex("depth_mm_1")));
                products.setDepth2(cursor.getString(cursor.getColumnIndex("depth_mm_2")));
                products.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                products.setDescription1(cursor.getString(cursor.getColumnIndex("description_1")));
                products.setAvailableColours(cursor.getString(cursor.getColumnIndex("available_colours")));
                products.setAvailableColours1(cursor.getString(cursor.getColumnIndex("available_colours1")));
                products.setIsCombine(cursor.getString(cursor.getColumnIndex("is_combine")));
                products.setTiltFrontImage(cursor.getString(cursor.getColumnIndex("tilt_front_image")));
                products.setProductImage(cursor.getString(cursor.getColumnIndex("product_image")));
                products.setNewArrivalStatus(cursor.getString(cursor.getColumnIndex("new_arrival_status")));
                products.setDiameter(cursor.getString(cursor.getColumnIndex("diameter")));
                products.setMaincatId(cursor.getString(cursor.getColumnIndex("maincatId")));
                products.setMaincatName(cursor.getString(cursor.getColumnIndex("maincatName")));
                products.setTopSize(cursor.getString(cursor.getColumnIndex("topsize_mm")));
                // cat_name exists only in the category branch's result. In application mode
                // getColumnIndex would return -1, so the read is limited to flag "0".
                if ("0".equals(flag)) products.setCatName(cursor.getString(cursor.getColumnIndex("cat_name")));
                Log.d("Top Suze Model ", "" + products.getTopSize());

                Log.d("prodName", "" + products.getName());
                Log.d("prodID", "" + products.getProductId());

                productList.add(products);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d(TAG, "getProductssize: "+productList.size());
        return productList;
    }

    /**
     * Lighter page reader using the same flag and offset rules as getProducts: "0" pages by
     * category, anything else by application, with 20 rows per page. It fills only id, the four
     * base regions, name, colour, both images and new_arrival_status, which are the columns both
     * branches select.
     */
    public ArrayList<Products> getTempProducts(String id, String flag, String count) {

        ArrayList<Products> productList = new ArrayList<>();

        final SQLiteDatabase db = sInstance.getReadableDatabase();
        String select;
        Cursor cursor;

        if ("0".equals(flag)) {

            // The category branch selects just the columns read below, and count is spliced in as
            // the offset exactly as in getProducts.
            select = "SELECT mm.product_id,mm.cat_id,mm.north_region,mm.south_region," +
                    "mm.east_region,mm.west_region ," +
                    "mm.name,mm.product_image,pi.tilt_front_image,mm.new_arrival_status,mm.colour " +
                    "FROM " + TABLE_NAME_PRODUCT + " AS mm," + TABLE_NAME_CATEGORY + " As cm," +
                    TABLE_NAME_PRODUCT_IMAGES + " As pi " + "WHERE mm.cat_id = ? " +
                    "AND mm.cat_id = cm.cat_id AND mm.product_id = pi.product_id ORDER BY mm.name LIMIT 20 OFFSET " + count;

            cursor = db.rawQuery(select, new String[]{id});

        } else {
            // The application branch selects more columns than are read, and it groups by product
            // as getProducts does.
            select = "SELECT mm.product_id,mm.name,mm.north_region," +
                    "mm.south_region,mm.east_region,mm.west_region,mm.north_region1,mm.south_region1,mm.east_region1," +
                    "mm.west_region1,cm.application_name,cm.application_master_id,mm.colour,mm.available_colours,mm.dimension," +
                    "mm.description,mm.product_image,pi.tilt_front_image," +
                    "mm.height_mm,mm.width_mm,mm.depth_mm,mm.topsize_mm,mm.wt,mm.new_arrival_status,mm.available_colours1," +
                    "mm.height_mm_1,mm.width_mm_1," +
                    "mm.depth_mm_1,mm.wt_1,mm.description_1,mm.is_combine " +
                    "FROM " + TABLE_NAME_PRODUCT + " AS mm," + TABLE_NAME_APPLICATION + " As cm, " +
                    TABLE_NAME_PRODUCT_APPLICATION_MAP + " as pma," + TABLE_NAME_PRODUCT_IMAGES +
                    " As pi WHERE cm.application_master_id = ? AND pma.application_id = cm.application_master_id " +
                    "AND mm.product_id = pi.product_id AND mm.product_id = pma.product_id group by mm.product_id ORDER BY mm.name LIMIT 20 OFFSET " + count;
            cursor = db.rawQuery(select, new String[]{id});
        }
        // Every getColumnIndex below names a column present in both SELECT lists, so either branch
        // maps cleanly.
        if (cursor.moveToFirst()) {
            do {
                Products products = new Products();

                products.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                products.setNorthRegion(cursor.getString(cursor.getColumnIndex("north_region")));
                products.setSouthRegion(cursor.getString(cursor.getColumnIndex("south_region")));
                products.setEastRegion(cursor.getString(cursor.getColumnIndex("east_region")));
                products.setWestRegion(cursor.getString(cursor.getColumnIndex("west_region")));

                products.setName(cursor.getString(cursor.getColumnIndex("name")));
                products.setColour(cursor.getString(cursor.getColumnIndex("colour")));

                products.setTiltFrontImage(cursor.getString(cursor.getColumnIndex("tilt_front_image")));
                products.setProductImage(cursor.getString(cursor.getColumnIndex("product_image")));
                products.setNewArrivalStatus(cursor.getString(cursor.getColumnIndex("new_arrival_status")));

                productList.add(products);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productList;
    }

    /**
     * Returns the image paths for one product. With no stored row the result is an empty
     * ProductImages with every field unset. With several rows each pass overwrites the fields, so
     * the last row the cursor returns wins.
     */
    public ProductImages getProductImages(String productId){

        ProductImages images = new ProductImages();
        final SQLiteDatabase db = sInstance.getReadableDatabase();
        String selectId = "SELECT concept_image_path,tilt_front_image,side_image,tilt_back_image,back_image,stack_image,extra_image1,extra_image2 FROM " + TABLE_NAME_PRODUCT_IMAGES + " WHERE product_id = ?";
        Cursor cursor = db.rawQuery(selectId, new String[]{productId});

        // front_image is not selected, so it is never set on the returned object.
        if (cursor.moveToFirst()) {
            do {
                images.setConceptImage(cursor.getString(cursor.getColumnIndex("concept_image_path")));
                images.setTiltFrontImage(cursor.getString(cursor.getColumnIndex("tilt_front_image")));
                images.setSideImage(cursor.getString(cursor.getColumnIndex("side_image")));
                images.setTiltBackImage(cursor.getString(cursor.getColumnIndex("tilt_back_image")));
                images.setBackImage(cursor.getString(cursor.getColumnIndex("back_image")));
                images.setStackImage(cursor.getString(cursor.getColumnIndex("stack_image")));
                images.setExtraImage1(cursor.getString(cursor.getColumnIndex("extra_image1")));
                images.setExtraImage2(cursor.getString(cursor.getColumnIndex("extra_image2")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return images;
    }

    /**
     * DatabaseUtils.queryNumEntries runs a COUNT(*) over the whole table. 0 means the catalogue
     * has not been loaded yet.
     */
    public long getProductCount(){
        final SQLiteDatabase db = sInstance.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, TABLE_NAME_PRODUCT);
    }

    /**
     * Counts distributor rows, including duplicates left by repeated FirstTime loads.
     */
    public long getDistributorCount(){
        final SQLiteDatabase db = sInstance.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, TABLE_NAME_DISTRIBUTOR);
    }

    /**
     * Returns the largest last_modified value in the named table as text, or "0" when the table is
     * empty, the newest value is NULL-free but absent, or the query throws. tableName is spliced
     * into the SQL, so it must be one of the table-name constants.
     */
    public String getLastModifiredDate(String tableName)
    {
        String last_modifieddate="0";
        final SQLiteDatabase db = sInstance.getReadableDatabase();
        try
        {
            // The DESC sort compares the stored values. Whether that gives the latest time depends
            // on the server sending them in a form that sorts chronologically, such as zero-padded
            // yyyy-MM-dd HH:mm:ss text.
            Cursor cursor = db.rawQuery("select last_modified from "+tableName+" order by last_modified desc limit 1", null);

            // On an empty result the "0" default is kept.
            if(cursor.getCount()>0)
            {
                if (cursor.moveToFirst()) {
                    // If the newest stored last_modified is NULL, getString returns null, and null
                    // is returned instead of "0".
                    last_modifieddate=cursor.getString(cursor.getColumnIndex("last_modified"));
                }
            }
            cursor.close();
        }catch(Exception ex)
        {
            Log.d("app", ex.getMessage());
            ex.printStackTrace();
        }
        // Failures only reach the log and stack trace, so "0" can mean either an empty table or a
        // failed query.
        return last_modifieddate;
    }
}
