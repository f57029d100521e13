/*
 * Records one piece of text with its x and y position and rotation angle. It mirrors StickerList,
 * but holds the text itself instead of an image URL.
 */
package com.norsalix.logo.creator.logomaker.model;

public class TextList {
    public int posX;
    public int posY;
    public int angle;
    public String Text;

    /**
     * The constructor maps x to posX, y to posY and txt to Text without checks, so txt may be
     * null.
     */
    public TextList(int x,int y,int angle,String txt){
        posX = x;
        posY = y;
        this.angle = angle;
        Text = txt;
    }

    public int getAngle() {
        return angle;
    }

    public String getText() {
        return Text;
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

    public void setText(String txt) {
        this.Text = txt;
    }

    public void setX(int posX) {
        this.posX = posX;
    }

    public void setY(int posY) {
        this.posY = posY;
    }
}
