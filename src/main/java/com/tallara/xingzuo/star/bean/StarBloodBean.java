/*
 * Holds one row for a star and a blood type: the two keys, then texts on character, love and
 * marriage, career and family, and money. The no-argument constructor leaves every field null, and
 * the six-argument one fills them in column order.
 */
package com.tallara.xingzuo.star.bean;

/**
 * One row of star_blood: the texts for a star and a blood type. Each field may be null when its column is NULL.
 */
public class StarBloodBean {
    private String star;//星座
    private String blood;//血型
    private String character;//性格与气质
    private String marriage;//爱情及婚姻
    private String family;//事业与家庭
    private String money;//金钱和财运
    public StarBloodBean(){
    }

    /**
     * StarBloodDao.readEntity relies on this argument order: star, blood, character, marriage, family, money.
     */
    public StarBloodBean(String star, String blood, String character, String marriage, String family, String money) {
        // The arguments are stored as given, with no trimming or null checks, so a NULL column
        // stays null and readers must handle it.
        this.star = star;
        this.blood = blood;
        this.character = character;
        this.marriage = marriage;
        this.family = family;
        this.money = money;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
