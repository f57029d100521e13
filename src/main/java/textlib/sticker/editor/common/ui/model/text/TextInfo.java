/*
 * A mutable record of one text layer: public fields with defaults, and plain getters and setters
 * that store values as given with no range or null check. There is no equals or hashCode, so two
 * records holding the same values are still unequal. The effect parameters, flag, orderIndex,
 * extraInfo and tag have setters only, so reading them means using the public fields.
 */
package textlib.sticker.editor.common.ui.model.text;

import android.graphics.Color;

/**
 * A text layer's state, as TextRelAuto saves and restores it. The defaults match a new
 * TextRelAuto's, except position: empty, so that posX and posY are applied directly.
 */
public class TextInfo {
    /**
     * Floats, so fractional positions survive a save and restore.
     */
    public float posX = 0;
    public float posY = 0;
    public int width = 0;
    public int height = 0;
    /**
     * Strings start empty, not null; a setter passed null stores null, so a reader cannot rely on
     * non-null.
     */
    public String text = "";
    public String fontName = "";
    /**
     * Colours are packed ARGB ints; Color.BLACK is opaque black.
     */
    public int textColor = Color.BLACK;
    /**
     * Starts at 100, unlike bgAlpha's 255; neither setter clamps, so out-of-range values are kept.
     */
    public int textAlpha = 100;
    /**
     * 0 as an ARGB colour is fully transparent, so shadow and background colours start
     * transparent.
     */
    public int shadowColor = 0;
    public int shadowProg = 0;
    public int bgColor = 0;
    /**
     * Kept as text with "0" as its default, so a check for an empty string does not detect the
     * default.
     */
    public String bgDrawable = "0";
    public int bgAlpha = 255;
    /**
     * Stored as given; unlike MultiTouchListener.adjustAngle, nothing here brings it into a range.
     */
    public float rotation = 0;
    public int effectParam1 = 0;
    public int effectParam2 = 0;
    public int effectParam3 = 0;
    public int flag = 0;
    /**
     * Every new record starts at 0, so several layers whose index is never set all share index 0.
     */
    public int orderIndex = 0;
    public String position = "";
    public String extraInfo = "";
    public String tag = "";
    /**
     * Two independent shader sources, a uri string and a resource id; both start unset (empty and
     * 0) and neither setter clears the other.
     */
    public String textShaderUri = "";
    public int shaderResId = 0;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProg() {
        return shadowProg;
    }

    public void setShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setEffectParam1(int effectParam1) {
        this.effectParam1 = effectParam1;
    }

    public void setEffectParam2(int effectParam2) {
        this.effectParam2 = effectParam2;
    }

    public void setEffectParam3(int effectParam3) {
        this.effectParam3 = effectParam3;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTextShaderUri() {
        return textShaderUri;
    }

    public void setTextShaderUri(String textShaderUri) {
        this.textShaderUri = textShaderUri;
    }

    public int getShaderResId() {
        return shaderResId;
    }

    public void setShaderResId(int shaderResId) {
        this.shaderResId = shaderResId;
    }
}
