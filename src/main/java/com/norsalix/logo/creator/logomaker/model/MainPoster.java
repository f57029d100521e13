/*
 * Bundles a poster's id and background image string with its sticker and text lists. Both lists
 * are stored by reference rather than copied, so a caller that edits a list returned by a getter
 * changes this poster directly. No argument is checked for null.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

public class MainPoster
{
   public String bgImage;

   public int id;

   public ArrayList<StickerList> stickerLists;

   public ArrayList<TextList> textLists;


   /**
    * Arguments come as id, bgImage, stickers, texts; swapping the two lists still compiles only if
    * the types match, and here they do not.
    */
   public MainPoster(int id,String bgImage,ArrayList<StickerList> stickerLists,ArrayList<TextList> textLists){
this.id = id;
this.bgImage = bgImage;
this.stickerLists = stickerLists;
this.textLists = textLists;

   }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<StickerList> getStickerLists() {
        return stickerLists;
    }

    public void setStickerLists(ArrayList<StickerList> stickerLists) {
        this.stickerLists = stickerLists;
    }

    public ArrayList<TextList> getTextLists() {
        return textLists;
    }

    public void setTextLists(ArrayList<TextList> textLists) {
        this.textLists = textLists;
    }
}
