/*
 * Holds one sticker's metadata as a mutable record with no logic: every field is public and also
 * has a getter and setter that read or write it directly, with no checks. Its flags are kept as
 * strings, except IS_DOWNLOADING, which is a boolean.
 */
package com.norsalix.logo.creator.logomaker.model;

public class StickerInfo {
    public String MAIN_C;
    public String SNAME;
    public String SUB_C;
    public String T_PATH;
    public String IS_H;
    public String IMAGESERVERPATH;
    public String THUMBSERVERPATH;
    public String I_PATH;
    /**
     * Starts as null, unlike IS_UPDATED, so a read before setIS_DOWNLOADED returns null rather
     * than a string.
     */
    public String IS_DOWNLOADED ;
    public long STICKER_ID;
    /**
     * Defaults to the string "false", so a new record reads as not updated until setIS_UPDATED
     * replaces it; tests must compare string content.
     */
    public String IS_UPDATED="false";
    public int SEQUENCE;
    /**
     * A plain boolean defaulting to false, the only flag in this class not held as a string.
     */
    public boolean IS_DOWNLOADING=false;
    public int iCOST;

    public int getiCOST() {
        return iCOST;
    }

    public void setiCOST(int iCOST) {
        this.iCOST = iCOST;
    }

    /**
     * The getter for IS_H; its name matches neither the field nor its setter setIS_H.
     */
    public String IS_HOT() {
        return IS_H;
    }

    public void setIS_H(String IS_H) {
        this.IS_H = IS_H;
    }

    public String IS_DOWNLOADED() {
        return IS_DOWNLOADED;
    }

    public void setIS_DOWNLOADED(String downloaded) {
        this.IS_DOWNLOADED = downloaded;
    }

    public long getSTICKER_ID() {
        return STICKER_ID;
    }

    public void setSTICKER_ID(long STICKER_ID) {
        this.STICKER_ID = STICKER_ID;
    }

    public int getSEQUENCE() {
        return SEQUENCE;
    }

    public boolean isIS_DOWNLOADING() {
        return IS_DOWNLOADING;
    }

    public void setIS_DOWNLOADING(boolean IS_DOWNLOADING) {
        this.IS_DOWNLOADING = IS_DOWNLOADING;
    }

    public void setSEQUENCE(int sEQUENCE) {
        this.SEQUENCE = sEQUENCE;
    }

    public String getIS_UPDATED() {
        return IS_UPDATED;
    }

    public void setIS_UPDATED(String IS_UPDATED) {
        this.IS_UPDATED = IS_UPDATED;
    }

    public String getMAIN_C() {
        return MAIN_C;
    }

    public void setMAIN_C(String MAIN_C) {
        this.MAIN_C = MAIN_C;
    }

    /**
     * Returns SNAME, whose setter is setSNAME, so the getter and setter names differ.
     */
    public String getNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getSUB_C() {
        return SUB_C;
    }

    public void setSUB_C(String SUB_C) {
        this.SUB_C = SUB_C;
    }

    public String getT_PATH() {
        return T_PATH;
    }

    public void setT_PATH(String t_PATH) {
        this.T_PATH = t_PATH;
    }

    public String getIMAGESERVERPATH() {
        return IMAGESERVERPATH;
    }

    public void setIMAGESERVERPATH(String IMAGESERVERPATH) {
        this.IMAGESERVERPATH = IMAGESERVERPATH;
    }

    public String getTHUMBSERVERPATH() {
        return THUMBSERVERPATH;
    }

    public void setTHUMBSERVERPATH(String THUMBSERVERPATH) {
        this.THUMBSERVERPATH = THUMBSERVERPATH;
    }

    public String getI_PATH() {
        return I_PATH;
    }

    public void setI_PATH(String I_PATH) {
        this.I_PATH = I_PATH;
    }




}
