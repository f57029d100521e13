/*
 * Maps a JSON object of named sticker groups onto 31 string lists through Gson annotations. Each
 * field has an @SerializedName key, which can differ from the field name, and each starts as an
 * empty list. Gson builds the object through the implicit no-arg constructor, so the initializers
 * run first and any key missing from the JSON leaves its list empty rather than null. The getters
 * hand back the stored lists and the setters replace them, with nothing copied.
 */
package com.norsalix.logo.creator.logomaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field has a plain getter and setter, so code can reach a group either through the accessor
 * or through the public field.
 */
public class Sticker {

    @Expose
    @SerializedName("Arrow")
    public List<String> Arrow = new ArrayList();
    @Expose
    @SerializedName("Badge")
    public List<String> Badge = new ArrayList();
    @Expose
    @SerializedName("Business")
    public List<String> Business = new ArrayList();
    @Expose
    @SerializedName("Carpentry")
    public List<String> Carpentry = new ArrayList();
    @Expose
    @SerializedName("Cinema")
    public List<String> Cinema = new ArrayList();
    @Expose
    @SerializedName("Coffee")
    public List<String> Coffee = new ArrayList();
    @Expose
    @SerializedName("Construction")
    public List<String> Construction = new ArrayList();
    @Expose
    @SerializedName("Education")
    public List<String> Education = new ArrayList();
    @Expose
    @SerializedName("Environment")
    public List<String> Environment = new ArrayList();
    @Expose
    @SerializedName("Fashion")
    public List<String> Fashion = new ArrayList();
    /**
     * The JSON key "Accounting & Financial" differs from the field name. The field can be renamed
     * without breaking binding, but editing the annotation string would leave this list empty.
     */
    @Expose
    @SerializedName("Accounting & Financial")
    public List<String> Financial = new ArrayList();
    @Expose
    @SerializedName("Fitness")
    public List<String> Fitness = new ArrayList();
    @Expose
    @SerializedName("Food")
    public List<String> Food = new ArrayList();
    @Expose
    @SerializedName("Fruits")
    public List<String> Fruits = new ArrayList();
    /**
     * The field is bound from the key "Attorney & Law", so the key, not the field name, must match
     * the incoming JSON.
     */
    @Expose
    @SerializedName("Attorney & Law")
    public List<String> Law = new ArrayList();
    @Expose
    @SerializedName("Library")
    public List<String> Library = new ArrayList();
    @Expose
    @SerializedName("Line")
    public List<String> Line = new ArrayList();
    @Expose
    @SerializedName("Love")
    public List<String> Love = new ArrayList();
    /**
     * The key is spelled "Madical". Any change to this string must match the JSON exactly, or the
     * group is silently skipped and the list stays empty.
     */
    @Expose
    @SerializedName("Madical")
    public List<String> Madical = new ArrayList();
    @Expose
    @SerializedName("Music")
    public List<String> Music = new ArrayList();
    @Expose
    @SerializedName("Photography")
    public List<String> Photography = new ArrayList();
    /**
     * This key has no space in it, unlike the ampersand keys, and a key that does not match is
     * ignored without an error.
     */
    @Expose
    @SerializedName("RealEstate")
    public List<String> RealEstate = new ArrayList();
    @Expose
    @SerializedName("Social")
    public List<String> Social = new ArrayList();
    @Expose
    @SerializedName("Spa")
    public List<String> Spa = new ArrayList();
    @Expose
    @SerializedName("Sport")
    public List<String> Sport = new ArrayList();
    @Expose
    @SerializedName("Technology")
    public List<String> Technology = new ArrayList();
    @Expose
    @SerializedName("Tool")
    public List<String> Tool = new ArrayList();
    @Expose
    @SerializedName("Transport")
    public List<String> Transport = new ArrayList();
    /**
     * This list is bound from "Tour & Travel", and serializing the object writes it back under
     * that same key.
     */
    @Expose
    @SerializedName("Tour & Travel")
    public List<String> Travel = new ArrayList();
    @Expose
    @SerializedName("Vintage")
    public List<String> Vintage = new ArrayList();
    /**
     * This is the last of the 31 groups; any new group needs its own field, annotation, getter and
     * setter.
     */
    @Expose
    @SerializedName("Yoga")
    public List<String> Yoga = new ArrayList();

    /**
     * Each getter returns the stored list itself, so adding to it changes this object, and it
     * returns null after a setter has been given null.
     */
    public List<String> getArrow() {
        return this.Arrow;
    }

    public List<String> getBadge() {
        return this.Badge;
    }

    public List<String> getBusiness() {
        return this.Business;
    }

    public List<String> getCarpentry() {
        return this.Carpentry;
    }

