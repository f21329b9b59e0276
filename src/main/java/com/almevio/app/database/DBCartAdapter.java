/*
 * Keeps a food-ordering cart in local SQLite tables. Each cart line is one MenuItem row, plus
 * child rows for its attributes, attribute group values, options, option values and toppings, plus
 * one MenuCalC row holding its prices. Rows are linked by parentId, which is the id of the owning
 * menu item, attribute or option, and by parentCartId, which is the cartId of the MenuItem row;
 * cartId is not written on insert and is read back afterwards. setMenuItems decides whether an
 * incoming selection adds 1 to a matching stored line, starts a new line, or rewrites an edited
 * one, and the loaders rebuild SelectedMenuItemVO trees one table at a time, parent before child.
 * Every operation wraps its own work on the shared db field in open() and close(), so nested
 * helpers reopen and close the database many times in one call.
 */
package com.almevio.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.CartVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Uses db and DBHelper from DatabaseConnectivity. db is only usable between an open() call and the
 * next close(), so each method brackets its own queries instead of relying on its caller to keep
 * the database open.
 */
public class DBCartAdapter extends DatabaseConnectivity {

    /**
     * Names of the seven cart tables. Every child table and MenuCalC points back to one MenuItem
     * row through its parentCartId column.
     */
    public static final String TABLE_NAME_MENU_ITEM ="MenuItem";
    public static final String TABLE_NAME_MENU_ATTRIBUTE ="MenuItemAttributes";
    public static final String TABLE_NAME_MENU_TOPPINGS ="MenuItemToppings";
    public static final String TABLE_NAME_MENU_OPTIONS_VALUE ="MenuItemOptionsValue";
    public static final String TABLE_NAME_MENU_CALC ="MenuCalC";
    public static final String TABLE_NAME_MENU_OPTIONS ="MenuItemOptions";
    public static final String TABLE_NAME_MENU_ATTRIBUTE_GROUP ="MenuItemAttributesGroup";


    /**
     * Column names shared across tables, so NAME, ID, PRICE and STATUS are the same key in
     * whichever table a ContentValues or cursor targets. Options and option values store their
     * title under NAME.
     */
    public static final String COMPANY_ID ="company_id";
    public static final String CATEGORY_ID ="category_id";
    public static final String NAME ="name";
    public static final String DESC ="description";
    public static final String ALLERGY_INFO ="allergy_info";
    public static final String PRICE ="price";
    public static final String IS_ATTRIBUTE ="is_attribute";
    public static final String APPLY_IMAGE ="apply_image";
    public static final String IMAGE ="image";
    public static final String ID ="id";
    public static final String IMAGEURL ="imageUrl";
    public static final String Choice ="choice";

    /**
     * Item detail columns written to MenuItem on insert, read back by the loaders and matched one
     * by one in getMenuComparision.
     */
    public static final String ISUNIT ="ISUNIT";
    public static final String MAXIMUM_LIMIT ="MAXIMUM_LIMIT";
    public static final String CALCULATION_TYPE ="calculationType";
    public static final String ITEM_WISH ="itemWish";
    public static final String UNIT_QUANTITY ="unitQuantity";
    public static final String MINIMUM_LIMIT ="MINIMUM_LIMIT";

    /**
     * Selection flag column. It is written from a boolean and read back with getInt, where only
     * the value 1 counts as selected.
     */
    public static final String IsSelected ="isSelected";

    public static final String STATUS ="status";
    public static final String VALUE ="value";

    /**
     * Price columns of MenuCalC. updateMenuItemDetailInCart and updateCompleteObject recompute
     * PRICE_TOTAL as the sum of the item, topping and attribute prices times the quantity.
     */
    public static final String PRICE_ATTRIBUTE ="attributePrice";
    public static final String PRICE_TOPPINGS ="toppingsPrice";
    public static final String PRICE_TOTAL ="totalPrice";
    public static final String PRICE_ITEM ="itemPrice";

    /**
     * Present in both MenuItem and MenuCalC. New lines start both at 1, and each update method
     * writes its quantity into both tables.
     */
    public static final String QUANTITY ="quantity";

    /**
     * CART_ID is the MenuItem line id and is also read as MenuCalC's own id column. ParentId
     * points to the owning item, attribute or option. ParentCartId carries the MenuItem cartId
     * into every child row and the MenuCalC row.
     */
    public static final String CART_ID ="cartId";
    public static final String ParentId ="parentId";
    public static final String ParentCartId ="parentCartId";

    /**
     * This is a column name, not a value. Methods that also take a branch id parameter call it
     * branchId_, because a parameter named branchId would hide this constant in their SQL.
     */
    public static final String branchId ="branchId";


    /**
     * Amount stored on the MenuCalC row. getCalCPriceForLine multiplies it by the item price and
     * by each surcharge of calculation type "2".
     */
    public static final String TOTAL_ITEM_VALUE ="TOTAL_ITEM_VALUE";

    /**
     * Branch name and address are copied from CalCVO onto every MenuCalC row, so each line carries
     * its own copy.
     */
    public static final String BRANCH_NAME ="BRANCH_NAME";
    public static final String BRANCH_ADDRESS ="BRANCH_ADDRESS";


    /**
     * Only hands the context up; no database is opened until open() runs.
     */
    public DBCartAdapter(Context context)
    {
        super(context);
    }


