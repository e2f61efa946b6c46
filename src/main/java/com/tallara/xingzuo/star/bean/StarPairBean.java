/*
 * Holds one compatibility record between two signs, a star_man side and a star_girl side, plus six
 * descriptive texts, all as nullable strings. DaoSession registers this class with StarPairDao, so
 * the session's generic entity calls route instances of it to that DAO. Nothing here checks or
 * normalizes the values.
 */
package com.tallara.xingzuo.star.bean;

public class StarPairBean {
    private String star_man;//男方
    private String star_girl;//女方
    private String love;//恋爱
    private String marriage;//婚姻
    private String one_see;//第一印象
    private String white_head;//夫妻到白头
    private String suggest;//建议
    private String attention;//注意事项
    /**
     * Starts with all eight fields null, and callers fill them through the setters.
     */
    public StarPairBean(){
    }

    /**
     * All eight parameters are Strings assigned in declaration order. Passing them out of order
     * still compiles, but then stores, for example, the love text as the marriage text.
     */
    public StarPairBean(String star_man, String star_girl, String love, String marriage, String one_see, String white_head, String suggest, String attention) {
        this.star_man = star_man;
        this.star_girl = star_girl;
        this.love = love;
        this.marriage = marriage;
        this.one_see = one_see;
        this.white_head = white_head;
        this.suggest = suggest;
        this.attention = attention;
    }

    public String getStar_man() {
        return star_man;
    }

    public void setStar_man(String star_man) {
        this.star_man = star_man;
    }

    public String getStar_girl() {
        return star_girl;
    }

    public void setStar_girl(String star_girl) {
        this.star_girl = star_girl;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getOne_see() {
        return one_see;
    }

    public void setOne_see(String one_see) {
        this.one_see = one_see;
    }

    public String getWhite_head() {
        return white_head;
    }

    public void setWhite_head(String white_head) {
        this.white_head = white_head;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
