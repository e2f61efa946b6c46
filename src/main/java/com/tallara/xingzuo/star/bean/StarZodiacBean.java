/*
 * Holds one row for a star and a zodiac animal: the two keys plus the character, love, work and
 * coexist texts. The empty constructor leaves every field null, and the full one copies its six
 * arguments in column order, star first.
 */
package com.tallara.xingzuo.star.bean;

/**
 * One row of star_zodiac: the texts for a star and a zodiac animal. Each field may be null when its column is NULL.
 */
public class StarZodiacBean {
    private String star;//星座
    private String zodiac;//生肖
    private String character;//基本性格
    private String love;//爱情
    private String work;//职业
    private String coexist;//对象
    public StarZodiacBean(){
    }

    /**
     * StarZodiacDao.readEntity relies on this argument order: star, zodiac, character, love, work, coexist.
     */
    public StarZodiacBean(String star, String zodiac, String character, String love, String work, String coexist) {
        // All six arguments are Strings stored with no checks, so swapping two of them still
        // compiles but files the texts under the wrong fields.
        this.star = star;
        this.zodiac = zodiac;
        this.character = character;
        this.love = love;
        this.work = work;
        this.coexist = coexist;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getCoexist() {
        return coexist;
    }

    public void setCoexist(String coexist) {
        this.coexist = coexist;
    }
}
