/*
 * Holder for one suggested article: number, name and price, each public with a getter and a
 * setter, plus a private EAN. Writing a public field directly has the same effect as calling its
 * setter. Prices stay strings and are not parsed here.
 */
package com.briratia.bata.model;

public class SuggestionListDetails {
    public String article_no;
    public String article_name;
    public String article_price;
    private String eanNo;

    public String getArticle_no() {
        return article_no;
    }

    public void setArticle_no(String article_no) {
        this.article_no = article_no;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getArticle_price() {
        return article_price;
    }

    public void setArticle_price(String article_price) {
        this.article_price = article_price;
    }

    public String getEanNo() {
        return eanNo;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }
}
