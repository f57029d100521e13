/*
 * Describes a poster category by its id, name, thumbnail string and a free flag, with a getter and
 * setter for each.
 */
package com.norsalix.logo.creator.logomaker.model;

public class PosterCategory
{
    public int categoryId;
   public String cat_name, thumbURL;
   public boolean isFree;

   public PosterCategory(int categoryId, String cat_name, String thumbURL, boolean isFree)
   {
       this.categoryId = categoryId;
       this.cat_name = cat_name;
       this.isFree = isFree;
       this.thumbURL = thumbURL;
   }

    public String getCat_name()
    {
        return cat_name;
    }

    public void setCat_name(String cat_name)
    {
        this.cat_name = cat_name;
    }

    public String getThumbURL()
    {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL)
    {
        this.thumbURL = thumbURL;
    }

    /**
     * getId and setId read and write categoryId, so the accessor names differ from the field name.
     */
    public int getId()
    {
        return categoryId;
    }

    public void setId(int id)
    {
        this.categoryId = id;
    }

    /**
     * The boolean field and this method share the name isFree; setFree writes that field.
     */
    public boolean isFree()
    {
        return isFree;
    }

    public void setFree(boolean free)
    {
        isFree = free;
    }

}
