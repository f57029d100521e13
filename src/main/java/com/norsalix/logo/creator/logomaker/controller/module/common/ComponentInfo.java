/*
 * Holds one sticker layer's settings as public fields with plain accessors, so a layer's whole
 * state can be filled in, passed around and applied as one object. LogoActivitynew fills position,
 * size, rotation and savedPath for a new sticker and leaves the rest at these defaults. References
 * are stored as given: setBitmap and setMainImageUri keep the objects themselves.
 */
package com.norsalix.logo.creator.logomaker.controller.module.common;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A sticker layer's state, as ResizableStickerView saves and restores it. The defaults match a new
 * sticker's, except position: empty, so that posX and posY are applied directly.
 */
public class ComponentInfo {
    /**
     * Pixel position on the canvas; a template's positions arrive already scaled to the canvas.
     */
    public float posX = 0;
    public float posY = 0;
    /**
     * Size in pixels, zero until it is set.
     */
    public int width = 0;
    public int height = 0;
    /**
     * String fields default to empty rather than null.
     */
    public String bgDrawableName = "";
    public int color = 0;
    public Uri mainImageUri = null;
    /**
     * Starts at 100, while hueProg starts at 1.
     */
    public int alphaProg = 100;
    public String colorType = "colored";
    /**
     * Kept as a reference, so this object and whoever set it share one bitmap.
     */
    public Bitmap bitmap = null;
    /**
     * Taken as given by setRotation; LogoActivitynew passes a template's angle, or 0 for a new
     * sticker.
     */
    public float rotation = 0;
    public float rotationY = 0;
    /**
     * flipX, flipY, lock, filter, shapeType, label and stickerData have setters only; the fields
     * are public for reading.
     */
    public int flipX = 0;
    public int flipY = 0;
    public int lock = 0;
    public int filter = 0;
    /**
     * The sticker image file's path, which addStickerLayer sets from the chosen file.
     */
    public String savedPath = "";
    public int hueProg = 1;
    public int shapeType = 0;
    public String position = "";
    public String label = "";
    public String stickerData = "";
    public int overlayResId = 0;
    public String overlayUrl = "";
    /**
     * Has a getter but no setter, so it stays empty unless the public field is written.
     */
    public String type = "";

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBgDrawableName() {
        return bgDrawableName;
    }

    public void setBgDrawableName(String bgDrawableName) {
        this.bgDrawableName = bgDrawableName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Uri getMainImageUri() {
        return mainImageUri;
    }

    public void setMainImageUri(Uri mainImageUri) {
        this.mainImageUri = mainImageUri;
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alphaProg) {
        this.alphaProg = alphaProg;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setFlipX(int flipX) {
        this.flipX = flipX;
    }

    public void setFlipY(int flipY) {
        this.flipY = flipY;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStickerData(String stickerData) {
        this.stickerData = stickerData;
    }

    public int getOverlayResId() {
        return overlayResId;
    }

    public void setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
    }

    public String getOverlayUrl() {
        return overlayUrl;
    }

    public void setOverlayUrl(String overlayUrl) {
        this.overlayUrl = overlayUrl;
    }

    public String getType() {
        return type;
    }
}