    /**
     * Points db at the helper's writable database and returns this so calls can chain. Every
     * method here that touches db calls this first.
     */
    public DBCartAdapter open() throws SQLException
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }


    /**
     * Closes the helper, and with it the database db refers to. db itself is not cleared, so any
     * later use needs another open() first.
     */
    public void close()
    {
        DBHelper.close();
    }

    /**
     * Adds a new cart line in two phases. The first phase inserts the MenuItem row at quantity 1.
     * getParentCartId then reads that row's cartId back, and the second phase inserts attributes,
     * attribute groups, options, option values, toppings and the MenuCalC row, all tagged with
     * that cartId. The lookup has to sit between the two phases, because every child row needs the
     * cartId the first insert produced.
     */
    public long createNewMenuItemInCart(SelectedMenuItemVO selectedMenuItemVO)
    {
        // Stays 0 if an exception fires before the insert. The insert itself returns the new row
        // id, or -1 when it fails.
        long res = 0;


        try
        {
            open();
            // Every MenuItem column is taken from the incoming menu item. CART_ID is left out here
            // and is read back after the insert by getParentCartId.
            ContentValues values = new ContentValues();

            values.put(DBCartAdapter.COMPANY_ID, selectedMenuItemVO.getMenuItem().getCompanyId());
            values.put(DBCartAdapter.CATEGORY_ID, selectedMenuItemVO.getMenuItem().getCategoryId());
            values.put(DBCartAdapter.NAME, selectedMenuItemVO.getMenuItem().getName());
            values.put(DBCartAdapter.DESC, selectedMenuItemVO.getMenuItem().getDescription());
            values.put(DBCartAdapter.ALLERGY_INFO, selectedMenuItemVO.getMenuItem().getAllergyInfo());
            values.put(DBCartAdapter.PRICE, selectedMenuItemVO.getMenuItem().getPrice());
            values.put(DBCartAdapter.IS_ATTRIBUTE, selectedMenuItemVO.getMenuItem().getIsAttribute());
            values.put(DBCartAdapter.APPLY_IMAGE, selectedMenuItemVO.getMenuItem().getApplyImage());
            values.put(DBCartAdapter.IMAGE, selectedMenuItemVO.getMenuItem().getImage());
            values.put(DBCartAdapter.ID, selectedMenuItemVO.getMenuItem().getId());
            values.put(DBCartAdapter.branchId, selectedMenuItemVO.getMenuItem().getBranchId());
            values.put(DBCartAdapter.IMAGEURL, selectedMenuItemVO.getMenuItem().getImageUrl());
            values.put(DBCartAdapter.ISUNIT, selectedMenuItemVO.getMenuItem().getIs_unit());
            values.put(DBCartAdapter.MAXIMUM_LIMIT, selectedMenuItemVO.getMenuItem().getMax_limit());
            values.put(DBCartAdapter.CALCULATION_TYPE, selectedMenuItemVO.getMenuItem().getCalculation_type());
            values.put(DBCartAdapter.ITEM_WISH, selectedMenuItemVO.getMenuItem().getItem_Wish());
            values.put(DBCartAdapter.UNIT_QUANTITY, selectedMenuItemVO.getMenuItem().getUnitQuantity());
            values.put(DBCartAdapter.MINIMUM_LIMIT, selectedMenuItemVO.getMenuItem().getMin_limit());
            // A new line starts at quantity 1. updateMenuItemDetailInCart adds 1 each time the
            // same selection is added again.
            values.put(DBCartAdapter.QUANTITY, 1);

            res = db.insert(TABLE_NAME_MENU_ITEM, null, values);



        }
        catch (Exception e)
        {
            // The failure is printed and the method still goes on to the child inserts. Those
            // inserts then link to whatever cartId getParentCartId finds.
            e.printStackTrace();
        }
        finally
        {
            // Closed before getParentCartId runs, because that helper opens and closes the
            // database itself.
            close();
        }


        // Looks up by menu item id, not by the new row id. When the item already has other lines,
        // the cartId comes from the last matching row the cursor returns. Every child row and the
        // MenuCalC row below carry this value as parentCartId.
        int parentCartId = getParentCartId(selectedMenuItemVO.getMenuItem().getId());

        try
        {
            open();
            // One ContentValues is reused for every attribute. Each put overwrites the same keys,
            // so each insert writes only the current attribute's values.
            ContentValues valuesAtr = new ContentValues();
            // Index kept in step with the for-each loop, so get(i) below reaches the same
            // attribute whose group values are being written.
            int i =0;
            if(selectedMenuItemVO.getMenuItem().getAttributes() != null)
            {
                for(MenuCategoryListItemsVO.MenuAttributes menuItemAttributes:selectedMenuItemVO.getMenuItem().getAttributes())
                {

                    valuesAtr.put(NAME,menuItemAttributes.getName());
                    valuesAtr.put(ID,menuItemAttributes.getId());
                    // Attributes link to the menu item id. Their group values link to the
                    // attribute id instead, and getAttributeGroup depends on that.
                    valuesAtr.put(ParentId,selectedMenuItemVO.getMenuItem().getId());
                    valuesAtr.put(ParentCartId,parentCartId);

                    db.insert(TABLE_NAME_MENU_ATTRIBUTE, null, valuesAtr);

                    // An attribute without a group list writes only its own row.
                    if(selectedMenuItemVO.getMenuItem().getAttributes().get(i).getAttributesGroup()!=null)
                    {
                        ContentValues valuesAtrGroup = new ContentValues();
                        for (MenuCategoryListItemsVO.MenuToppings menuToppings : selectedMenuItemVO.getMenuItem().getAttributes().get(i).getAttributesGroup())
                        {

                            valuesAtrGroup.put(VALUE,menuToppings.getValue());
                            valuesAtrGroup.put(STATUS,menuToppings.getStatus());
                            valuesAtrGroup.put(ID, menuToppings.getId());
                            valuesAtrGroup.put(PRICE, menuToppings.getPrice());
                            // The boolean is stored as 1 or 0, and readers turn it back with
                            // getInt(...) == 1.
                            valuesAtrGroup.put(IsSelected, menuToppings.isSelected());
                            valuesAtrGroup.put(CALCULATION_TYPE, menuToppings.getCalculation_type());
                            // Group parentId is the attribute id, so getAttributeGroup can query
                            // by attribute id plus cartId.
                            valuesAtrGroup.put(ParentId, selectedMenuItemVO.getMenuItem().getAttributes().get(i).getId());
                            valuesAtrGroup.put(ParentCartId, parentCartId);

                            db.insert(TABLE_NAME_MENU_ATTRIBUTE_GROUP, null, valuesAtrGroup);
                        }
                    }
                    i++;

                }

            }


            // Options follow the same pattern as attributes, with j indexing the option whose
            // values are being written.
            ContentValues valuesOpt = new ContentValues();
            int j=0;

            if(selectedMenuItemVO.getMenuItem().getOptions() != null)
            {
                for(MenuCategoryListItemsVO.Options menuItemAttributes:selectedMenuItemVO.getMenuItem().getOptions())
                {

                    valuesOpt.put(NAME,menuItemAttributes.getTitle());
                    valuesOpt.put(ID,menuItemAttributes.getId());
                    valuesOpt.put(Choice,menuItemAttributes.getChoice());
                    valuesOpt.put(ParentId,selectedMenuItemVO.getMenuItem().getId());
                    valuesOpt.put(ParentCartId,parentCartId);

                    db.insert(TABLE_NAME_MENU_OPTIONS, null, valuesOpt);


                    if(selectedMenuItemVO.getMenuItem().getOptions().get(j).getOptionValues()!=null)
                    {
                        ContentValues valuesOptValue = new ContentValues();
                        for (MenuCategoryListItemsVO.Options.OptionValues menuOptionValues : selectedMenuItemVO.getMenuItem().getOptions().get(j).getOptionValues())
                        {
                            valuesOptValue.put(ID,menuOptionValues.getId());
                            valuesOptValue.put(NAME, menuOptionValues.getTitle());
                            valuesOptValue.put(IsSelected, menuOptionValues.isSelected());
                            // Option values link to their option's id, which is the key
                            // getOptionValues queries with.
                            valuesOptValue.put(ParentId, selectedMenuItemVO.getMenuItem().getOptions().get(j).getId());
                            valuesOptValue.put(ParentCartId, parentCartId);

                            db.insert(TABLE_NAME_MENU_OPTIONS_VALUE, null, valuesOptValue);
                        }
                    }
                    j++;


                }
            }


            // Toppings link straight to the menu item id. Unlike attribute group values, no
            // calculation type is stored for them.
            ContentValues valuesTopp = new ContentValues();

            if(selectedMenuItemVO.getMenuItem().getToppings() != null)
            {
                for(MenuCategoryListItemsVO.MenuToppings menuToppings:selectedMenuItemVO.getMenuItem().getToppings())
                {

                    valuesTopp.put(NAME,menuToppings.getName());
                    valuesTopp.put(STATUS,menuToppings.getStatus());
                    valuesTopp.put(ID,menuToppings.getId());
                    valuesTopp.put(PRICE,menuToppings.getPrice());
                    valuesTopp.put(IsSelected,menuToppings.isSelected());
                    valuesTopp.put(ParentId,selectedMenuItemVO.getMenuItem().getId());
                    valuesTopp.put(ParentCartId,parentCartId);

                    db.insert(TABLE_NAME_MENU_TOPPINGS, null, valuesTopp);
                }
            }


            // The MenuCalC row stores the caller's already computed prices for this line. Nothing
            // is recalculated here.
            ContentValues valuesCalc = new ContentValues();

            valuesCalc.put(PRICE_ATTRIBUTE, selectedMenuItemVO.getCalCVO().getAttributePrice());
            valuesCalc.put(PRICE_TOPPINGS, selectedMenuItemVO.getCalCVO().getExtraToppingPrice());
            valuesCalc.put(PRICE_ITEM, selectedMenuItemVO.getCalCVO().getItemPrice());
            valuesCalc.put(PRICE_TOTAL, selectedMenuItemVO.getCalCVO().getTotalPrice());
            valuesCalc.put(branchId, selectedMenuItemVO.getCalCVO().getBranchId());
            // The amount that getCalCPriceForLine later uses as its multiplier.
            valuesCalc.put(TOTAL_ITEM_VALUE, selectedMenuItemVO.getCalCVO().getTotalItemValue());

            valuesCalc.put(BRANCH_NAME, selectedMenuItemVO.getCalCVO().getBranch_name());

            valuesCalc.put(BRANCH_ADDRESS, selectedMenuItemVO.getCalCVO().getBranch_address());
            valuesCalc.put(ParentId, selectedMenuItemVO.getMenuItem().getId());

            valuesCalc.put(ParentId, selectedMenuItemVO.getMenuItem().getId());
            // The price row also starts at quantity 1, matching the MenuItem row.
            valuesCalc.put(QUANTITY, 1);
            // Links the price row to this line, so reads and updates can select it by
            // parentCartId.
            valuesCalc.put(ParentCartId,parentCartId);


            // Each insert commits on its own with no surrounding transaction. If an exception
            // fires part way, the rows already inserted remain.
            db.insert(TABLE_NAME_MENU_CALC, null, valuesCalc);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            close();
        }

        // Returns the MenuItem row id from the first insert, not the cartId.
        return res;
    }


    /**
     * Rebuilds every cart line of one branch. It loads the MenuItem rows first, then for each line
     * its attributes, their groups, its toppings, its options, their values and finally its
     * MenuCalC prices. Each helper opens and closes the database on its own, so the reads are not
     * one snapshot.
     */
    public ArrayList<SelectedMenuItemVO> getSelectedMenusToCart(String branchId)
    {
        // This empty list is replaced at once by the result of getMenuListForAll.
        ArrayList<SelectedMenuItemVO> selectedMenuItemVO = new ArrayList<SelectedMenuItemVO>();

        selectedMenuItemVO = getMenuListForAll(branchId);

        if (selectedMenuItemVO!=null)
        {
            for (SelectedMenuItemVO selectedMenuItemVO1:selectedMenuItemVO)
            {
                // getAttribute has to run before the group loop, because the loop walks the
                // attributes list it sets. That list is empty when no attribute rows match.
                if(selectedMenuItemVO1.getMenuItem() != null)
                    getAttribute(selectedMenuItemVO1.getMenuItem());

                //for attribute groups

                if(selectedMenuItemVO1.getMenuItem().getAttributes()!=null)
                {
                    for (int i=0;i<selectedMenuItemVO1.getMenuItem().getAttributes().size();i++)
                    {
                        // Groups are found by attribute id plus this line's cartId. Groups for the
                        // same attribute in another cart line therefore stay out.
                        getAttributeGroup(selectedMenuItemVO1.getMenuItem().getAttributes().get(i), selectedMenuItemVO1.getMenuItem().getCartId());
                    }
                }


                if(selectedMenuItemVO1.getMenuItem()!=null)
                    getToppings(selectedMenuItemVO1.getMenuItem());

                if(selectedMenuItemVO1.getMenuItem()!=null)
                    getOptions(selectedMenuItemVO1.getMenuItem());


                if(selectedMenuItemVO1.getMenuItem().getOptions()!=null)
                {
                    for (int j=0;j<selectedMenuItemVO1.getMenuItem().getOptions().size();j++)
                    {
                        getOptionValues(selectedMenuItemVO1.getMenuItem().getOptions().get(j), selectedMenuItemVO1.getMenuItem().getCartId());
                    }
                }

                // Sets the CalCVO only when a MenuCalC row matches this item id and cartId.
                if(selectedMenuItemVO1.getMenuItem()!=null)
                getCalCPrice(selectedMenuItemVO1.getMenuItem(),selectedMenuItemVO1);
            }
        }

        return selectedMenuItemVO;
    }




    /**
     * Handles an incoming selection. When isEdit is true, updateCompleteObject rewrites the flags
     * and prices of the existing line. Otherwise the stored line for this menu item id is rebuilt
     * and compared with the incoming one. A match adds 1 to the stored line's quantity; a
     * mismatch, or no stored row, creates a new line.
     */
    public void setMenuItems(String id, SelectedMenuItemVO selectedMenuItemComing, boolean isEdit)
    {
        SelectedMenuItemVO selectedMenuItemdb = new SelectedMenuItemVO();

        if(!isEdit)
        {
            // Leaves getMenuItem() null when no MenuItem row has this id, which sends control to
            // the createNewMenuItemInCart call in the outer else.
            getMenuList(selectedMenuItemdb,id);


            // From here on, the stored line's child lists are loaded in the same
            // parent-before-child order that getSelectedMenusToCart uses.
            if (selectedMenuItemdb.getMenuItem() != null)
            {

                if (selectedMenuItemdb.getMenuItem() != null)
                    getAttribute(selectedMenuItemdb.getMenuItem());

                if (selectedMenuItemdb.getMenuItem().getAttributes() != null && selectedMenuItemdb.getMenuItem().getAttributes().size() > 0)
                {
                    for (int i = 0; i < selectedMenuItemdb.getMenuItem().getAttributes().size(); i++)
                    {
                        getAttributeGroup(selectedMenuItemdb.getMenuItem().getAttributes().get(i), selectedMenuItemdb.getMenuItem().getCartId());
                    }
                }

                if (selectedMenuItemdb.getMenuItem() != null)
                    getToppings(selectedMenuItemdb.getMenuItem());

                // Loads the stored prices, which updateMenuItemDetailInCart needs to recompute the
                // total if the two lines match.
                if (selectedMenuItemdb.getMenuItem() != null)
                    getCalCPrice(selectedMenuItemdb.getMenuItem(), selectedMenuItemdb);

                if (selectedMenuItemdb.getMenuItem() != null)
                    getOptions(selectedMenuItemdb.getMenuItem());

                if (selectedMenuItemdb.getMenuItem().getOptions() != null && selectedMenuItemdb.getMenuItem().getOptions().size() > 0)
                {
                    for (int i = 0; i < selectedMenuItemdb.getMenuItem().getOptions().size(); i++)
                    {
                        getOptionValues(selectedMenuItemdb.getMenuItem().getOptions().get(i), selectedMenuItemdb.getMenuItem().getCartId());
                    }
                }


                // Only the one stored line that getMenuList loaded is compared. With several lines
                // for this menu item, a match against a different line is not checked, and the
                // new-line branch runs instead.
                if (getItemsSameContainer(selectedMenuItemdb.getMenuItem(), selectedMenuItemComing))
                {
                    // Receives the stored line, so the quantity it increments is the stored
                    // quantity, not the incoming one.
                    updateMenuItemDetailInCart(selectedMenuItemdb);
                }
                else
                    {
                        createNewMenuItemInCart(selectedMenuItemComing);
                    }
            }
            else
            {
                createNewMenuItemInCart(selectedMenuItemComing);
            }
        }
        else
        {
            // The edit path trusts the incoming object's cartId and quantity, with no load from
            // the database first.
            updateCompleteObject(selectedMenuItemComing);

        }

    }


    /**
     * Returns the cartId of the MenuItem rows whose id equals the given menu item id. Each row
     * overwrites the value, so the last row the cursor returns wins. When nothing matches, the
     * result is whatever cartId a fresh MenuCategoryListItemsVO holds.
     */
    int getParentCartId(String id)
    {
        open();
        Cursor crMenuItem = null;

        MenuCategoryListItemsVO menuCategoryListItemsVO = new MenuCategoryListItemsVO();

        // The id is bound as a parameter, so its text is matched as a value and never read as SQL.
        final String SELECT_MENU_ITEM = "SELECT * from " + TABLE_NAME_MENU_ITEM+" WHERE "+DBCartAdapter.ID+ " = ?";
        crMenuItem = db.rawQuery(SELECT_MENU_ITEM, new String[]{String.valueOf(id)});
        if(crMenuItem != null){
            try {
                if (crMenuItem.getCount() > 0) {
                    crMenuItem.moveToFirst();

                    do {
                        menuCategoryListItemsVO.setCartId(crMenuItem.getInt(crMenuItem.getColumnIndex(CART_ID)));

                    } while (crMenuItem.moveToNext());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                crMenuItem.close();
                close();
            }
        }
        crMenuItem.close();
        close();
        // Read after the cursor and the database are closed; only the value copied out during the
        // loop is used.
        return menuCategoryListItemsVO.getCartId();
    }


    /**
     * Fills the holder passed in instead of returning a new object. One MenuCategoryListItemsVO is
     * reused for every matching row, so with several lines for the same menu item, the fields and
     * quantity of the last row the cursor returns are the ones kept.
     */
    void getMenuList(SelectedMenuItemVO selectedMenuItemdb, String id)
    {
        open();
        Cursor crMenuItem = null;

        // Created once, outside the loop. Each row overwrites its fields rather than adding a new
        // entry.
        MenuCategoryListItemsVO menuCategoryListItemsVO = new MenuCategoryListItemsVO();

        final String SELECT_MENU_ITEM = "SELECT * from " + TABLE_NAME_MENU_ITEM+" WHERE "+DBCartAdapter.ID+ " = ?";
        crMenuItem = db.rawQuery(SELECT_MENU_ITEM, new String[]{String.valueOf(id)});
        if(crMenuItem != null){
            try {
                if (crMenuItem.getCount() > 0) {
                    crMenuItem.moveToFirst();

                    do {
                        menuCategoryListItemsVO.setCompanyId(crMenuItem.getString(crMenuItem.getColumnIndex(COMPANY_ID)));
                        menuCategoryListItemsVO.setCategoryId(crMenuItem.getString(crMenuItem.getColumnIndex(CATEGORY_ID)));
                        menuCategoryListItemsVO.setName(crMenuItem.getString(crMenuItem.getColumnIndex(NAME)));
                        menuCategoryListItemsVO.setDescription(crMenuItem.getString(crMenuItem.getColumnIndex(DESC)));
                        menuCategoryListItemsVO.setAllergyInfo(crMenuItem.getString(crMenuItem.getColumnIndex(ALLERGY_INFO)));
                        menuCategoryListItemsVO.setPrice(crMenuItem.getString(crMenuItem.getColumnIndex(PRICE)));
                        menuCategoryListItemsVO.setIsAttribute(crMenuItem.getString(crMenuItem.getColumnIndex(IS_ATTRIBUTE)));
                        menuCategoryListItemsVO.setApplyImage(crMenuItem.getString(crMenuItem.getColumnIndex(APPLY_IMAGE)));
                        menuCategoryListItemsVO.setImage(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGE)));
                        menuCategoryListItemsVO.setId(crMenuItem.getString(crMenuItem.getColumnIndex(ID)));
                        menuCategoryListItemsVO.setImageUrl(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGEURL)));
                        menuCategoryListItemsVO.setCartId(crMenuItem.getInt(crMenuItem.getColumnIndex(CART_ID)));
                        menuCategoryListItemsVO.setBranchId(crMenuItem.getString(crMenuItem.getColumnIndex(branchId)));
                        menuCategoryListItemsVO.setIs_unit(crMenuItem.getInt(crMenuItem.getColumnIndex(ISUNIT)));
                        menuCategoryListItemsVO.setMax_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MAXIMUM_LIMIT)));
                        menuCategoryListItemsVO.setCalculation_type(crMenuItem.getString(crMenuItem.getColumnIndex(CALCULATION_TYPE)));
                        menuCategoryListItemsVO.setItem_Wish(crMenuItem.getString(crMenuItem.getColumnIndex(ITEM_WISH)));
                        menuCategoryListItemsVO.setUnitQuantity(crMenuItem.getString(crMenuItem.getColumnIndex(UNIT_QUANTITY)));
                        menuCategoryListItemsVO.setMin_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MINIMUM_LIMIT)));

                        // The line quantity comes from the MenuItem row and is kept on the
                        // SelectedMenuItemVO, apart from the quantity on the MenuCalC row.
                        selectedMenuItemdb.setQuanitity(crMenuItem.getInt(crMenuItem.getColumnIndex(QUANTITY)));

                        selectedMenuItemdb.setMenuItem(menuCategoryListItemsVO);

                    } while (crMenuItem.moveToNext());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                crMenuItem.close();
                close();
            }
        }
        crMenuItem.close();
        close();
    }


    /**
     * Loads every MenuItem row of one branch. Each row gets its own SelectedMenuItemVO and
     * MenuCategoryListItemsVO, so each cart line becomes a separate entry. Child lists and prices
     * are not loaded here; getSelectedMenusToCart adds them.
     */
    public ArrayList<SelectedMenuItemVO> getMenuListForAll(String branchId_)
    {
        ArrayList<SelectedMenuItemVO> getmenuCategoryListItemsVO = new ArrayList<>();
        open();
        Cursor crMenuItem = null;


        // branchId here is the column-name constant; the value compared against it is the
        // parameter branchId_.
        final String SELECT_MENU_ITEM = "SELECT * from " + TABLE_NAME_MENU_ITEM+" WHERE "+ branchId+ " = ?";
        crMenuItem = db.rawQuery(SELECT_MENU_ITEM, new String[]{String.valueOf(branchId_)});
        if(crMenuItem != null)
        {
            try {
                if (crMenuItem.getCount() > 0) {
                    crMenuItem.moveToFirst();
                    SelectedMenuItemVO selectedMenuItemdb;
                    do {
                        // New objects for each row, unlike getMenuList, so entries never share
                        // state.
                        selectedMenuItemdb = new SelectedMenuItemVO();

                        MenuCategoryListItemsVO menuCategoryListItemsVO = new MenuCategoryListItemsVO();

                        menuCategoryListItemsVO.setCartId(crMenuItem.getInt(crMenuItem.getColumnIndex(CART_ID)));
                        menuCategoryListItemsVO.setCompanyId(crMenuItem.getString(crMenuItem.getColumnIndex(COMPANY_ID)));
                        menuCategoryListItemsVO.setCategoryId(crMenuItem.getString(crMenuItem.getColumnIndex(CATEGORY_ID)));
                        menuCategoryListItemsVO.setName(crMenuItem.getString(crMenuItem.getColumnIndex(NAME)));
                        menuCategoryListItemsVO.setDescription(crMenuItem.getString(crMenuItem.getColumnIndex(DESC)));
                        menuCategoryListItemsVO.setAllergyInfo(crMenuItem.getString(crMenuItem.getColumnIndex(ALLERGY_INFO)));
                        menuCategoryListItemsVO.setPrice(crMenuItem.getString(crMenuItem.getColumnIndex(PRICE)));
                        menuCategoryListItemsVO.setIsAttribute(crMenuItem.getString(crMenuItem.getColumnIndex(IS_ATTRIBUTE)));
                        menuCategoryListItemsVO.setApplyImage(crMenuItem.getString(crMenuItem.getColumnIndex(APPLY_IMAGE)));
                        menuCategoryListItemsVO.setImage(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGE)));
                        menuCategoryListItemsVO.setId(crMenuItem.getString(crMenuItem.getColumnIndex(ID)));
                        menuCategoryListItemsVO.setImageUrl(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGEURL)));
                        menuCategoryListItemsVO.setBranchId(crMenuItem.getString(crMenuItem.getColumnIndex(branchId)));
                        menuCategoryListItemsVO.setIs_unit(crMenuItem.getInt(crMenuItem.getColumnIndex(ISUNIT)));
                        menuCategoryListItemsVO.setMax_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MAXIMUM_LIMIT)));
                        menuCategoryListItemsVO.setCalculation_type(crMenuItem.getString(crMenuItem.getColumnIndex(CALCULATION_TYPE)));
                        menuCategoryListItemsVO.setItem_Wish(crMenuItem.getString(crMenuItem.getColumnIndex(ITEM_WISH)));
                        menuCategoryListItemsVO.setUnitQuantity(crMenuItem.getString(crMenuItem.getColumnIndex(UNIT_QUANTITY)));
                        menuCategoryListItemsVO.setMin_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MINIMUM_LIMIT)));

                        selectedMenuItemdb.setQuanitity(crMenuItem.getInt(crMenuItem.getColumnIndex(QUANTITY)));

                        selectedMenuItemdb.setMenuItem(menuCategoryListItemsVO);

                        getmenuCategoryListItemsVO.add(selectedMenuItemdb);

                    } while (crMenuItem.moveToNext());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                crMenuItem.close();
                close();
            }
        }
        crMenuItem.close();
        close();


        // Empty when the branch has no rows or when reading fails inside the try.
        return getmenuCategoryListItemsVO;
    }

    /**
     * Loads the attribute rows of one cart line into the given item. The item's id and cartId
     * select them, so attributes of other lines for the same menu item are left out. The list is
     * set even when it is empty.
     */
    void getAttribute(MenuCategoryListItemsVO menuCategoryListItemsVO)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_ATTRIBUTE+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuCategoryListItemsVO.getId()), String.valueOf(menuCategoryListItemsVO.getCartId())});

        ArrayList<MenuCategoryListItemsVO.MenuAttributes> list = new ArrayList<>();

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    MenuCategoryListItemsVO.MenuAttributes obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new MenuCategoryListItemsVO.MenuAttributes();
                        obj.setName(cr.getString(cr.getColumnIndex(DBCartAdapter.NAME)));
                        obj.setId(cr.getString(cr.getColumnIndex(DBCartAdapter.ID)));
                        obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));

                        list.add(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        // Replaces any attribute list the item had before, including incoming data, with what is
        // stored.
        menuCategoryListItemsVO.setAttributes(list);

    }


    /**
     * Loads the group values of one attribute in one cart line. The cartId is passed separately
     * because the query needs both the attribute id and the line's cartId.
     */
    void getAttributeGroup(MenuCategoryListItemsVO.MenuAttributes menuAttributes,int parentCartID_)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_ATTRIBUTE_GROUP+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuAttributes.getId()), String.valueOf(parentCartID_)});

        ArrayList<MenuCategoryListItemsVO.MenuToppings> list = new ArrayList<>();

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    MenuCategoryListItemsVO.MenuToppings obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new MenuCategoryListItemsVO.MenuToppings();

                        obj.setValue(cr.getString(cr.getColumnIndex(DBCartAdapter.VALUE)));
                        obj.setId(cr.getString(cr.getColumnIndex(DBCartAdapter.ID)));
                        obj.setStatus(cr.getString(cr.getColumnIndex(DBCartAdapter.STATUS)));


                        // The calculation type is read here because getCalCPriceForLine compares
                        // it with "2" for every selected group value.
                        obj.setCalculation_type(cr.getString(cr.getColumnIndex(DBCartAdapter.CALCULATION_TYPE)));
                        obj.setPrice(cr.getString(cr.getColumnIndex(DBCartAdapter.PRICE)));
                        // A stored 1 means selected. Any other value, including 0, reads as not
                        // selected.
                        int selectedStatus = cr.getInt(cr.getColumnIndex(DBCartAdapter.IsSelected));

                        if(selectedStatus==1)
                            obj.setSelected(true);
                        else
                            obj.setSelected(false);

                        obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));

                        list.add(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        // Sets the list on the attribute object itself, so the caller's item tree is updated in
        // place.
        menuAttributes.setAttributesGroup(list);

    }


    /**
     * Loads the option rows of one cart line by item id and cartId. getOptionValues must run after
     * this, for each option it returns.
     */
    void getOptions(MenuCategoryListItemsVO menuCategoryListItemsVO)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_OPTIONS+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuCategoryListItemsVO.getId()), String.valueOf(menuCategoryListItemsVO.getCartId())});

        ArrayList<MenuCategoryListItemsVO.Options> list = new ArrayList<>();

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    MenuCategoryListItemsVO.Options obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new MenuCategoryListItemsVO.Options();

                        // Options store their title in the shared NAME column.
                        obj.setTitle(cr.getString(cr.getColumnIndex(DBCartAdapter.NAME)));
                        obj.setId(cr.getString(cr.getColumnIndex(DBCartAdapter.ID)));
                        obj.setChoice(cr.getString(cr.getColumnIndex(DBCartAdapter.Choice)));
                        obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));

                        list.add(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        menuCategoryListItemsVO.setOptions(list);

    }

    /**
     * Loads the values of one option in one cart line. They are keyed by option id, as
     * createNewMenuItemInCart wrote them.
     */
    void getOptionValues(MenuCategoryListItemsVO.Options menuOptions,int parentCartID_)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_OPTIONS_VALUE+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuOptions.getId()), String.valueOf(parentCartID_)});

        ArrayList<MenuCategoryListItemsVO.Options.OptionValues> list = new ArrayList<>();

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    MenuCategoryListItemsVO.Options.OptionValues obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new MenuCategoryListItemsVO.Options.OptionValues();
                        obj.setId(cr.getString(cr.getColumnIndex(DBCartAdapter.ID)));
                        obj.setTitle(cr.getString(cr.getColumnIndex(DBCartAdapter.NAME)));
                        // Same 1-means-selected rule as the other flag readers.
                        int selectedStatus = cr.getInt(cr.getColumnIndex(DBCartAdapter.IsSelected));

                        if(selectedStatus==1)
                            obj.setSelected(true);
                        else
                            obj.setSelected(false);


                        obj.setParentID(cr.getString(cr.getColumnIndex(ParentId)));

                        list.add(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        menuOptions.setOptionValues(list);

    }


    /**
     * Loads the topping rows of one cart line by item id and cartId. No calculation type is read,
     * because toppings do not store one.
     */
    void getToppings(MenuCategoryListItemsVO menuCategoryListItemsVO)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_TOPPINGS+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuCategoryListItemsVO.getId()), String.valueOf(menuCategoryListItemsVO.getCartId())});

        ArrayList<MenuCategoryListItemsVO.MenuToppings> list = new ArrayList<>();

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    MenuCategoryListItemsVO.MenuToppings obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new MenuCategoryListItemsVO.MenuToppings();
                        obj.setName(cr.getString(cr.getColumnIndex(DBCartAdapter.NAME)));
                        obj.setId(cr.getString(cr.getColumnIndex(DBCartAdapter.ID)));
                        obj.setStatus(cr.getString(cr.getColumnIndex(DBCartAdapter.STATUS)));
                        obj.setPrice(cr.getString(cr.getColumnIndex(DBCartAdapter.PRICE)));
                        // Only a stored 1 marks a topping as selected.
                        int selectedStatus = cr.getInt(cr.getColumnIndex(DBCartAdapter.IsSelected));

                        if(selectedStatus==1)
                            obj.setSelected(true);
                        else
                            obj.setSelected(false);


                        obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));

                        list.add(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        menuCategoryListItemsVO.setToppings(list);

    }

    /**
     * Loads the MenuCalC row of one cart line into selectedMenuItemdb. When several rows match,
     * each replaces the previous one and the last stays. When none match, the CalCVO is left
     * untouched.
     */
    void getCalCPrice(MenuCategoryListItemsVO menuCategoryListItemsVO, SelectedMenuItemVO selectedMenuItemdb)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " +TABLE_NAME_MENU_CALC+ " WHERE "+ParentId+" = ?"
                + " AND "+ ParentCartId + " = ?";
        cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(menuCategoryListItemsVO.getId()), String.valueOf(menuCategoryListItemsVO.getCartId())});

        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    CalCVO obj;
                    cr.moveToFirst();
                    do
                    {
                        obj = new CalCVO();

                        // The calc row's own CART_ID column, which deleteMenuItemDetailFromCart
                        // later uses to delete this row.
                        obj.setCartId(cr.getInt(cr.getColumnIndex(DBCartAdapter.CART_ID)));
                        obj.setBranchId(cr.getString(cr.getColumnIndex(branchId)));
                        obj.setAttributePrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_ATTRIBUTE)));
                        obj.setExtraToppingPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_TOPPINGS)));
                        obj.setTotalPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_TOTAL)));
                        obj.setItemPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_ITEM)));
                        obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));
                        // The quantity stored on the price row, kept on the CalCVO apart from the
                        // line quantity read from MenuItem.
                        obj.setQuanitity(cr.getInt(cr.getColumnIndex(QUANTITY)));
                        obj.setTotalItemValue(cr.getInt(cr.getColumnIndex(TOTAL_ITEM_VALUE)));
                        obj.setBranch_name(cr.getString(cr.getColumnIndex(BRANCH_NAME)));
                        obj.setBranch_address(cr.getString(cr.getColumnIndex(BRANCH_ADDRESS)));

                        selectedMenuItemdb.setCalCVO(obj);
                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

    }


    /**
     * Compares toppings by id. A pair with the same id and the same selected flag sets the result
     * to true. The first same-id pair whose flags differ sets it to false and stops all further
     * checks. Pairs with different ids are ignored. Example: stored {A:on, B:off} and incoming
     * {A:on, B:on} give true at A, then false at B, so the result is false. When no ids match at
     * all, the result stays false.
     */
    boolean isSameToppingsContainer(MenuCategoryListItemsVO menuItemsDb, SelectedMenuItemVO menuCategoryListItemsComing)
    {
        boolean isSame = false;
        boolean break_loop = false;

        if(menuItemsDb.getToppings() !=null)
        {
            for(MenuCategoryListItemsVO.MenuToppings db:menuItemsDb.getToppings())
            {
                if(menuCategoryListItemsComing.getMenuItem().getToppings()!=null){
                for(MenuCategoryListItemsVO.MenuToppings comming:menuCategoryListItemsComing.getMenuItem().getToppings())
                {
                    if(!break_loop)
                    {
                        // Topping ids must be non-null on the stored side, because equals is
                        // called on them.
                        if(db.getId().equals(comming.getId()) && db.isSelected() == comming.isSelected())
                        {
                            isSame = true;
                        }
                        else if(db.getId().equals(comming.getId()) && (db.isSelected() != comming.isSelected()))
                        {
                            isSame = false;
                            // Once set, every later inner loop breaks on its first step, so the
                            // false result cannot be overturned.
                            break_loop = true;
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                }
            }
        }
        // True only if at least one id matched with equal flags and no same-id mismatch was found.
        return isSame;
    }


    /**
     * Compares the group values of every stored attribute with the group values of every incoming
     * attribute, across attributes and not only within the same one. The rule is the same as for
     * toppings: matching ids with equal flags give true, and the first matching id with a
     * different flag gives false and stops. Entry into the loops depends on the stored toppings
     * list being non-null.
     */
    public boolean isSameAttributeContainer(MenuCategoryListItemsVO menuItemsDb, SelectedMenuItemVO menuCategoryListItemsComing)
    {
        boolean isSame = false;
        boolean break_loop = false;

        if(menuItemsDb.getToppings() !=null)
        {
            for(MenuCategoryListItemsVO.MenuAttributes db:menuItemsDb.getAttributes())
            {
                if(!break_loop)
                {

                    if(menuCategoryListItemsComing.getMenuItem().getAttributes() != null)
                    {
                        for (MenuCategoryListItemsVO.MenuAttributes comming : menuCategoryListItemsComing.getMenuItem().getAttributes()) {

                            // Attributes whose group list is null on either side are skipped and
                            // do not affect the result.
                            if (comming.getAttributesGroup() != null && db.getAttributesGroup() != null) {
                                for (MenuCategoryListItemsVO.MenuToppings dbGroupValue : db.getAttributesGroup()) {
                                    for (MenuCategoryListItemsVO.MenuToppings comingGroupValue : comming.getAttributesGroup()) {
                                        if (!break_loop) {
                                            // Example: stored group value X selected, incoming X
                                            // not selected. The ids match but the flags differ, so
                                            // the result becomes false and the loops stop.
                                            if (dbGroupValue.getId().equals(comingGroupValue.getId()) && dbGroupValue.isSelected() == comingGroupValue.isSelected())
                                            {
                                                isSame = true;
                                            } else if (dbGroupValue.getId().equals(comingGroupValue.getId()) && (dbGroupValue.isSelected() != comingGroupValue.isSelected())) {
                                                isSame = false;
                                                break_loop = true;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    break;
                }

            }
        }
        // False when no group value ids matched, even if no flags differ.
        return isSame;
    }


    /**
     * Compares the option values of every stored option with those of every incoming option, by id
     * and selected flag, using the same rule as the topping and attribute comparisons: matching
     * ids with equal flags give true, and the first matching id with a different flag gives false
     * and ends the search.
     */
    boolean isSameOptionsContainer(MenuCategoryListItemsVO menuItemsDb, SelectedMenuItemVO menuCategoryListItemsComing)
    {
        boolean isSame = false;
        boolean break_loop = false;

        if(menuItemsDb.getOptions() !=null)
        {
            for(MenuCategoryListItemsVO.Options db:menuItemsDb.getOptions())
            {
                if(!break_loop)
                {
                    if(menuCategoryListItemsComing.getMenuItem().getOptions()!=null){
                        for(MenuCategoryListItemsVO.Options comming:menuCategoryListItemsComing.getMenuItem().getOptions())
                        {
                            // An option with a null value list on either side takes no part in the
                            // comparison.
                            if(db.getOptionValues() !=null && comming.getOptionValues()!=null)
                            {
                                for(MenuCategoryListItemsVO.Options.OptionValues dbOptionValues:db.getOptionValues())
                                {
                                    for(MenuCategoryListItemsVO.Options.OptionValues cmmingOptionValues:comming.getOptionValues())
                                    {
                                        if(!break_loop)
                                        {
                                            // Option value ids must be non-null on the stored
                                            // side, because equals is called on them.
                                            if(dbOptionValues.getId().equals(cmmingOptionValues.getId()) && dbOptionValues.isSelected() == cmmingOptionValues.isSelected())
                                            {
                                                isSame = true;
                                            }

                                            else if(dbOptionValues.getId().equals(cmmingOptionValues.getId()) && (dbOptionValues.isSelected() != cmmingOptionValues.isSelected()))
                                            {
                                                isSame = false;
                                                break_loop = true;
                                            }
                                        }
                                        else
                                        {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    break;
                }


            }
        }
        // True only if at least one option value id matched with equal flags and none differed.
        return isSame;
    }


    /**
     * Decides whether the incoming selection equals the stored line. Toppings count as different
     * unless both lists exist and compare equal, while attributes and options count as equal when
     * either side's list is null. If the three checks do not all pass, a fallback treats an item
     * with no extras on either side as equal when getMenuComparision finds a stored row with the
     * same details.
     */
    boolean getItemsSameContainer(MenuCategoryListItemsVO menuItemsDb, SelectedMenuItemVO menuCategoryListItemsComing)
    {
        // toppings starts false and stays false when either list is null, which sends items
        // without topping lists to the fallback below.
        boolean toppings =false;
        boolean attributes =false;
        boolean options = false;

        if(menuItemsDb.getToppings() != null && menuCategoryListItemsComing.getMenuItem().getToppings()!=null)
        {
            toppings = isSameToppingsContainer(menuItemsDb,menuCategoryListItemsComing);
        }

        if(menuItemsDb.getAttributes() != null && menuCategoryListItemsComing.getMenuItem().getAttributes()!=null)
        {
            attributes = isSameAttributeContainer(menuItemsDb, menuCategoryListItemsComing);
        }
        else
            attributes =true;


        // The same default-true rule as attributes applies when either options list is null.
        if(menuItemsDb.getOptions() != null && menuCategoryListItemsComing.getMenuItem().getOptions()!=null)
        {
            options = isSameOptionsContainer(menuItemsDb,menuCategoryListItemsComing);
        }
        else
            options =true;


        if(toppings && attributes && options)
        {
            return true;
        }
        else
        {
            // Example: the stored line has empty topping, attribute and option lists, as the
            // loaders leave them when no rows exist, and the incoming item has null lists and the
            // same id. Then getMenuComparision decides. If the incoming toppings list is non-null
            // but empty, the toppings check returns false and this fallback fails too, so a new
            // line is created.
            if (menuItemsDb.getId().equals(menuCategoryListItemsComing.getMenuItem().getId()) && (menuItemsDb.getToppings() == null || menuItemsDb.getToppings().size() == 0)
                    && menuCategoryListItemsComing.getMenuItem().getToppings() == null && (menuItemsDb.getAttributes()==null || menuItemsDb.getAttributes().size()==0) &&
                    menuCategoryListItemsComing.getMenuItem().getAttributes() ==  null &&
                    (menuItemsDb.getOptions()==null || menuItemsDb.getOptions().size()==0) &&
                    menuCategoryListItemsComing.getMenuItem().getOptions() ==  null )
            {
                // Passes the incoming item. getMenuComparision then looks for any stored row that
                // matches its details.
                return getMenuComparision(menuCategoryListItemsComing.getMenuItem());
            }
            else
                return false;
        }

    }

    /**
     * Returns true when at least one MenuItem row matches the given item on all 14 listed columns.
     * Description, allergy info, is_attribute and branch are not compared. Values are bound as
     * text through String.valueOf, so a null field becomes the text "null". That text does not
     * equal a stored SQL NULL, so such an item finds no match.
     */
    boolean getMenuComparision(MenuCategoryListItemsVO menuItemsDb)
    {
        open();
        Cursor cr= null;
        String selectAttribute = "SELECT * from " + TABLE_NAME_MENU_ITEM+" WHERE "+DBCartAdapter.ID+ " = ?"
                + " AND "+ DBCartAdapter.COMPANY_ID+" = ?"
                + " AND "+ DBCartAdapter.CATEGORY_ID+" = ?"
                + " AND "+ DBCartAdapter.NAME+" = ?"
                + " AND "+ DBCartAdapter.PRICE+" = ?"
                + " AND "+ DBCartAdapter.APPLY_IMAGE+" = ?"
                + " AND "+ DBCartAdapter.IMAGE+" = ?"
                + " AND "+ DBCartAdapter.IMAGEURL+" = ?"
                + " AND "+ DBCartAdapter.ISUNIT+" = ?"
                + " AND "+ DBCartAdapter.MAXIMUM_LIMIT+" = ?"
                + " AND "+ DBCartAdapter.CALCULATION_TYPE+" = ?"
                + " AND "+ DBCartAdapter.ITEM_WISH+" = ?"
                + " AND "+ DBCartAdapter.UNIT_QUANTITY+" = ?"
                + " AND "+ DBCartAdapter.MINIMUM_LIMIT+" = ?";
        // Arguments must stay in the same order as the placeholders in the query above.
        String[] selectionArgs = new String[]{
                String.valueOf(menuItemsDb.getId()),
                String.valueOf(menuItemsDb.getCompanyId()),
                String.valueOf(menuItemsDb.getCategoryId()),
                String.valueOf(menuItemsDb.getName()),
                String.valueOf(menuItemsDb.getPrice()),
                String.valueOf(menuItemsDb.getApplyImage()),
                String.valueOf(menuItemsDb.getImage()),
                String.valueOf(menuItemsDb.getImageUrl()),
                String.valueOf(menuItemsDb.getIs_unit()),
                String.valueOf(menuItemsDb.getMax_limit()),
                String.valueOf(menuItemsDb.getCalculation_type()),
                String.valueOf(menuItemsDb.getItem_Wish()),
                String.valueOf(menuItemsDb.getUnitQuantity()),
                String.valueOf(menuItemsDb.getMin_limit())};
        cr = db.rawQuery(selectAttribute, selectionArgs);

        boolean duplicateFound = false;


        if (cr!=null)
        {
            try
            {
                if (cr.getCount() > 0)
                {
                    cr.moveToFirst();
                    do
                    {
                        // Any single row is enough; the loop only sets the flag.
                        duplicateFound = true;


                    } while (cr.moveToNext());

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                cr.close();
                close();
            }
        }
        cr.close();
        close();

        return duplicateFound;

    }

    /**
     * Adds 1 to a stored line's quantity and recomputes its total. For example, with a stored
     * quantity of 2, item price 5.00, topping price 1.00 and attribute price 0.50, the MenuItem
     * and MenuCalC quantity becomes 3 and the total becomes 6.50 × 3 = 19.50. It needs the CalCVO
     * that getCalCPrice loaded.
     */
    void updateMenuItemDetailInCart(SelectedMenuItemVO selectedMenuItemdb)
    {
        try
        {
            open();
            ContentValues valuesCart1 = new ContentValues();
            // The new quantity is computed from the value on the object; nothing is read from the
            // database here.
            valuesCart1.put(DBCartAdapter.QUANTITY, (selectedMenuItemdb.getQuanitity()+1));

            // Matched by the cart line id, so other lines of this menu item keep their quantity.
            db.update(TABLE_NAME_MENU_ITEM, valuesCart1, CART_ID+" = ?", new String[]{String.valueOf(selectedMenuItemdb.getMenuItem().getCartId())});

            // the same values (quantity plus total price) are written to the calc row
            valuesCart1.put(DBCartAdapter.PRICE_TOTAL, ((selectedMenuItemdb.getCalCVO().getItemPrice() + selectedMenuItemdb.getCalCVO().getExtraToppingPrice() +
                    selectedMenuItemdb.getCalCVO().getAttributePrice())*(selectedMenuItemdb.getQuanitity()+1)));

            // valuesCart1 still holds QUANTITY, so the calc row gets the same quantity as the
            // MenuItem row. It is matched by the same cart line id.
            db.update(TABLE_NAME_MENU_CALC, valuesCart1, ParentCartId+" = ?", new String[]{String.valueOf(selectedMenuItemdb.getMenuItem().getCartId())});

        }
        catch (Exception e)
        {
            // The exception is absorbed without printing it, so callers see no failure and the
            // rows may be left half updated.
            close();
        }
        finally {
            close();
        }
    }



    //get calc of all cart

    public Double getCalCPriceForCartCountUpdate(String branchId)
    {
        // Sums getCalCPriceForLine over every line that getSelectedMenusToCart rebuilds for the
        // branch. It returns 0 when the branch has no lines.
        double price = 0;

        // Rebuilds the full tree for each line, because the per-line price needs the attribute
        // group flags, prices and calculation types.
        ArrayList<SelectedMenuItemVO> selectedMenuItemVOArrayList = getSelectedMenusToCart(branchId);

        for(SelectedMenuItemVO obj:selectedMenuItemVOArrayList)
        {
            // For example, lines priced 8.00 and 11.00 give 19.00.
            price = price + getCalCPriceForLine(obj);
        }

        return price;
    }

    /**
     * One cart line's price as the cart counts it: the amount times the item price, plus each
     * chosen attribute value's surcharge, per amount for calculation type "2" and once otherwise.
     */
    public static double getCalCPriceForLine(SelectedMenuItemVO obj)
    {
        // Expects a loaded CalCVO, a non-null attributes list, and a non-null group list on each
        // attribute, as the loaders set them. Example: an amount of 2 times an item price of 4.00
        // gives 8.00.
        double price = obj.getCalCVO().getTotalItemValue() * obj.getCalCVO().getItemPrice();
        for(MenuCategoryListItemsVO.MenuAttributes attribute:obj.getMenuItem().getAttributes())
        {

            // Toppings and option values add nothing here; only selected attribute group values
            // carry a surcharge.
            for (MenuCategoryListItemsVO.MenuToppings groupValue : attribute.getAttributesGroup())
            {
                if(groupValue.isSelected())
                {
                    // The calculation type must be non-null, and the price must parse as a double.
                    // For example, a selected value priced "1.50" adds 2 × 1.50 = 3.00 at amount 2
                    // when the type is "2", and adds 1.50 once otherwise.
                    if(groupValue.getCalculation_type().equals("2"))
                        price = price + (obj.getCalCVO().getTotalItemValue() * Double.parseDouble(groupValue.getPrice()));
                    else
                        price = price + Double.parseDouble(groupValue.getPrice());
                }
            }

        }
        return price;
    }


    /**
     * Counts the MenuCalC rows of a branch and sums their stored totals into a CartVO. The count
     * is the number of cart lines, not the sum of quantities. For example, rows with totals 8.0
     * and 12.5 give count 2 and price 20.5.
     */
    public CartVO getCalCPriceForCartCount(String branchId_)
    {
        ArrayList<CalCVO> calCVOs= new ArrayList<CalCVO>();

        // Returned as it is if an exception escapes to the outer catch, for example one thrown by
        // the query itself.
        CartVO cartVO  = new CartVO();

        try {
            open();
            Cursor cr = null;
            // Reads only MenuCalC, so the stored totals are used as written, with no recalculation
            // from the child rows.
            String selectAttribute = "SELECT * from " + TABLE_NAME_MENU_CALC + " WHERE " + branchId + " = ?";
            cr = db.rawQuery(selectAttribute, new String[]{String.valueOf(branchId_)});

            if (cr != null) {
                try {
                    if (cr.getCount() > 0) {
                        CalCVO obj;
                        cr.moveToFirst();
                        do {
                            obj = new CalCVO();

                            obj.setCartId(cr.getInt(cr.getColumnIndex(DBCartAdapter.CART_ID)));
                            obj.setBranchId(cr.getString(cr.getColumnIndex(branchId)));
                            obj.setAttributePrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_ATTRIBUTE)));
                            obj.setExtraToppingPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_TOPPINGS)));
                            obj.setTotalPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_TOTAL)));
                            obj.setItemPrice(cr.getDouble(cr.getColumnIndex(DBCartAdapter.PRICE_ITEM)));
                            obj.setParentId(cr.getString(cr.getColumnIndex(ParentId)));
                            obj.setQuanitity(cr.getInt(cr.getColumnIndex(QUANTITY)));
                            obj.setTotalItemValue(cr.getInt(cr.getColumnIndex(TOTAL_ITEM_VALUE)));
                            obj.setBranch_address(cr.getString(cr.getColumnIndex(BRANCH_ADDRESS)));
                            obj.setBranch_name(cr.getString(cr.getColumnIndex(BRANCH_NAME)));

                            calCVOs.add(obj);
                        } while (cr.moveToNext());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cr.close();
                    close();
                }
            }
            cr.close();
            close();
            double totalPrice = 0;
            if(calCVOs.size()>0)
            {
                for(CalCVO calCVO:calCVOs)
                {
                    // Adds up the stored PRICE_TOTAL of each row, the values that the update
                    // methods last wrote.
                    totalPrice += calCVO.getTotalPrice();
                }
                cartVO = new CartVO();
                cartVO.setCount(calCVOs.size());
                cartVO.setPrice(totalPrice);
            }
            else
            {
                // An empty branch gives count 0 and price 0.
                cartVO = new CartVO();
                cartVO.setCount(0);
                cartVO.setPrice(0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return cartVO;
    }

    /**
     * Writes values the caller has already computed: quantity and wish on this line's MenuItem
     * row, and quantity, total, attribute price and amount on its MenuCalC row. Unlike
     * updateMenuItemDetailInCart, it does not derive the total itself.
     */
    public void manipulateMenuItemDetailInCart(SelectedMenuItemVO selectedMenuItemdb)
    {

        try
        {
            open();
            ContentValues valuesCart = new ContentValues();
            ContentValues valuesCalC = new ContentValues();

            valuesCart.put(DBCartAdapter.QUANTITY, selectedMenuItemdb.getQuanitity());
            valuesCart.put(DBCartAdapter.ITEM_WISH, selectedMenuItemdb.getMenuItem().getItem_Wish());

            // Only this cart line's MenuItem row is updated, so a new wish is saved and other
            // lines of the same menu item keep theirs.
            db.update(TABLE_NAME_MENU_ITEM, valuesCart, CART_ID + " = ?", new String[]{String.valueOf(selectedMenuItemdb.getMenuItem().getCartId())});


            // The topping and item prices on the calc row are left as they were.
            valuesCalC.put(DBCartAdapter.QUANTITY, selectedMenuItemdb.getQuanitity());
            valuesCalC.put(DBCartAdapter.PRICE_TOTAL, selectedMenuItemdb.getCalCVO().getTotalPrice());
            valuesCalC.put(DBCartAdapter.PRICE_ATTRIBUTE, selectedMenuItemdb.getCalCVO().getAttributePrice());
            valuesCalC.put(DBCartAdapter.TOTAL_ITEM_VALUE, selectedMenuItemdb.getCalCVO().getTotalItemValue());

            // The cartId is an int joined into the where clause, so it adds only digits to the
            // SQL.
            db.update(TABLE_NAME_MENU_CALC, valuesCalC, ParentCartId+" = "+selectedMenuItemdb.getMenuItem().getCartId(), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            close();
        }
        finally {
            close();
        }
    }

    /**
     * Removes one cart line from all its tables. The MenuItem row is matched by its cartId and the
     * calc row's branch. The MenuCalC row is matched by the CalCVO's own cartId. Child rows are
     * matched by parentCartId. It needs both getMenuItem() and getCalCVO() set.
     */
    public void deleteMenuItemDetailFromCart(SelectedMenuItemVO selectedMenuItemdb)
    {
        try
        {
            open();

            // Both the MenuItem and MenuCalC deletes also match the branch id, taken from the
            // CalCVO.
            db.delete(TABLE_NAME_MENU_ITEM, CART_ID + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'" + " AND "+branchId+" = ?",
                    new String[]{String.valueOf(selectedMenuItemdb.getCalCVO().getBranchId())});

            // Uses the calc row's own CART_ID read by getCalCPrice, not the MenuItem cartId.
            db.delete(TABLE_NAME_MENU_CALC, CART_ID + "=" + "'"+selectedMenuItemdb.getCalCVO().getCartId()+"'" + " AND "+branchId+" = ?",
                    new String[]{String.valueOf(selectedMenuItemdb.getCalCVO().getBranchId())});

            db.delete(TABLE_NAME_MENU_ATTRIBUTE, ParentCartId + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'", null);
            db.delete(TABLE_NAME_MENU_TOPPINGS, ParentCartId + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'", null);


            // Group rows are removed by cart line id alone. The first pass deletes all of them,
            // later passes find nothing, and no pass runs when the in-memory attributes list is
            // null.
            if(selectedMenuItemdb.getMenuItem().getAttributes() != null)
            {
                for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemdb.getMenuItem().getAttributes())
                {
                    db.delete(TABLE_NAME_MENU_ATTRIBUTE_GROUP, ParentCartId + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'", null);
                }
            }


            // Options go by cart line id. Their values are removed below under the same rule as
            // the attribute groups.
            db.delete(TABLE_NAME_MENU_OPTIONS, ParentCartId + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'", null);

            if(selectedMenuItemdb.getMenuItem().getOptions() != null)
            {
                for(MenuCategoryListItemsVO.Options options:selectedMenuItemdb.getMenuItem().getOptions())
                {
                    db.delete(TABLE_NAME_MENU_OPTIONS_VALUE, ParentCartId + "=" + "'"+selectedMenuItemdb.getMenuItem().getCartId()+"'", null);
                }
            }
        }
        catch (Exception e)
        {
            // The exception is absorbed without printing it, so the caller cannot tell whether the
            // line was fully removed.
            close();
        }
        finally {
            close();
        }
    }

    /**
     * Empties the listed tables of every branch with plain DELETE statements, one after another
     * and with no transaction around them.
     */
    public void deletAllData()
    {
        open();
        db.execSQL("delete from "+ TABLE_NAME_MENU_ITEM);
        db.execSQL("delete from "+ TABLE_NAME_MENU_CALC);
        db.execSQL("delete from "+ TABLE_NAME_MENU_ATTRIBUTE);
        db.execSQL("delete from "+ TABLE_NAME_MENU_TOPPINGS);
        db.execSQL("delete from "+ TABLE_NAME_MENU_ATTRIBUTE_GROUP);
        close();
    }


    /**
     * Saves an edited line. It writes only the selected flags of its group values, toppings and
     * option values, each row matched by parent id, own id and cartId, and then recomputes its
     * prices. Example: item 5.00, toppings 1.00, attributes 0.50 and quantity 2 give a total of
     * 13.00.
     */
    public void updateCompleteObject( SelectedMenuItemVO selectedMenuItemdb)
    {
        try
        {
            open();

            // The flag updates run only when a menu item is present, but the price update below
            // runs either way.
            if(selectedMenuItemdb.getMenuItem()!=null)
            {
                if(selectedMenuItemdb.getMenuItem().getAttributes() !=null)
                {
                    for(MenuCategoryListItemsVO.MenuAttributes menuAttributes:selectedMenuItemdb.getMenuItem().getAttributes())
                    {
                        for(MenuCategoryListItemsVO.MenuToppings menuToppings:menuAttributes.getAttributesGroup())
                        {
                            ContentValues valuesAttributesGroup = new ContentValues();
                            valuesAttributesGroup.put(DBCartAdapter.IsSelected, menuToppings.isSelected());
                            // Matched by attribute id, group value id and this line's cartId, so
                            // the same values in other lines keep their flags.
                            db.update(TABLE_NAME_MENU_ATTRIBUTE_GROUP, valuesAttributesGroup, DBCartAdapter.ParentId+" = ?"
                                    +" AND "+DBCartAdapter.ID+" = ?"
                                    + " AND "+DBCartAdapter.ParentCartId+" = "+selectedMenuItemdb.getMenuItem().getCartId(),
                                    new String[]{String.valueOf(menuAttributes.getId()), String.valueOf(menuToppings.getId())});
                        }
                    }
                }



                // This loop needs a non-null toppings list. An exception here ends the method
                // through the catch, after the group updates have already been written and before
                // the prices are updated.
                for(MenuCategoryListItemsVO.MenuToppings menuToppings:selectedMenuItemdb.getMenuItem().getToppings())
                {
                    ContentValues valuesToppings = new ContentValues();
                    valuesToppings.put(DBCartAdapter.IsSelected,menuToppings.isSelected());
                    db.update(TABLE_NAME_MENU_TOPPINGS, valuesToppings, DBCartAdapter.ParentId+" = ?"
                            +" AND "+DBCartAdapter.ID+" = ?"
                            + " AND "+DBCartAdapter.ParentCartId+" = "+selectedMenuItemdb.getMenuItem().getCartId(),
                            new String[]{String.valueOf(selectedMenuItemdb.getMenuItem().getId()), String.valueOf(menuToppings.getId())});
                }


                if(selectedMenuItemdb.getMenuItem().getOptions() !=null)
                {
                    for(MenuCategoryListItemsVO.Options options:selectedMenuItemdb.getMenuItem().getOptions())
                    {
                        for(MenuCategoryListItemsVO.Options.OptionValues menuToppings:options.getOptionValues())
                        {
                            ContentValues valuesOptions = new ContentValues();
                            valuesOptions.put(DBCartAdapter.IsSelected,menuToppings.isSelected());
                            // Matched by option id, value id and cartId, so option values in other
                            // cart lines are left alone.
                            db.update(TABLE_NAME_MENU_OPTIONS_VALUE, valuesOptions, DBCartAdapter.ParentId+" = ?"
                                    +" AND "+DBCartAdapter.ID+" = ?"
                                    + " AND "+DBCartAdapter.ParentCartId+" = "+selectedMenuItemdb.getMenuItem().getCartId(),
                                    new String[]{String.valueOf(options.getId()), String.valueOf(menuToppings.getId())});
                        }
                    }
                }

            }


            // Quantity, amount and the branch columns of the calc row are left unchanged.
            ContentValues valuesCalC = new ContentValues();
            valuesCalC.put(DBCartAdapter.PRICE_ATTRIBUTE, selectedMenuItemdb.getCalCVO().getAttributePrice());
            valuesCalC.put(DBCartAdapter.PRICE_TOPPINGS, selectedMenuItemdb.getCalCVO().getExtraToppingPrice());
            // Uses the quantity on the SelectedMenuItemVO, not the one stored on the calc row.
            valuesCalC.put(DBCartAdapter.PRICE_TOTAL, ((selectedMenuItemdb.getCalCVO().getItemPrice() + selectedMenuItemdb.getCalCVO().getExtraToppingPrice() +
                    selectedMenuItemdb.getCalCVO().getAttributePrice())*selectedMenuItemdb.getQuanitity()));

            db.update(TABLE_NAME_MENU_CALC, valuesCalC, ParentCartId+" = "+selectedMenuItemdb.getMenuItem().getCartId(), null);

        }
        catch (Exception e)
        {
            // The exception is absorbed without printing it, so partial writes go unreported.
            close();
        }
        finally {
            close();
        }
    }


    /**
     * Rebuilds one cart line for a menu item id, loading its children and prices in the same order
     * as getSelectedMenusToCart. When the item has several lines, it uses the one whose MenuItem
     * row the cursor returned last.
     */
    public SelectedMenuItemVO getSelectedMenusSingle(String menuId)
    {
        // This call returns a holder, never null. Its menu item stays null when no row matches.
        SelectedMenuItemVO selectedMenuItemVO = getMenuListForSingle(menuId);

        // With no matching row, the holder is returned with its menu item still null.
        if (selectedMenuItemVO!=null && selectedMenuItemVO.getMenuItem()!=null)
        {
                if(selectedMenuItemVO.getMenuItem() != null)
                    getAttribute(selectedMenuItemVO.getMenuItem());

                //for attribute groups

                if(selectedMenuItemVO.getMenuItem().getAttributes()!=null)
                {
                    for (int i=0;i<selectedMenuItemVO.getMenuItem().getAttributes().size();i++)
                    {
                        getAttributeGroup(selectedMenuItemVO.getMenuItem().getAttributes().get(i), selectedMenuItemVO.getMenuItem().getCartId());
                    }
                }


                if(selectedMenuItemVO.getMenuItem()!=null)
                    getToppings(selectedMenuItemVO.getMenuItem());

                if(selectedMenuItemVO.getMenuItem()!=null)
                    getOptions(selectedMenuItemVO.getMenuItem());


                if(selectedMenuItemVO.getMenuItem().getOptions()!=null)
                {
                    for (int j=0;j<selectedMenuItemVO.getMenuItem().getOptions().size();j++)
                    {
                        getOptionValues(selectedMenuItemVO.getMenuItem().getOptions().get(j), selectedMenuItemVO.getMenuItem().getCartId());
                    }
                }

                if(selectedMenuItemVO.getMenuItem()!=null)
                    getCalCPrice(selectedMenuItemVO.getMenuItem(),selectedMenuItemVO);


        }

        // Returns the holder, whose child lists and prices are filled in only when a row was
        // found.
        return selectedMenuItemVO;
    }


    /**
     * Reads the MenuItem row for a menu item id into a new holder. Each matching row builds a
     * fresh item and replaces the previous one, so the last row the cursor returns is kept, along
     * with its quantity.
     */
    public SelectedMenuItemVO  getMenuListForSingle(String id)
    {
        // Returned even when no row matches, with getMenuItem() left unset.
        SelectedMenuItemVO selectedMenuItemdb = new SelectedMenuItemVO();
        open();
        Cursor crMenuItem = null;


        final String SELECT_MENU_ITEM = "SELECT * from " + TABLE_NAME_MENU_ITEM+" WHERE "+ DBCartAdapter.ID+ " = ?";
        crMenuItem = db.rawQuery(SELECT_MENU_ITEM, new String[]{String.valueOf(id)});
        if(crMenuItem != null)
        {
            try {
                if (crMenuItem.getCount() > 0)
                {
                    crMenuItem.moveToFirst();

                    do
                    {

                        MenuCategoryListItemsVO menuCategoryListItemsVO = new MenuCategoryListItemsVO();

                        menuCategoryListItemsVO.setCartId(crMenuItem.getInt(crMenuItem.getColumnIndex(CART_ID)));
                        menuCategoryListItemsVO.setCompanyId(crMenuItem.getString(crMenuItem.getColumnIndex(COMPANY_ID)));
                        menuCategoryListItemsVO.setCategoryId(crMenuItem.getString(crMenuItem.getColumnIndex(CATEGORY_ID)));
                        menuCategoryListItemsVO.setName(crMenuItem.getString(crMenuItem.getColumnIndex(NAME)));
                        menuCategoryListItemsVO.setDescription(crMenuItem.getString(crMenuItem.getColumnIndex(DESC)));
                        menuCategoryListItemsVO.setAllergyInfo(crMenuItem.getString(crMenuItem.getColumnIndex(ALLERGY_INFO)));
                        menuCategoryListItemsVO.setPrice(crMenuItem.getString(crMenuItem.getColumnIndex(PRICE)));
                        menuCategoryListItemsVO.setIsAttribute(crMenuItem.getString(crMenuItem.getColumnIndex(IS_ATTRIBUTE)));
                        menuCategoryListItemsVO.setApplyImage(crMenuItem.getString(crMenuItem.getColumnIndex(APPLY_IMAGE)));
                        menuCategoryListItemsVO.setImage(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGE)));
                        menuCategoryListItemsVO.setId(crMenuItem.getString(crMenuItem.getColumnIndex(ID)));
                        menuCategoryListItemsVO.setImageUrl(crMenuItem.getString(crMenuItem.getColumnIndex(IMAGEURL)));
                        menuCategoryListItemsVO.setBranchId(crMenuItem.getString(crMenuItem.getColumnIndex(branchId)));
                        menuCategoryListItemsVO.setIs_unit(crMenuItem.getInt(crMenuItem.getColumnIndex(ISUNIT)));
                        menuCategoryListItemsVO.setMax_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MAXIMUM_LIMIT)));
                        menuCategoryListItemsVO.setCalculation_type(crMenuItem.getString(crMenuItem.getColumnIndex(CALCULATION_TYPE)));
                        menuCategoryListItemsVO.setItem_Wish(crMenuItem.getString(crMenuItem.getColumnIndex(ITEM_WISH)));
                        menuCategoryListItemsVO.setUnitQuantity(crMenuItem.getString(crMenuItem.getColumnIndex(UNIT_QUANTITY)));
                        menuCategoryListItemsVO.setMin_limit(crMenuItem.getInt(crMenuItem.getColumnIndex(MINIMUM_LIMIT)));

                        // The line quantity is read from the MenuItem row, not from MenuCalC.
                        selectedMenuItemdb.setQuanitity(crMenuItem.getInt(crMenuItem.getColumnIndex(QUANTITY)));

                        selectedMenuItemdb.setMenuItem(menuCategoryListItemsVO);


                    } while (crMenuItem.moveToNext());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                crMenuItem.close();
                close();
            }
        }
        crMenuItem.close();
        close();


        return selectedMenuItemdb;
    }





}
