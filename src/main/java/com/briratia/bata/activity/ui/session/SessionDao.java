/*
 * Room data-access interface for Session rows: bulk insert and update, single delete, and a lookup
 * by session id and release flag.
 */
package com.briratia.bata.activity.ui.session;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SessionDao {

    /**
     * Uses Room's default conflict strategy, ABORT, so inserting a row with an existing id throws.
     */
    @Insert
    void insert(Session...sessions);

    @Update
    void update(Session...sessions);

    @Delete
    void delete(Session session);

    /**
     * Returns a list because sessionId isn't declared unique; an empty list means there is no
     * match.
     */
    @Query("SELECT * FROM Session WHERE sessionId = :id and isRelease = :isRelease")
    List<Session> getSessionIfRelease(String id,boolean isRelease);
}
