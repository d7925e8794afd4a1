package com.briratia.bata.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.briratia.bata.stockmanager.Article;

import java.util.List;

@Dao
public interface ArticleDAO {

    @Insert
    void insert(Article article);

    @Update
    void update(Article article);

    /**
     * IS rather than =, so alerts stored while no emp code was set are found with a null code.
     */
    @Query("SELECT * FROM Article WHERE empCode IS :empCode")
    List<Article> getByEmp(String empCode);

    @Query("SELECT * FROM Article WHERE empCode IS :empCode AND name = :name AND size = :size")
    List<Article> getByEmp_name_size(String empCode, String name, String size);

    @Query("DELETE FROM Article")
    void deleteAll();
}
