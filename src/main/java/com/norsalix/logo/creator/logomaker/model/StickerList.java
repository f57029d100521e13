/*
 * Records where one sticker sits: its x and y position, its rotation angle and its image URL. The
 * constructor sets all four, and each can later be replaced through a setter.
 */
package com.norsalix.logo.creator.logomaker.model;

public class StickerList {
    public int posX;
    public  int posY;
    public int angle;
    public String imgUrl;

    /**
     * The constructor sets x into posX and y into posY with no range checks, and imgUrl may be
     * null.
     */
    public  StickerList(int x,int y,int angle,String imgUrl){
        posX = x;
        posY = y;
        this.angle = angle;
        this.imgUrl = imgUrl;
    }

    public int getAngle() {
        return angle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setX(int posX) {
        this.posX = posX;
    }

    public void setY(int posY) {
        this.posY = posY;
    }
}
