/*
 * Owns the single SQLiteOpenHelper for the app database, which holds the cart tables and the fcm
 * table. The first instance creates the static helper with its context, and every later instance,
 * such as a DBFireBaseAdapter, reuses it. The database name and version are therefore fixed here.
 * Subclasses fetch a writable database from the helper into their own db field.
 */
package com.almevio.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseConnectivity {

    private static final String TAG = "DataBase Connectivity";
    private static final String DATABASE_NAME = "gullsgourmet";

    private static final String CREATE_FCM_TABLE =
            "CREATE TABLE fcm("
                    + "id INTEGER PRIMARY KEY,"
                    + "fcm_id TEXT)";



    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which here
     * discards all stored rows.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * Each cart table is created with IF NOT EXISTS and an AUTOINCREMENT cartId, and the other
     * cart tables also carry a parentCartId INTEGER column.
     */
    private static final String CART_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItem(cartId INTEGER PRIMARY KEY AUTOINCREMENT, quantity INTEGER , branchId VARCHAR , company_id VARCHAR, category_id VARCHAR, name VARCHAR, description VARCHAR, allergy_info VARCHAR, price VARCHAR, is_attribute VARCHAR, apply_image VARCHAR, image VARCHAR, status VARCHAR, id VARCHAR, imageUrl VARCHAR, ISUNIT INTEGER, MINIMUM_LIMIT INTEGER, calculationType VARCHAR, itemWish VARCHAR, unitQuantity VARCHAR, MAXIMUM_LIMIT INTEGER )";


    private static final String CART_TOPPINGS_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItemToppings(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , status VARCHAR , id VARCHAR , price VARCHAR , parentId VARCHAR, isSelected BOOLEAN )";


    private static final String CART_ATTRIBUTE_GROUP_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItemAttributesGroup(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, value VARCHAR , status VARCHAR , id VARCHAR , price VARCHAR , calculationType VARCHAR, parentId VARCHAR, isSelected BOOLEAN )";


    private static final String CART_ATTRIBUTE_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItemAttributes(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , parentId VARCHAR, id VARCHAR )";


    private static final String CART_CALC_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuCalC(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, branchId VARCHAR , attributePrice VARCHAR , toppingsPrice VARCHAR , itemPrice VARCHAR , parentId VARCHAR, quantity INTEGER , TOTAL_ITEM_VALUE VARCHAR , BRANCH_ADDRESS VARCHAR , BRANCH_NAME INTEGER , totalPrice VARCHAR  )";

    private static final String CART_OPTIONS_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItemOptions(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , parentId VARCHAR, choice VARCHAR, id VARCHAR )";

    private static final String CART_OPTION_VALUE_TABLE_CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS MenuItemOptionsValue(cartId INTEGER PRIMARY KEY AUTOINCREMENT, parentCartId INTEGER, name VARCHAR , id VARCHAR , parentId VARCHAR, isSelected BOOLEAN )";

    /**
     * Static, so one helper, built with the first instance's context, serves every adapter for the
     * life of the process.
     */
    protected static DatabaseHelper DBHelper;
    protected SQLiteDatabase db;
    private final Context context;

    protected class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only when the database file does not exist yet; onUpgrade
         * also calls it again after its drops.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(CART_TABLE_CREATE_QUERY);
            db.execSQL(CART_ATTRIBUTE_TABLE_CREATE_QUERY);
            db.execSQL(CART_ATTRIBUTE_GROUP_TABLE_CREATE_QUERY);
            db.execSQL(CART_TOPPINGS_TABLE_CREATE_QUERY);
            db.execSQL(CART_CALC_TABLE_CREATE_QUERY);
            db.execSQL(CART_OPTIONS_TABLE_CREATE_QUERY);
            db.execSQL(CART_OPTION_VALUE_TABLE_CREATE_QUERY);
            db.execSQL(CREATE_FCM_TABLE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every upgrade drops all eight tables and rebuilds them, so cart and fcm data do not
            // survive a version change. The drops also let the fcm create statement, which lacks
            // IF NOT EXISTS, run without a conflict.
            if (newVersion > oldVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + "MenuItem");

                db.execSQL("DROP TABLE IF EXISTS " + "MenuItemAttributes");
                db.execSQL("DROP TABLE IF EXISTS " + "MenuItemAttributesGroup");
                db.execSQL("DROP TABLE IF EXISTS " + "MenuItemToppings");
                db.execSQL("DROP TABLE IF EXISTS " + "MenuCalC");
                db.execSQL("DROP TABLE IF EXISTS " + "MenuItemOptions");
                db.execSQL("DROP TABLE IF EXISTS " + "MenuItemOptionsValue");
                db.execSQL("DROP TABLE IF EXISTS " + "fcm");
                onCreate(db);
            }
        }

    }

    public DatabaseConnectivity(Context context) {
        this.context = context;
        // Only the first construction builds the helper; later calls keep the existing one
        // whatever context they pass.
        if (DBHelper == null) {
            System.out.println("Database Context Called");
            DBHelper = new DatabaseHelper(context);
        }
    }

}
