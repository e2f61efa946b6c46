/*
 * Holds one sign's character record as seven nullable strings. StarCharacterDao builds it through
 * the seven-argument constructor from cursor columns 0 to 6 and refreshes it through the setters,
 * and its getters feed bindValues on insert. No field is checked, so any of them may be null.
 */
package com.tallara.xingzuo.star.bean;

public class StarCharacterBean {
    private String star; //星名
    private String birth; //生日
    private String character;//核心特质
    private String classify;//星座属性：水象 火象 风象 土象 等
    private String analyze;//性格分析
    private String type;//情绪处理
    /**
     * Stored in the LUCK column, the last of the seven, read at cursor offset plus 6.
     */
    private String luck;
    public StarCharacterBean(){
    }

    /**
     * Every parameter is a String, so the compiler cannot catch a swap.
     * StarCharacterDao.readEntity passes the columns positionally in exactly this order.
     */
    public StarCharacterBean(String star, String birth, String character, String classify, String analyze, String type, String luck) {
        this.star = star;
        this.birth = birth;
        this.character = character;
        this.classify = classify;
        this.analyze = analyze;
        this.type = type;
        this.luck = luck;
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

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLuck() {
        return luck;
    }

    public void setLuck(String luck) {
        this.luck = luck;
    }
}
