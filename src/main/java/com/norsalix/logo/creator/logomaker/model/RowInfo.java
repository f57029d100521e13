/*
 * Describes a row by its category name, sequence number and total item count, with a getter and
 * setter for each field, plus a category id that the constructor does not set.
 */
package com.norsalix.logo.creator.logomaker.model;

public class RowInfo
{

    /**
     * The constructor never takes this value, so it stays 0 until setCATEGORY_ID is called.
     */
    public int CATEGORY_ID = 0;
    public String CATEGORY_NAME = "";
    public int SEQUENCE = 0;
    public int TOTAL_ITEMS = 0;


    /**
     * Field initializers run before this body, so the three assigned fields end up holding the
     * arguments, which may include a null name.
     */
    public RowInfo(String CATEGORY_NAME, int SEQUENCE, int TOTAL_ITEMS)
    {
        this.CATEGORY_NAME = CATEGORY_NAME;
        this.SEQUENCE = SEQUENCE;
        this.TOTAL_ITEMS = TOTAL_ITEMS;
    }

    public int getCATEGORY_ID()
    {
        return CATEGORY_ID;
    }

    public void setCATEGORY_ID(int CATEGORY_ID)
    {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public String getCATEGORY_NAME()
    {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME)
    {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public int getSEQUENCE()
    {
        return SEQUENCE;
    }

    public void setSEQUENCE(int SEQUENCE)
    {
        this.SEQUENCE = SEQUENCE;
    }

    public int getTOTAL_ITEMS()
    {
        return TOTAL_ITEMS;
    }

    public void setTOTAL_ITEMS(int TOTAL_ITEMS)
    {
        this.TOTAL_ITEMS = TOTAL_ITEMS;
    }
}
