/*
 * Carries one row of the star_collage table as five nullable strings. StarCollageDao creates it
 * with the five-argument constructor in column order, and reads it back through the getters when
 * binding inserts.
 */
package com.tallara.xingzuo.star.bean;

public class StarCollageBean {
    private String star; //星名
    private String birth; //生日
    private String planet; //Planet
    private String property;//属性
    private String character;//核心特质
    /**
     * Leaves all five fields null until the setters run.
     */
    public StarCollageBean(){
    }

    /**
     * Parameter order is column order: STAR, BIRTH, PLANET, PROPERTY, CHARACTER. Because all are
     * Strings, a reorder here still compiles but shifts text between fields.
     */
    public StarCollageBean(String star, String birth, String planet, String property, String character) {
        this.star = star;
        this.birth = birth;
        this.planet = planet;
        this.property = property;
        this.character = character;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPlanet() {
        return planet;
    }

    public void setPlanet(String planet) {
        this.planet = planet;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
