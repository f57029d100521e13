/*
 * Holds an id, a type and a pattern, and turns the id into a template token.
 */
package com.norsalix.logo.creator.logomaker.model;

public class TemplatePatternModel {
    /**
     * Matches a percent sign followed by exactly three digits, or a single quote.
     */
    public static final String REGEX = "%\\d{3}|'";
    public static final String FORMAT = "%%%03d";

    public int id;
    public String type;
    public String pattern;
    public String template;

    /**
     * Pads id to three digits after a percent sign: id 7 gives "%007". template stays null until
     * this is called.
     */
    public void buildTemplate() {
        template = String.format(FORMAT, id);
    }

    public String getTemplate() {
        return template;
    }

}