    public List<String> getCinema() {
        return this.Cinema;
    }

    public List<String> getCoffee() {
        return this.Coffee;
    }

    public List<String> getConstruction() {
        return this.Construction;
    }

    public List<String> getEducation() {
        return this.Education;
    }

    public List<String> getEnvironment() {
        return this.Environment;
    }

    public List<String> getFashion() {
        return this.Fashion;
    }

    /**
     * Reads the list that was bound from the key "Accounting & Financial".
     */
    public List<String> getFinancial() {
        return this.Financial;
    }

    public List<String> getFitness() {
        return this.Fitness;
    }

    public List<String> getFood() {
        return this.Food;
    }

    public List<String> getFruits() {
        return this.Fruits;
    }

    /**
     * Reads the list that was bound from the key "Attorney & Law".
     */
    public List<String> getLaw() {
        return this.Law;
    }

    public List<String> getLibrary() {
        return this.Library;
    }

    public List<String> getLine() {
        return this.Line;
    }

    public List<String> getLove() {
        return this.Love;
    }

    /**
     * Reads the list that was bound from the key "Madical".
     */
    public List<String> getMadical() {
        return this.Madical;
    }

    public List<String> getMusic() {
        return this.Music;
    }

    public List<String> getPhotography() {
        return this.Photography;
    }

    public List<String> getRealEstate() {
        return this.RealEstate;
    }

    public List<String> getSocial() {
        return this.Social;
    }

    public List<String> getSpa() {
        return this.Spa;
    }

    public List<String> getSport() {
        return this.Sport;
    }

    public List<String> getTechnology() {
        return this.Technology;
    }

    public List<String> getTool() {
        return this.Tool;
    }

    public List<String> getTransport() {
        return this.Transport;
    }

    /**
     * Reads the list that was bound from the key "Tour & Travel".
     */
    public List<String> getTravel() {
        return this.Travel;
    }

    public List<String> getVintage() {
        return this.Vintage;
    }

    public List<String> getYoga() {
        return this.Yoga;
    }

    /**
     * Each setter stores the given reference without copying it, so later edits the caller makes
     * to that list show through here.
     */
    public void setArrow(List<String> list) {
        this.Arrow = list;
    }

    public void setBadge(List<String> list) {
        this.Badge = list;
    }

    public void setBusiness(List<String> list) {
        this.Business = list;
    }

    public void setCarpentry(List<String> list) {
        this.Carpentry = list;
    }

    public void setCinema(List<String> list) {
        this.Cinema = list;
    }

    public void setCoffee(List<String> list) {
        this.Coffee = list;
    }

    public void setConstruction(List<String> list) {
        this.Construction = list;
    }

    public void setEducation(List<String> list) {
        this.Education = list;
    }

    public void setEnvironment(List<String> list) {
        this.Environment = list;
    }

    public void setFashion(List<String> list) {
        this.Fashion = list;
    }

    /**
     * Replaces the group that serializes under the key "Accounting & Financial".
     */
    public void setFinancial(List<String> list) {
        this.Financial = list;
    }

    public void setFitness(List<String> list) {
        this.Fitness = list;
    }

    public void setFood(List<String> list) {
        this.Food = list;
    }

    public void setFruits(List<String> list) {
        this.Fruits = list;
    }

    public void setLaw(List<String> list) {
        this.Law = list;
    }

    public void setLibrary(List<String> list) {
        this.Library = list;
    }

    public void setLine(List<String> list) {
        this.Line = list;
    }

    public void setLove(List<String> list) {
        this.Love = list;
    }

    /**
     * Replaces the group that serializes under the key "Madical"; passing null drops the empty
     * default.
     */
    public void setMadical(List<String> list) {
        this.Madical = list;
    }

    public void setMusic(List<String> list) {
        this.Music = list;
    }

    public void setPhotography(List<String> list) {
        this.Photography = list;
    }

    public void setRealEstate(List<String> list) {
        this.RealEstate = list;
    }

    public void setSocial(List<String> list) {
        this.Social = list;
    }

    public void setSpa(List<String> list) {
        this.Spa = list;
    }

    public void setSport(List<String> list) {
        this.Sport = list;
    }

    public void setTechnology(List<String> list) {
        this.Technology = list;
    }

    public void setTool(List<String> list) {
        this.Tool = list;
    }

    public void setTransport(List<String> list) {
        this.Transport = list;
    }

    public void setTravel(List<String> list) {
        this.Travel = list;
    }

    public void setVintage(List<String> list) {
        this.Vintage = list;
    }

    /**
     * Like the other setters, this accepts any list, including one that the caller is still
     * changing.
     */
    public void setYoga(List<String> list) {
        this.Yoga = list;
    }
}
