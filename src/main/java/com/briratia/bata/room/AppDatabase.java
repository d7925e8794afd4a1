package com.briratia.bata.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.briratia.bata.activity.ui.session.Session;
import com.briratia.bata.activity.ui.session.SessionDao;
import com.briratia.bata.stockmanager.Article;

/**
 * room-compiler does not run in this build: AppDatabase_Impl and ArticleDAO_Impl are written by
 * hand and must be changed together with the entities and DAOs.
 */
@Database(entities = {Article.class, Session.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ArticleDAO getArticleDAO();

    public abstract SessionDao getSessionDao();
}
