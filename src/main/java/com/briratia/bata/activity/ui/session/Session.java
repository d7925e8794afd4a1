/*
 * Room entity for a table named Session. Each row links a customer mobile number to a session id
 * and has a flag marking whether the session has been released; SessionDao inserts, updates,
 * deletes and looks up these rows.
 */
package com.briratia.bata.activity.ui.session;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Session {

    /**
     * A boxed Long, so a new row can leave it null and Room assigns the next value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    public String sessionMobileNumber;
    public String sessionId;
    /**
     * Together with sessionId, this is matched by SessionDao's lookup query.
     */
    public boolean isRelease;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionMobileNumber() {
        return sessionMobileNumber;
    }

    public void setSessionMobileNumber(String sessionMobileNumber) {
        this.sessionMobileNumber = sessionMobileNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }
    @Override
    public String toString() {
        return "Session{" +
                "id='" + id + '\'' +
                "sessionMobileNumber='" + sessionMobileNumber + '\'' +
                "sessionId='" + sessionId + '\'' +
                ",isRelease='" + isRelease + '\'' +
                '}';
    }
}
